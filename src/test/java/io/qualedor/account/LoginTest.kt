/*
 * Drives the login screens through Host and the Screen extensions, with Host.prepare before each
 * test and Host.finish after it. Email login is tried first with a wrong password, checking the
 * error dialog and the restored button label, then with the right one, checking the landing
 * activity, the signed-in uid and a saved auth token. For Google, a built sign-in result is handed
 * back to the chooser. The provider flow runs once with an account email set and once with none.
 * The last test follows forgot-password and checks the recorded mail.
 */
package io.qualedor.account

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.MainActivity
import io.qualedor.ui.account.activity_forgot_password
import io.qualedor.ui.account.activity_login
import io.qualedor.ui.account.activity_onboarding_signup
import io.qualedor.ui.account.activity_secure_wallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** Job 4 by email: a wrong password shows the error dialog; the right one lands on MainActivity. */
    @Test
    fun emailLoginShowsErrorThenSignsIn() {
        val uid = Host.verifiedUser("bo@example.com", "right-pass-1")
        FirebaseAuth.getInstance().signOut()
        val login = Host.launch(activity_login::class.java)
        login.type(R.id.emailET, "bo@example.com")
        login.type(R.id.passwordET, "wrong-pass-1")
        login.press(R.id.btnLogin)
        Host.idle()
        // Host.idle runs pending work first so the dialog exists; second is its message text.
        assertEquals("The supplied auth credential is incorrect, malformed or has expired.", dialog().second)
        // After the failure the button shows its plain "Login" label again.
        assertEquals("Login", login.text(R.id.btnLogin))

        login.type(R.id.passwordET, "right-pass-1")
        login.press(R.id.btnLogin)
        assertTrue(landing(login) is MainActivity)
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        assertTrue(AppPreferences.getInstance(login).authToken!!.isNotEmpty())
    }

    /** Job 4 with Google: the picker's result goes in as the host hands it back; a new account goes on to secure the wallet. */
    @Test
    fun googleLoginTakesThePickersAccount() {
        val chooser = Host.launch(activity_onboarding_signup::class.java)
        chooser.press(R.id.btnSignInWithGoogle)
        // The chooser must have started the picker for a result with request code 1, and the same
        // intent must be its next started activity.
        val picker = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(1, picker.requestCode)
        assertEquals(picker.intent, shadowOf(chooser).nextStartedActivity)
        val account = GoogleSignInAccount.zaa(null, GoogleAuthProvider.idToken("Gee@example.com"), "gee@example.com",
            null, null, null, null, 0L, "gee", HashSet())
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // receiveResult delivers this intent to the chooser's onActivityResult with RESULT_OK, as
        // if the picker had returned the account.
        shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK, result)
        assertTrue(landing(chooser) is activity_secure_wallet)
        // A new account has been created for the picked email, so the landing is the secure-wallet
        // screen rather than MainActivity.
        assertNotNull(Host.backend.uidByEmail("gee@example.com"))
    }

    /** Job 4 with Apple: the stand-in's provider flow signs the relay account in. */
    @Test
    fun appleLoginRunsTheProviderFlow() {
        // providerAccountEmail decides which account the provider flow signs in; in the second
        // half it is null, which leads to the canceled message.
        FirebaseAuth.getInstance().providerAccountEmail = "kay@privaterelay.example"
        val login = Host.launch(activity_login::class.java)
        login.press(R.id.btnSignInWithApple)
        assertTrue(landing(login) is activity_secure_wallet)
        assertNotNull(Host.backend.uidByEmail("kay@privaterelay.example"))

        FirebaseAuth.getInstance().providerAccountEmail = null
        val again = Host.launch(activity_login::class.java)
        again.press(R.id.btnSignInWithApple)
        Host.idle()
        // The cancel shows as a dialog message, and the button then reads "Continue with Apple"
        // again.
        assertEquals("The sign-in flow was canceled.", dialog().second)
        assertEquals("Continue with Apple", again.text(R.id.btnSignInWithApple))
    }

    /** Job 6: "Forgot password" sends the reset mail for the typed address. */
    @Test
    fun forgotPasswordSendsTheMail() {
        Host.verifiedUser("cy@example.com")
        FirebaseAuth.getInstance().signOut()
        val login = Host.launch(activity_login::class.java)
        login.press(R.id.txtForgotPassword)
        val forgot = Host.next(login) as activity_forgot_password
        forgot.type(R.id.emailET, "cy@example.com")
        forgot.press(R.id.btnSend)
        Host.idle()
        assertEquals("Email Sent!", dialog().first)
        // mails.last() is the most recently recorded mail; recipient and kind are compared as one
        // pair so a mismatch shows both.
        val mail = FirebaseAuth.getInstance().mails.last()
        assertEquals("cy@example.com" to "resetPassword", mail.to to mail.kind)
    }
}
