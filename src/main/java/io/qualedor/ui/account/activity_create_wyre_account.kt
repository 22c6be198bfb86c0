/*
 * Collects a first and last name, asks AccountViewModel to create the account, and on success
 * routes the user onward from the verification link passed in the launching intent. goToKyc either
 * opens that link directly in activity_web_verify_id or, when the extra is an empty string,
 * fetches the account status first and branches on it. An approved status leads to
 * generatePurchaseUrl, which opens the returned URL through an ACTION_VIEW intent. Each of these
 * steps reads the auth token from AppPreferences again rather than passing it along.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.qualedor.databinding.ActivityCreateWyreAccountBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.web.activity_web_verify_id
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_create_wyre_account : AppCompatActivity() {

    lateinit var binding: ActivityCreateWyreAccountBinding
    private val accountViewModel: AccountViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateWyreAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a stored token, onCreate returns right after setContentView, so the back arrow
        // keeps its layout visibility and neither the back arrow nor the button gets a click
        // listener.
        val authToken = AppPreferences.getInstance(this).authToken
        if (authToken == null) {
            return
        }

        binding.topBar.backArrow.visibility = View.VISIBLE
        binding.topBar.backArrow.setOnClickListener {
            finish()
        }
        binding.topBar.barTitle.text = "Finish Account Setup"
        binding.btnCreateWallet.setOnClickListener {
            // Disabling the button before the request stops repeated taps from starting a second
            // account creation while one is in flight; both callbacks below enable it again.
            binding.btnCreateWallet.isEnabled = false
            binding.btnCreateWallet.text = "Loading..."
            val firstName = binding.firstNameET.text.toString()
            val lastName = binding.lastNameET.text.toString()
            binding.btnCreateWallet.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            accountViewModel.createWyreAccount(authToken,
                firstName,
                lastName,
                {
                    //success
                    goToKyc()
                    binding.btnCreateWallet.isEnabled = true
                    binding.btnCreateWallet.text = "Continue"
                },
                {
                    //failure
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                    binding.btnCreateWallet.isEnabled = true
                    binding.btnCreateWallet.text = "Continue"
                })

        }
    }

    /**
     * Does nothing when the launching intent lacks the verificationLinkUrl extra. Only the exact
     * empty string triggers the server lookup; any other value is used as the link straight away.
     */
    fun goToKyc() {
        val authToken = AppPreferences.getInstance(this).authToken
        if (this.intent.hasExtra("verificationLinkUrl")) {
            val verificationLinkUrl = this.intent.getStringExtra("verificationLinkUrl")
            if (verificationLinkUrl != "") {
                val verifyID = Intent(this, activity_web_verify_id::class.java)
                verifyID.putExtra("url", verificationLinkUrl)
                verifyID.putExtra("title", "ID Verification")
                startActivity(verifyID)
                // finishAffinity closes this activity and those beneath it in the task, so Back
                // from the verification page cannot return to account setup.
                finishAffinity()
            } else {
                accountViewModel.getVerificationLinkUrl(
                    authToken.toString(),
                    { verifyWyreData ->
                        val accountStatus = verifyWyreData.accountStatus
                        // The notfound message is checked before the status, so it wins even when
                        // accountStatus is also set.
                        if (verifyWyreData.message == "notfound") {
                            Toast.makeText(
                                this,
                                "Error Creating Account. Contact customer help@vendor.example",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // A null status falls through with no toast and no navigation, leaving
                            // the user on this screen.
                            if (accountStatus != null) {
                                when (accountStatus) {
                                    "APPROVED" -> {
                                        generatePurchaseUrl()
                                    }
                                    "NOACCOUNT" -> {
                                        Toast.makeText(
                                            this,
                                            "Error Creating Account. Contact customer help@vendor.example",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    else -> {
                                        // Any status other than APPROVED or NOACCOUNT is treated
                                        // as still needing verification and opens the link the
                                        // server returned, not the intent extra.
                                        val verifyID = Intent(this, activity_web_verify_id::class.java)
                                        verifyID.putExtra("url", verifyWyreData.verificationLinkUrl)
                                        verifyID.putExtra("title", "ID Verification")
                                        startActivity(verifyID)
                                        finishAffinity()
                                    }
                                }
                            }
                        }
                    },
                    {
                        // failure
                        Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                    })
            }
        }
    }

    private fun generatePurchaseUrl() {
        val authToken = AppPreferences.getInstance(this).authToken
        // On success the returned url is handed to whichever app handles ACTION_VIEW, and this
        // activity is not finished, so it remains underneath; a failure shows the message in a
        // toast.
        walletViewModel.generatePurchaseUrl(authToken.toString(), "100", "BTC", "exchange", "wyre",
            {
                val verificationUrl = it.url
                val openQualeDor =
                    Intent(Intent.ACTION_VIEW, Uri.parse(verificationUrl))
                startActivity(openQualeDor)
            },
            {
                Toast.makeText(this, it, Toast.LENGTH_SHORT)
                    .show()
            })
    }
}
