/*
 * Shows a bottom sheet with an HTML snippet for a Bitcoin pay button that links to the paywall's
 * website_url, and lets the user switch between a dark and a light button image and copy the
 * snippet to the clipboard. The paywall details arrive through the secondary constructor and are
 * written to the instance-state bundle under "details", so they outlast recreation through the
 * no-arg constructor. darkMode and lightMode each rewrite the snippet text and set both radio
 * buttons, and the copy handler reads whatever text is showing at that moment. onCreateDialog
 * makes the sheet open fully expanded at full screen height.
 */
package io.qualedor.ui.profile.paywall

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.qualedor.R
import io.qualedor.databinding.FragmentPayMeWithCryptoBinding
import io.qualedor.models.BusinessViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywallDetailsResponse

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The framework recreates the fragment through the no-arg constructor, so after recreation details
 * come only from the saved bundle.
 */
class PayMeInCryptoFragment() : BottomSheetDialogFragment() {

    var details: paywallDetailsResponse? = null

    constructor(details: paywallDetailsResponse?) : this() {
        this.details = details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // This restores the value that onSaveInstanceState stored, while a fresh instance
            // keeps whatever the constructor set.
            details = savedInstanceState.getSerializable("details") as paywallDetailsResponse?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("details", details)
    }

    private var _binding: FragmentPayMeWithCryptoBinding? = null
    /**
     * This is valid only after onCreateView has inflated the binding; reading it before then
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val TAG = "PayMeInCryptoFragment"

    private val businessViewModel by viewModel<BusinessViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentPayMeWithCryptoBinding.inflate(inflater, container, false)

        // With no stored auth token, the plain inflated layout is returned with no title, no
        // snippet and no listeners.
        if (AppPreferences.getInstance(requireContext()).getAuthToken() == null) {
            return binding.root
        }

        binding.barTitle.text = "Payment for Programming"

        // dark_mode must be exactly true to pick dark mode; null details or a null or false flag
        // give light mode.
        if (details?.dark_mode == true)
            darkMode()
        else
            lightMode()


        binding.darkModeRB.setOnClickListener {
            darkMode()
        }

        binding.lightModeRB.setOnClickListener {

            lightMode()
        }


        // The handler copies the text shown right now, so the copied snippet matches the mode
        // selected last.
        binding.txtCopyCode.setOnClickListener {
            binding.txtCopyCode.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            Toast.makeText(requireContext(), "HTML code copied to clipboard.", Toast.LENGTH_SHORT).show()
            val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            val clip = ClipData.newPlainText(
                "payHTMLButtonCode",
                binding.txtHtmlCode.text
            )
            // If no clipboard service is returned, the ?. call skips setting the clip.
            clipboard?.setPrimaryClip(clip)
        }

        return binding.root
    }

    private fun darkMode() {

        // If website_url is "shop", the href ends in "/shop"; if it is null, the href stops at the
        // host's trailing slash. The snippet differs from the one in lightMode only in the image
        // file.
        binding.txtHtmlCode.text = "<a href=https://buttonhost.example/${details?.website_url ?: ""}><img style=width:215px; src=https://buttonhost.example/btnBTCblack.png border=0></a>"
        // Both radio buttons are set here, so only one appears checked whichever way the mode was
        // reached.
        binding.darkModeRB.isChecked = true
        binding.lightModeRB.isChecked = false
    }

    private fun lightMode() {

        binding.txtHtmlCode.text = "<a href=https://buttonhost.example/${details?.website_url ?: ""}><img style=width:215px; src=https://buttonhost.example/btnBTCwhite.png border=0></a>"
        binding.darkModeRB.isChecked = false
        binding.lightModeRB.isChecked = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog: BottomSheetDialog =
            object : BottomSheetDialog(requireActivity(), theme) {
                override fun onBackPressed() {
                    super.onBackPressed()
                }
            }

        // The sheet container is looked up in the show listener because design_bottom_sheet can be
        // found only once the dialog is showing.
        dialog.setOnShowListener {

            val parentLayout =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            parentLayout?.let { it ->
                setupFullHeight(it)
                val behaviour = BottomSheetBehavior.from(it)
                // Together with skipCollapsed, this opens the sheet fully, and dragging it down
                // hides it instead of stopping at a collapsed peek height.
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.skipCollapsed = true
            }
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // The MATCH_PARENT height makes the expanded sheet fill the screen instead of wrapping its
        // content.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
