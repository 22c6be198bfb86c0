/*
 * Gets the signed-in user's email verified before sign-in continues. On open, sendEmail reloads
 * the current user: if the address is already verified it goes straight to confirmEmail, otherwise
 * it sends a verification email. The Done button runs confirmEmail, which reloads the user again,
 * fetches a fresh ID token and hands both to accountViewModel.signIn. The button stays disabled
 * while that chain runs and is re-enabled by each failure or not-verified branch. Resend sends
 * another email, and Logout signs out and opens the welcome screen.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.databinding.ActivityVerifyEmailBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.ui.activity_welcome
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_verify_email : AppCompatActivity() {

    private val TAG = "activity_verifiy_phone"
    private lateinit var binding: ActivityVerifyEmailBinding
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Captured once, when the activity is constructed; createVerificationEmail sends through this
     * snapshot, while sendEmail and confirmEmail read the current user again. If it is null, no
     * email is sent and no listener runs.
     */
    private var user: FirebaseUser? = mAuth.currentUser
    private val accountViewModel: AccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.barTitle.text = "Verify Email"

        // Runs on every onCreate, so a recreated activity checks again and may send another email.
        sendEmail()

        binding.btnDone.setOnClickListener {
            confirmEmail()

        }

        binding.layoutResendEmail.setOnClickListener{
            resendEmail()
        }

        binding.btnLogout.setOnClickListener {
            mAuth.signOut()
            // startActivity alone does not finish this activity, so it stays on the back stack
            // behind the welcome screen.
            startActivity(Intent(this, activity_welcome::class.java))
        }
    }

    private fun sendEmail(){
        val currentUser = FirebaseAuth.getInstance().getCurrentUser()
        if (currentUser != null) {
            // The reload refreshes isEmailVerified from the server, since the cached flag can be
            // stale; if the reload fails, nothing is shown.
            currentUser.reload()?.addOnSuccessListener {
                // if email already verified
                if(currentUser.isEmailVerified){
                    Snackbar.make(findViewById(android.R.id.content), "Email Verified.", Snackbar.LENGTH_SHORT).show()
                    // The already-verified path sends no email and goes straight into the sign-in
                    // flow.
                    confirmEmail()
                }else{
                    createVerificationEmail()
                }
            }
        }
    }

    private fun resendEmail(){
        createVerificationEmail()

        binding.lottieAnimationLoader.playAnimation()
        // Shown as soon as the send is requested, before its result is known; a failure surfaces
        // separately as the Toast in createVerificationEmail.
        Snackbar.make(findViewById(android.R.id.content), "Verification Email Sent.", Snackbar.LENGTH_SHORT).show()
    }

    private fun createVerificationEmail(){
        // The link in the email opens this URL, the Android package flag true asks to install the
        // app if it is missing, and a null minimum version sets no version limit.
        val actionCodeSettings = ActionCodeSettings.newBuilder()
            .setUrl("https://app-links.example/verifyEmail")
            .setIOSBundleId("io.qualedor")
            .setAndroidPackageName(
                "io.qualedor",
                true, /* installIfNotAvailable */
                null    /* minimumVersion */
            )
            .build()
        // Success only writes a log line; failure shows the exception's message to the user.
        user?.sendEmailVerification(actionCodeSettings)
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Email sent.")
                }
            }?.addOnFailureListener {
                Log.d(TAG, "Email error.")
                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
            }
    }

    private fun confirmEmail() {
        val currentUser = FirebaseAuth.getInstance().getCurrentUser()
        // Disabling first keeps repeated taps from starting parallel reload and sign-in chains.
        binding.btnDone.text = "Loading..."
        binding.btnDone.isEnabled = false

        if (currentUser != null) {
            currentUser.reload().addOnSuccessListener {
                // if email is verified
                if(currentUser.isEmailVerified){
                    // Passing true makes Firebase fetch a new token rather than return the cached
                    // one, so it is issued after the reload saw the verified address.
                    currentUser.getIdToken(true).addOnSuccessListener { getTokenResult ->
                        val idToken = getTokenResult.token.toString()

                        // Email is verified, sign in with a fresh token
                        accountViewModel.signIn(this, this, false, currentUser, idToken, {}, { _->
                            // Re-enable button
                            binding.btnDone.text = "Continue"
                            // Only the failure callback re-enables the button. On success it stays
                            // disabled; reload or token fetch failures are handled separately below.
                            binding.btnDone.isEnabled = true
                        })
                    }.addOnFailureListener {
                        binding.btnDone.text = "Done"
                        binding.btnDone.isEnabled = true
                    }
                }else{
                    // Not verified yet: the user is told to retry and the button is restored, with
                    // no sign-in attempt.
                    binding.lottieAnimationLoader.playAnimation()
                    Snackbar.make(findViewById(android.R.id.content), "Email not verified. Try again.", Snackbar.LENGTH_SHORT).show()

                    // Re-enable button
                    binding.btnDone.text = "Done"
                    binding.btnDone.isEnabled = true
                }
            }.addOnFailureListener {
                binding.btnDone.text = "Done"
                binding.btnDone.isEnabled = true
            }
        }else{
            // Re-enable button
            binding.btnDone.text = "Done"
            // No signed-in user: the button is restored and nothing else happens.
            binding.btnDone.isEnabled = true
        }
    }
}
