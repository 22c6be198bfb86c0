/*
 * Shows the Sparks balance handed over by the caller and opens an explanatory sheet for earning or
 * for redeeming.
 */
package io.qualedor.ui.home.details

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.qualedor.databinding.ActivityLearnAboutSparksBinding
import io.qualedor.ui.LearnMoreDetailsFragment

/**
 * Explains Sparks for the balance passed in "sparksBalance"; Earn and Redeem open their
 * learn-more sheets.
 */
class activity_learn_about_sparks : AppCompatActivity() {
    private lateinit var binding: ActivityLearnAboutSparksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLearnAboutSparksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        // A missing extra shows "0"; the extra must be a String, because getStringExtra returns
        // null for other types.
        binding.sparksBalanceTV.text = intent.getStringExtra("sparksBalance") ?: "0"

        binding.btnEarn.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING asks for the tap feedback even when the system's haptic
            // setting is off.
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            showSheet(LearnMoreDetailsFragment("Earn Sparks", "learnAboutEarnSparks"))
        }
        binding.btnRedeem.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            showSheet(LearnMoreDetailsFragment("Redeem Sparks", "learnAboutRedeemSparks"))
        }
    }

    /**
     * fragment.tag is null before the sheet has been added, so each sheet is shown with a null
     * tag; the two buttons each build a new fragment on every tap.
     */
    private fun showSheet(fragment: LearnMoreDetailsFragment) = fragment.show(supportFragmentManager, fragment.tag)
}
