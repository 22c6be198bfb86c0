/*
 * Reads the phone number from AccountViewModel.userDetails and offers two checks, an SMS link or a
 * carrier check. Once a link is confirmed sent, a Runnable posted on a main-thread Handler asks
 * for the phone status every five seconds and re-posts itself until the possession check passes,
 * then sets KYCViewModel.registrationFinished and finishes. A 60-second countdown holds back the
 * resend action. Every poll goes through the one handler, which checkVerified and onDestroy both
 * clear.
 */
package io.qualedor.ui.verification

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.qualedor.R
import io.qualedor.databinding.ActivityConfirmIdentityBinding
import io.qualedor.extension.append
import io.qualedor.models.AccountViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.kyc.SendSMSLinkDO
import io.qualedor.ui.account.activity_verify_identity

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Confirms that the user holds the account's phone: by the link in an SMS (polled until the phone
 * is verified), or by the carrier check where the SDK says it is possible. On success the caller's
 * identity form follows (KYCViewModel.registrationFinished).
 */
class activity_confirm_identity : AppCompatActivity() {
    private lateinit var binding: ActivityConfirmIdentityBinding
    private val kycViewModel: KYCViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    /**
     * Dashes are stripped once in onCreate; the same string is both shown and sent in the SMS
     * request.
     */
    private var phonenumber = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reassigned on each checkVerified call; the Runnable re-posts itself through this field.
     */
    private lateinit var runnable: Runnable
    /**
     * 5000 ms, so the status is asked about twelve times a minute.
     */
    private val repeatPeriod: Long = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        binding.btnBack.setOnClickListener { finish() }

        AppPreferences.getInstance(this).authToken ?: return
        // Example: "555-0100" becomes "5550100".
        phonenumber = AccountViewModel.userDetails?.phoneNumber.toString().replace("-", "")
        binding.verificationNumberTV.append("We'll send a verification link to ", R.color.greylight)
        binding.verificationNumberTV.append(phonenumber, R.color.white)
        // The resend row stays hidden until a link is confirmed sent.
        binding.layoutResendEmail.visibility = View.GONE

        binding.layoutSendLink.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // Disabling stops a double send; showError re-enables the row, and a confirmed send
            // hides it instead.
            binding.layoutSendLink.isEnabled = false
            sendLink()
        }

        // The carrier check is offered once the SDK has said whether it can run; if not, its reason is shown.
        binding.layoutMobileAuth.visibility = View.GONE
        // The callback fires once the SDK answers, and until then the row stays hidden; when the
        // check is not possible, its reason is kept and shown only on tap.
        kycViewModel.checkIfAuthPossible(this) { message, isSuccess ->
            binding.layoutMobileAuth.visibility = View.VISIBLE
            binding.layoutMobileAuth.setOnClickListener {
                if (!isSuccess) return@setOnClickListener showError(message)
                // Polling starts before the verification screen opens, so if the phone is
                // confirmed meanwhile, this activity finishes on the next poll.
                checkVerified()
                startActivity(Intent(this, activity_verify_identity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending poll, so no queued Runnable runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    private fun sendLink() {
        // The IP lookup has to finish first because the SMS request carries its result as
        // ipAddress.
        val authToken = AppPreferences.getInstance(this).authToken.toString()
        accountViewModel.getDeviceIpAddress(authToken, { ipaddress ->
            kycViewModel.sendSMSLink(authToken, SendSMSLinkDO(true, "optedIn", ipaddress, phonenumber), {
                // Both error paths of the chain end in showError, which also re-enables the send
                // row.
                onLinkSent(it.verified)
            }, { showError(it) })
        }, { showError(it) })
    }

    private fun resendLink() {
        // The resend reply goes through the same onLinkSent handling as a first send.
        kycViewModel.resendSMSLink(AppPreferences.getInstance(this).authToken.toString(), {
            onLinkSent(it.verified)
        }, { showError(it) })
    }

    private fun onLinkSent(verified: Boolean?) {
        // Only an explicit true counts; false or null, e.g. verified=null, shows the error.
        if (verified == true) {
            binding.layoutSendLink.visibility = View.GONE
            binding.verificationNumberTV.text = ""
            binding.verificationNumberTV.append("Please click the link we've sent to ", R.color.greylight)
            binding.verificationNumberTV.append(phonenumber, R.color.white)
            // Polling and the resend countdown start together; a successful resend restarts both.
            checkVerified()
            resendLinkTimer()
        } else {
            showError("We could not confirm your mobile number is active. Please contact help@app.example")
        }
    }

    /**
     * Asks for the phone status every repeatPeriod until the possession check (proveVerified) passes.
     */
    private fun checkVerified() {
        val authToken = AppPreferences.getInstance(this).authToken.toString()
        // Clearing first keeps at most one poll chain alive, even when checkVerified is called
        // again.
        handler.removeCallbacksAndMessages(null)
        runnable = Runnable {
            kycViewModel.phoneVerifyStatus(authToken, {
                // Any value other than true, null included, leads to another round.
                if (it.phoneVerified?.proveVerified == true) {
                    KYCViewModel.registrationFinished = true
                    Toast.makeText(this, "Phone number confirmed.", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    // Only a successful answer re-posts; the error callback shows a toast and does
                    // not re-post, so a single failed request ends the polling.
                    handler.postDelayed(runnable, repeatPeriod)
                }
            }, {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            })
        }
        handler.postDelayed(runnable, repeatPeriod)
    }

    private fun resendLinkTimer() {
        binding.layoutResendEmail.visibility = View.VISIBLE
        // The click handler is removed during the countdown so the row cannot resend early.
        binding.layoutResendEmail.setOnClickListener(null)
        // 60 s in 1 s ticks; onTick shows whole seconds left, e.g. 59999 ms / 1000 = 59.
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendLinkTV.text = "Resend verification link in: " + millisUntilFinished / 1000
            }

            override fun onFinish() {
                binding.resendLinkTV.text = "Resend Link"
                // The resend handler is attached only after the countdown ends.
                binding.layoutResendEmail.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    resendLink()
                }
            }
        }.start()
    }

    private fun showError(message: String) {
        // Re-enabling here lets the user send again after any failure.
        binding.layoutSendLink.isEnabled = true
        MaterialAlertDialogBuilder(this)
            .setTitle("Error!")
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
