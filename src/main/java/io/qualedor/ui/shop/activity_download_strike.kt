/*
 * Explains that no app could open the lightning payment and sends the user to a wallet app's store
 * listing.
 */
package io.qualedor.ui.shop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.qualedor.databinding.ActivityDownloadStrikeBinding

/**
 * Shown when no wallet app could open a lightning payment: the button opens the Strike wallet's
 * store listing.
 */
class activity_download_strike : AppCompatActivity() {
    private lateinit var binding: ActivityDownloadStrikeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadStrikeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        binding.strikeDescription.text = "No wallet app was found to open this lightning payment. Download Strike to pay lightning invoices from your phone."

        binding.btnDownloadStrike.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // Without a store app the listing opens in the browser.
            try {
                // The market: scheme is handled by an installed store app; reaching the https page
                // depends on this throwing ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=zapsolutions.strike")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zapsolutions.strike")))
            }
        }
    }
}
