package io.qualedor.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.qualedor.host.Host
import org.robolectric.shadows.ShadowDialog

/** What the account tests do on a screen: type, press, wait for the screen it opens, read its dialog. */
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/**
 * performClick runs the listener at once. Work the listener posts needs Host.idle or landing
 * before its effects show.
 */
fun Activity.press(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun landing(from: Activity): Activity {
    var next: Activity? = null
    // The description names the starting screen, so a timeout says which screen never opened
    // anything.
    Host.waitFor("the screen that ${from.javaClass.simpleName} opens") { next = Host.next(from); next != null }
    return next!!
}

/** Title and message of the latest dialog. */
fun dialog(): Pair<String, String> = (ShadowDialog.getLatestDialog() as AlertDialog).let {
    // A missing title or message view gives the string "null", not a null, because toString is
    // called on a null receiver.
    it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() to
        it.findViewById<TextView>(android.R.id.message)?.text.toString()
}

/** A new account signed in through the Apple provider flow lands where sign-up leaves it: securing the wallet. */
fun newUserOnSecureWallet(email: String): Activity {
    FirebaseAuth.getInstance().providerAccountEmail = email
    val login = Host.launch(io.qualedor.ui.account.activity_login::class.java)
    login.press(io.qualedor.R.id.btnSignInWithApple)
    return landing(login)
}

/** Lets [seconds] of clock time pass on the main looper (timers, polling). */

/** Links this phone number to the signed-in account through the phone provider, with the code the stand-in sent. */
fun linkPhone(phone: String) {
    var id: String? = null
    // Completion and failure are ignored, so a failed verification only shows as the "code" wait
    // never ending.
    PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phone)
        .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
            override fun onVerificationFailed(e: FirebaseException) {}
            override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) { id = verificationId }
        }).build())
    Host.waitFor("code") { id != null }
    // A signed-in user is required, and currentUser!! throws otherwise. The code comes from the
    // last SMS sent, so no other SMS may be sent between these steps.
    FirebaseAuth.getInstance().currentUser!!.linkWithCredential(PhoneAuthProvider.getCredential(id!!, PhoneAuthProvider.lastSmsCode))
}
