/*
 * Runs a KYC authentication through kycViewModel when the screen opens and whenever the user asks
 * to resend, then shows the outcome in a dialog. The success callback gets a JSON payload whose
 * phoneInfo fields are formatted into the message. The error callback gets a message string that
 * becomes the dialog body. Back navigation does nothing, so the user leaves through Done, which
 * only finishes, or through Logout.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.databinding.ActivityVerifyIdentityBinding
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.ui.activity_welcome
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class activity_verify_identity : AppCompatActivity() {

    private val TAG = "activity_verify_identity"
    private lateinit var binding: ActivityVerifyIdentityBinding
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser
    private val kycViewModel: KYCViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.barTitle.text = "Identity Verification"

        sendLink()

        binding.btnDone.setOnClickListener {
            // Finishes without checking whether authentication succeeded.
            finish()
        }

        binding.layoutResendEmail.setOnClickListener{
            resendLink()
        }

        binding.btnLogout.setOnClickListener {
            mAuth.signOut()
            startActivity(Intent(this, activity_welcome::class.java))
        }
    }

    private fun sendLink(){
        kycViewModel.startAuthentication({ data: JSONObject? ->
            val phoneInfo = data?.getJSONObject("phoneInfo")
            val mobileNumber =  phoneInfo?.getString("mobileNumber")
            val mobileOperatorName =  phoneInfo?.getString("mobileOperatorName")
            val brivovikAlias =  phoneInfo?.optString("brivovikAlias", "[None]")
            // With data null every value is null, so the message reads "Mobile Number: " and
            // "Mobile Operator Name: " with nothing after either label, and the alias line is
            // empty rather than "[None]".
            val message = String.format(
                "Mobile Number: %s\nMobile Operator Name: %s\n\nBrivovik Alias:\n%s",
                mobileNumber ?: "",
                mobileOperatorName ?: "",
                brivovikAlias ?: ""
            )
            MaterialAlertDialogBuilder(this)
                .setTitle("Authentication Success!")
                .setMessage(message)
                .setPositiveButton("OK") { dialog, which ->
                    dialog.dismiss()
                }
                .show()
            Timber.d("sendLink: data = $data")
        }, {
            // Error path: the message string passed in becomes the dialog body.
            MaterialAlertDialogBuilder(this)
                .setTitle("Authentication Error!")
                .setMessage(it)
                .setPositiveButton("OK") { dialog, which ->
                    dialog.dismiss()
                }
                .show()
        })
    }

    private fun resendLink(){
        // Each tap starts a new authentication, so several result dialogs can stack up.
        sendLink()

        binding.lottieAnimationLoader.playAnimation()
        // Shown right away, before either callback has run.
        Snackbar.make(findViewById(android.R.id.content), "Verification Link Sent.", Snackbar.LENGTH_SHORT).show()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

}
