package io.qualedor.ui.profile

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.qualedor.databinding.ActivitySupportBinding

/**
 * Support screen: opens the help sheet (help documents, Legal and Contact Support) at once, and
 * again from its help row; the Legal row opens the legal sheet.
 */
class activity_support : AppCompatActivity() {
    private lateinit var binding: ActivitySupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.barTitle.text = "Support"
        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        binding.layoutHelpDetails.visibility = View.GONE

        binding.layoutHelpItems.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING makes the tap vibrate even when touch feedback is
            // switched off system-wide.
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            showHelp()
        }
        binding.layoutLegal.setOnClickListener {
            val legalFragment = LegalFragment()
            legalFragment.show(supportFragmentManager, legalFragment.tag)
        }
        // A recreated activity gets the sheet back from the fragment manager.
        if (savedInstanceState == null) showHelp()
    }

    private fun showHelp() {
        // A fragment's tag is null until it is shown, so the sheet is added untagged and every
        // call adds a new sheet.
        val helpFragment = HelpFragment()
        helpFragment.show(supportFragmentManager, helpFragment.tag)
    }
}
