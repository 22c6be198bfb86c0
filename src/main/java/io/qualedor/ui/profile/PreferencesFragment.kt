/*
 * Holds a push-notification checkbox backed by AppPreferences, shown in a full-height bottom
 * sheet. onCreateView loads the stored value into the checkbox and then writes every later change
 * back. Setup runs only when an auth token is stored. onViewCreated then clears the background of
 * the sheet container around this layout. The dialog build matches HelpFragment: when shown, the
 * container is stretched to full height and expanded, with the collapsed state skipped.
 */
package io.qualedor.ui.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.R
import io.qualedor.data.HelpItem
import io.qualedor.databinding.FragmentPreferencesBinding
import io.qualedor.preferences.AppPreferences

class PreferencesFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentPreferencesBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "HelpFragment"
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private val user = mAuth.currentUser

    private val helpItems = arrayListOf<HelpItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPreferencesBinding.inflate(inflater, container, false)

        val preferences = AppPreferences.getInstance(requireContext())

        // Without a stored token, the checkbox is neither loaded nor wired, and the layout is
        // returned as inflated.
        preferences.authToken ?: return binding.root

        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            binding.exit.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        // A null stored value leaves the checkbox at its layout default.
        preferences.pushNotifications?.let {
            binding.pushNotificationCB.isChecked = it
        }
        // Attached after the initial value is set, so loading the stored value does not write it
        // back.
        binding.pushNotificationCB.setOnCheckedChangeListener { _, isChecked ->
            preferences.putPushNotifications(isChecked)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment's view sits inside the sheet container. Clearing that container's tint and
        // colour leaves only this layout's own background visible, even when setup returned early.
        val bottomSheet = view.parent as View
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * When shown, the container is set to MATCH_PARENT, expanded, and made to skip the collapsed
     * state, so dragging down dismisses the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }.apply {
            setOnShowListener {
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {

                    setupFullHeight(bottomSheet)

                    // max height of bottom sheet
                    BottomSheetBehavior.from(bottomSheet).state =
                        BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                }
            }
        }
    }

    /**
     * Reassigning the params applies the MATCH_PARENT height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams =  bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
