/*
 * Shows a bottom sheet of explanatory content, revealing one of six embedded sections chosen by
 * the `sheetToOpen` key and putting `title` in the bar. Both values come in through the
 * constructor. They are saved in `onSaveInstanceState` and read back in `onCreate`, so a sheet
 * rebuilt through the no-argument constructor shows the same section again. `onCreateView`
 * inflates the binding and reveals the section only when an auth token is stored. `onCreateDialog`
 * makes the sheet open fully expanded.
 */
package io.qualedor.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.qualedor.databinding.FragmentLearnMoreDetailsBinding
import io.qualedor.preferences.AppPreferences

class LearnMoreDetailsFragment(private var title: String, private var sheetToOpen: String) :
    BottomSheetDialogFragment() {

    private val TAG = "AccountFragment"
    private var _binding: FragmentLearnMoreDetailsBinding? = null

    /**
     * Throws if read before `onCreateView` has set `_binding`, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Android recreates fragments through an empty constructor, so both values start as empty
     * strings here until `onCreate` restores them from the saved state.
     */
    constructor() : this("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The default argument keeps the current value when the key is absent from the bundle.
            title = savedInstanceState.getString("title", title)
            sheetToOpen = savedInstanceState.getString("sheetToOpen", sheetToOpen)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("sheetToOpen", sheetToOpen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLearnMoreDetailsBinding.inflate(inflater, container, false)
        val appPreferences = AppPreferences.getInstance(requireContext())
        // Without a stored token, the bare layout is returned. No section is made visible, the
        // title is not set and the exit button is left unwired.
        if (appPreferences.authToken == null) {
            return binding.root
        }

        // Exact string match on the key, for example "learnAboutLnUrl" reveals
        // `sheetLearnAboutLnurl`. An unknown key reveals no section, but the title and exit button
        // below are still set.
        if(sheetToOpen == "learnAboutLightning") {
            binding.sheetLearnAboutLightning.main.visibility = View.VISIBLE
            binding.sheetLearnAboutLightning.learnMore.setOnClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://lightningaddress.com/"))
                requireContext().startActivity(browserIntent)
            }
        } else if(sheetToOpen == "learnAboutOnChainAddress") {
            binding.sheetLearnAboutOnChainAddress.main.visibility = View.VISIBLE
        } else if(sheetToOpen == "learnAboutBitcoinOptions") {
            binding.sheetLearnAboutBitcoinOptions.main.visibility = View.VISIBLE
        } else if(sheetToOpen == "learnAboutLnUrl") {
            binding.sheetLearnAboutLnurl.main.visibility = View.VISIBLE
        } else if(sheetToOpen == "learnAboutEarnSparks") {
            binding.learnAboutEarnSparks.main.visibility = View.VISIBLE
        } else if(sheetToOpen == "learnAboutRedeemSparks") {
            binding.learnAboutRedeemSparks.main.visibility = View.VISIBLE
        }
        binding.barTitle.text = title
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            // `FLAG_IGNORE_GLOBAL_SETTING` makes the vibration happen even when the user has
            // turned haptic feedback off system-wide.
            binding.exit.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Passing the fragment's `theme` keeps the dialog styled the same way as a default
        // `BottomSheetDialogFragment` dialog.
        val dialog: BottomSheetDialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // The sheet container can only be found once the dialog is shown. Setting `STATE_EXPANDED`
        // opens it at full height, and skipping the collapsed state makes a downward drag dismiss
        // it instead of stopping at peek height.
        dialog.setOnShowListener { openDialog: DialogInterface? ->
            val bottomSheetDialog = openDialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true)
            }
        }
        return dialog
    }
}
