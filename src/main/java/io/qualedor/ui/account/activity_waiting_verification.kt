/*
 * Runs the screen shown while a phone number waits for link verification. onCreate reads the
 * number from the intent and, via getIncomingIntent, starts sendLink, which first fetches the
 * device IP address and then asks for the SMS link. When the send reports verified, checkVerified
 * starts polling the verification status on the main-thread handler, and resendLinkTimer starts a
 * 60-second countdown. When the countdown ends, a resend button appears, and a successful resend
 * restarts both. The handler and runnable fields hold the polling loop, which logout and onDestroy
 * clear.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.HapticFeedbackConstants
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.R
import io.qualedor.databinding.ActivityWaitingVerificationBinding
import io.qualedor.extension.append
import io.qualedor.models.AccountViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.kyc.SendSMSLinkDO
import io.qualedor.ui.activity_welcome
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_waiting_verification : AppCompatActivity() {
    private lateinit var binding: ActivityWaitingVerificationBinding
    private val TAG: String = "activity_verifiy_phone"

    // Firebase Auth
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private var user = mAuth.currentUser

    private val kycViewModel: KYCViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    var phonenumber : String = ""

    /**
     * Bound to the main looper, so each poll and the UI work it triggers run on the main thread.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())
    internal lateinit var runnable: Runnable
    /**
     * Delay in milliseconds before the first status check and between later checks.
     */
    internal val repeatPeriod: Long = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaitingVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.barTitle.text = "Verification Pending"
        getIncomingIntent()

        // Pending polls are removed first so none can fire after sign-out.
        binding.btnLogout.setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            mAuth.signOut()
            startActivity(Intent(this, activity_welcome::class.java))
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Removes any queued poll so the loop stops with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        Thread.interrupted()
    }

    private fun getIncomingIntent() {
        if (intent.hasExtra("phoneNumber")) {
            // Strips every hyphen for the value sent to the server; for example "+1-222-333"
            // becomes "+1222333".
            phonenumber = intent.getStringExtra("phoneNumber").toString().replace("-","")
            var spacedPhonenumber =  intent.getStringExtra("phoneNumber")
            // Adds a space after each "+1" for display only; for example "+1222" becomes "+1 222".
            spacedPhonenumber=spacedPhonenumber?.replace("+1", "+1 ")

            binding.verificationNumberTV.append("Please click the link we've sent to ",R.color.greylight)
            binding.verificationNumberTV.append(spacedPhonenumber, R.color.white)
            sendLink()
        }
    }

    /**
     * Polls the phone verification status until it is confirmed, then moves to
     * activity_phone_verified and clears the task stack with finishAffinity.
     */
    internal fun checkVerified() {

        val authToken = AppPreferences.getInstance(this@activity_waiting_verification).getAuthToken()

        // Each call replaces the stored runnable and starts a new chain of posts, which later
        // reschedules itself through this field.
        runnable = Runnable{
            // Reset to true on every poll and cleared only when the status reports
            // possessionCheckRegistration as true.
            var runTimer = true
            kycViewModel.phoneVerifyStatus(authToken.toString(), {
                if(it.phoneVerified?.possessionCheckRegistration == true){
                    runTimer = false
                    val intent = Intent(this@activity_waiting_verification, activity_phone_verified::class.java)
                    startActivity(intent)
                    finishAffinity()
                }

                // Schedules the next check repeatPeriod later, but only while the status is
                // unverified and the activity still exists.
                if (runTimer && !isDestroyed){
                    handler.postDelayed(runnable,repeatPeriod)
                }else{
                    handler.removeCallbacks(runnable)
                    handler.removeCallbacksAndMessages(runnable)
                }
            }, {
                // The failure callback only shows a toast and posts nothing, so polling stops
                // after a failed request.
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            })
        }
        // The first status check runs 5000 ms after this call.
        handler.postDelayed(runnable,repeatPeriod)
    }

    private fun sendLink() {
        val authToken = AppPreferences.getInstance(this@activity_waiting_verification).getAuthToken()

        // The SMS request is nested in the IP callback because the address is one of the
        // SendSMSLinkDO arguments, so an IP failure means no link is sent.
        accountViewModel.getDeviceIpAddress(authToken.toString(), { ipaddress ->
            kycViewModel.sendRegistrationSMSLink(authToken.toString(), SendSMSLinkDO(true, "optedIn", ipaddress, phonenumber), {
                // Only an explicit true starts polling and the countdown; false or null shows the
                // inactive-number dialog.
                if (it.verified == true) {
                    Log.d("Verification", "redirectUrl = ${it.redirectUrl}")
                    checkVerified()
                    resendLinkTimer()
                } else {
                    MaterialAlertDialogBuilder(this@activity_waiting_verification)
                        .setTitle("Verification Process.")
                        .setMessage("We could not confirm your mobile number is active. Please contact help@app.example")
                        .setPositiveButton(
                            "OK"
                        ) { dialog, _ -> dialog.dismiss() }
                        .show()
                }

            }, {
                MaterialAlertDialogBuilder(this@activity_waiting_verification)
                    .setTitle("Error!")
                    .setMessage(it)
                    .setPositiveButton(
                        "OK"
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            })
        }, {
            MaterialAlertDialogBuilder(this@activity_waiting_verification)
                .setTitle("Error!")
                .setMessage(it)
                .setPositiveButton(
                    "OK"
                ) { dialog, _ -> dialog.dismiss() }
                .show()
        })
    }

    internal fun resendLinkTimer() {
        // Counts down 60000 ms in 1000 ms ticks.
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds; for example 45500 ms left shows 45.
                binding.resendLinkTV.text = "Resend verification link in: " + millisUntilFinished / 1000

            }

            override fun onFinish() {
                binding.resendLinkTV.text = "Resend Link"
                // This listener is attached only when the countdown finishes.
                binding.layoutResendEmail.setOnClickListener{
                    resendLink()
                    binding.layoutResendEmail.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
            }
        }.start()
    }

    /**
     * Resends using only the auth token, with no IP address or phone number. A verified reply
     * restarts polling and the countdown the same way the first send does.
     */
    private fun resendLink() {
        val authToken = AppPreferences.getInstance(this@activity_waiting_verification).getAuthToken()
        kycViewModel.reSendRegistrationSMSLink(authToken.toString(), {
            if (it.verified == true) {
                Log.d("Verification", "redirectUrl = ${it.redirectUrl}")
                checkVerified()
                resendLinkTimer()
            } else {
                MaterialAlertDialogBuilder(this@activity_waiting_verification)
                    .setTitle("Error!")
                    .setMessage("Verification error! Please contact help@app.example")
                    .setPositiveButton(
                        "OK"
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }, {
            MaterialAlertDialogBuilder(this@activity_waiting_verification)
                .setTitle("Error!")
                .setMessage(it)
                .setPositiveButton(
                    "OK"
                ) { dialog, _ -> dialog.dismiss() }
                .show()
        })
    }
}
