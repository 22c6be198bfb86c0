/*
 * Shows one paywall's details, loaded by the "id" extra, and wires its action buttons once that
 * load succeeds. onCreate inflates the view binding, shows the back arrow and calls getDetails.
 * getDetails reads the auth token from AppPreferences and asks BusinessViewModel for the paywall.
 * Its success callback sets the title and attaches handlers for edit, share, crypto payment, QR
 * code, PDF, preview and delete. Delete disables its button while the request runs, then either
 * closes the screen or restores the button.
 */
package io.qualedor.ui.profile.paywall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.qualedor.databinding.ActivityPaywallDetailBinding
import io.qualedor.models.BusinessViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.getPaywallDetailsResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_paywall_detail : AppCompatActivity() {

    lateinit var binding: ActivityPaywallDetailBinding
    private val businessViewModel by viewModel<BusinessViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaywallDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
        }

        getDetails()
    }

    private fun getDetails() {
        val authToken = AppPreferences.getInstance(this).authToken
        // Without an "id" extra nothing is requested, and only the back arrow responds to taps.
        if (intent.hasExtra("id")) {
            val paymentWallId = intent.getStringExtra("id")
            businessViewModel.getPayWallDetails(authToken.toString(),
                paymentWallId.toString(),
                { response: getPaywallDetailsResponse ->
                    val paywallDetails = response.paywallDetails
                    // websiteUrl is built once and reused by the share and preview handlers; the
                    // QR handler reads website_url directly instead.
                    val websiteUrl = paywallDetails?.website_url.toString()
                    binding.barTitle.text = paywallDetails?.page_title
                        ?: ""

                    // These listeners are set inside the success callback, so they capture this
                    // response's paywallDetails, and the buttons have no handlers until a load
                    // succeeds.
                    binding.btnEdit.setOnClickListener {
                        binding.btnEdit.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        paywallEditFragment(paywallDetails).apply {
                            show(supportFragmentManager, tag)
                        }
                    }

                    binding.layoutShareLink.setOnClickListener {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://wallpage.example/${websiteUrl}")
                        sendIntent.type = "text/plain"
                        // A null chooser title leaves the system's default title on the share
                        // sheet.
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    }

                    binding.layoutPayMeWithCrypto.setOnClickListener {
                        PayMeInCryptoFragment(paywallDetails).apply {
                            show(supportFragmentManager, tag)
                        }
                    }

                    binding.layoutGenerateQrCode.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://wallpage.example/qrcode/${paywallDetails?.website_url}")))
                    }

                    binding.layoutGeneratePdfPage.setOnClickListener {
                        // An empty-string pdf_url shows a toast instead of opening a viewer; any
                        // other value is passed to ACTION_VIEW.
                        if(paywallDetails?.pdf_url == "") {
                            Toast.makeText(this@activity_paywall_detail, "PDF url did not generate.", Toast.LENGTH_SHORT).show()
                        } else {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paywallDetails?.pdf_url)))
                        }
                    }

                    binding.previewPageTV.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wallpage.example/${websiteUrl}")))
                    }

                    binding.btnDelete.setOnClickListener {
                        binding.btnDelete.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        // Disabling the button and changing its label stop repeat delete requests
                        // while one is pending; the failure callback restores both.
                        binding.btnDelete.isEnabled = false
                        binding.btnDelete.text = "Deleting..."
                        businessViewModel.deletePayWall(authToken.toString(),
                            paymentWallId.toString(),
                            {
                                // On success the activity finishes and a toast confirms the
                                // deletion.
                                finish()
                                Toast.makeText(this@activity_paywall_detail, "Paywall deleted.", Toast.LENGTH_SHORT).show()
                            },
                            {
                                binding.btnDelete.isEnabled = true
                                binding.btnDelete.text = "Delete"
                                Toast.makeText(this@activity_paywall_detail, "Error deleting paywall.", Toast.LENGTH_SHORT).show()
                            })
                    }
                },
                {
                    // A failed detail fetch only shows a toast, so the action buttons keep no
                    // click handlers.
                    Toast.makeText(this@activity_paywall_detail, "Error getting details.", Toast.LENGTH_SHORT).show()
                })
        }
    }

}
