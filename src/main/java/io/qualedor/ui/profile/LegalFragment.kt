/*
 * Shows a full-height bottom sheet with two rows, for terms and for privacy. Each row opens its
 * web page in another app through an ACTION_VIEW intent. Setup runs only when an auth token is
 * stored; otherwise the inflated layout is returned without listeners. The dialog is built the
 * same way as in HelpFragment: when shown, its container is stretched to full height and expanded,
 * skipping the collapsed state.
 */
package io.qualedor.ui.profile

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
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.R
import io.qualedor.data.HelpItem
import io.qualedor.databinding.FragmentLegalBinding
import io.qualedor.preferences.AppPreferences

class LegalFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentLegalBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "LegalFragment"
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private val user = mAuth.currentUser

    private val helpItems = arrayListOf<HelpItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLegalBinding.inflate(inflater, container, false)

        // A null token ends setup here and returns the bare layout.
        AppPreferences.getInstance(requireContext()).authToken ?: return binding.root

        binding.barTitle.text = "Legal"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            // The haptic feedback plays even if the user disabled it in system settings.
            binding.exit.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        binding.layoutTerms.setOnClickListener {
            val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/terms-conditions"))
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // view intent.
            requireContext().startActivity(browse)
        }

        binding.layoutPrivacy.setOnClickListener {
            val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/privacy-policy"))
            requireContext().startActivity(browse)
        }

        return binding.root
    }

    /**
     * Once shown, the design_bottom_sheet container gets MATCH_PARENT height and STATE_EXPANDED,
     * and skipCollapsed makes a downward drag dismiss rather than collapse.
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
     * The params are reassigned so the view picks up the full height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams =  bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
