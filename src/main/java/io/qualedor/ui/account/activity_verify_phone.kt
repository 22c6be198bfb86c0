/*
 * Verifies a phone number by SMS with Firebase phone auth and attaches it to the signed-in
 * account. Verification starts from the number in the launching intent. When Firebase reports the
 * code sent, the Next button is bound to that verification id and builds a credential from the
 * typed code, while an instant verification skips typing. Both paths go through
 * signInWithPhoneAuthCredential, which unlinks any existing phone provider, links the new
 * credential, then reports to the account view model with the stored auth token. The typed code
 * lives in verificationCode and changes only on user edits.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.databinding.ActivityVerifiyPhoneBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.activity_welcome
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class activity_verify_phone : AppCompatActivity() {
    private lateinit var binding: ActivityVerifiyPhoneBinding

    private val TAG = "activity_verify_phone"
    private var mAuth = FirebaseAuth.getInstance()
    private var db = FirebaseFirestore.getInstance()
    /**
     * Captured once when the activity is constructed; linkWithCredential uses this value, while
     * signInWithPhoneAuthCredential reads mAuth.currentUser again.
     */
    private var user: FirebaseUser? = mAuth.currentUser
    private val accountViewModel: AccountViewModel by viewModel()

    var phoneNumber = ""
    var verificationCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifiyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no signed-in user, the welcome screen is opened and no listeners are set and no
        // code is sent from here.
        if (user == null) {
            mAuth.signOut()
            val intent = Intent(this, activity_welcome::class.java)
            startActivity(intent)
        } else {
            getIncomingIntent()

            binding.backArrow.setOnClickListener {
                finish()
            }

            binding.btnResendCode.setOnClickListener {
                Toast.makeText(this, "Verification Code re-sent.", Toast.LENGTH_SHORT).show()
                // Each call starts a fresh verification without a resend token, and its onCodeSent
                // rebinds Next to the new verification id.
                sendVerificationCode()
            }

            // Only edits from the user update verificationCode; programmatic changes to the view
            // are ignored.
            binding.smsCodeView.setOnChangeListener { code, fromUser ->
                if (fromUser) {
                    verificationCode = code
                }
            }
        }
    }


    private fun getIncomingIntent() {
        // Without the phoneNumber extra, no code is sent and phoneNumber stays empty.
        if (intent.hasExtra("phoneNumber")) {
            phoneNumber = intent.getStringExtra("phoneNumber").toString()
            // A missing formatted extra becomes the text "null" through toString on a null String.
            val phoneNumberFormatted = intent.getStringExtra("phoneNumberFormatted").toString()
            binding.txtMessageSent.text =
                "A message with 6-digit verification code has been sent to $phoneNumberFormatted. Please type the code below."

            sendVerificationCode()
        }

    }

    private fun verifyCode(verificationId: String) {
        // Only emptiness is checked here; a code of any length is passed to Firebase.
        if (verificationCode.isNotEmpty()) {
            val credential = PhoneAuthProvider.getCredential(verificationId, verificationCode)
            signInWithPhoneAuthCredential(credential)
        } else {
            Toast.makeText(this, "Enter Code", Toast.LENGTH_SHORT).show()
        }
    }

    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        var providerId: String

        // With no current user, nothing happens and no message is shown.
        val currentUser = mAuth.currentUser
        if (currentUser != null) {
            var foundPhoneProvider = ""
            // Scans every linked provider; foundPhoneProvider stays blank unless one has the id
            // "phone".
            for (profile in currentUser.providerData) {
                // ID of the provider (phone)
                providerId = profile.providerId
                if (providerId.equals("phone")) {
                    foundPhoneProvider = "phone"
                }
            }

            // Blank means no phone is linked yet, so the credential is linked directly.
            if (foundPhoneProvider.isBlank()) {
                linkWithCredential(credential)
            } else {
                // Remove the existing phone provider before linking the new number
                mAuth.currentUser!!.unlink(foundPhoneProvider)
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful) {
                            Timber.d("Unlinking Phone")
                            // Linking runs only inside the unlink callback, so the new number is
                            // linked after the old one is removed; a failed unlink stops the flow.
                            linkWithCredential(credential)
                        }
                    }
            }
        }
    }

    private fun linkWithCredential(credential: PhoneAuthCredential) {
        // A null user captured at construction means the credential is never linked.
        user?.let {
            it.linkWithCredential(credential)
                ?.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        Timber.d(TAG, "linkWithCredential:success")
                        val authResult = task.result as AuthResult?
                        val user = authResult?.user
                        // The backend is notified only after Firebase has linked the phone to the
                        // account.
                        verifyPhone()
                    } else {
                        Timber.w(TAG, "linkWithCredential:failure", task.exception)
                        // The task is already complete, so this listener shows the exception
                        // message in a toast.
                        task.addOnFailureListener{ e ->
                            Toast.makeText(applicationContext, e.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        }
    }

    private fun verifyPhone() {
        // With no stored auth token, the method returns without a call or any message.
        val authToken = AppPreferences.getInstance(this).getAuthToken() ?: return
        accountViewModel.verifyPhone(authToken,
            {
                startActivity(Intent(this, activity_phone_verified::class.java))
            }, {
                Toast.makeText(this, "Error verifying code.", Toast.LENGTH_SHORT).show()
            })
    }

    private fun sendVerificationCode() {
        val callbacks =
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Called on instant verification or automatic SMS retrieval, so linking proceeds
                // without the typed code.
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    Timber.d(TAG, "onVerificationCompleted:$credential")
                    signInWithPhoneAuthCredential(credential)
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    // The Next listener set by an earlier onCodeSent, if any, stays in place.
                    binding.btnNext.text = "Error"
                    Toast.makeText(
                        applicationContext,
                        e.localizedMessage.toString(),
                        Toast.LENGTH_SHORT
                    ).show()

                    if (e is FirebaseAuthInvalidCredentialsException) {

                    } else if (e is FirebaseTooManyRequestsException) {

                    }
                }

                override fun onCodeSent(
                    verificationId: String,
                    token: PhoneAuthProvider.ForceResendingToken
                ) {
                    Timber.d(TAG, "onCodeSent:$verificationId")
                    binding.btnNext.text = "Next"
                    // Binds this verification id; a later onCodeSent replaces the listener with
                    // the newer id.
                    binding.btnNext.setOnClickListener() {
                        verifyCode(verificationId)
                    }
                }
            }

        val options = PhoneAuthOptions.newBuilder(mAuth)
            .setPhoneNumber(phoneNumber) // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this) // Activity (for callback binding)
            .setCallbacks(callbacks) // OnVerificationStateChangedCallbacks
            .build()
        // Results arrive only through the callbacks above, bound to this activity.
        PhoneAuthProvider.verifyPhoneNumber(options)
    }
}
