/*
 * Shows a full-height bottom sheet titled Create Rewards Wallet whose only wired control is the
 * exit button. The context comes from the constructor or, on recreation through the empty
 * constructor, from onAttach. onCreateDialog expands the sheet to full height when it is shown.
 */
package io.qualedor.ui.earn.rewards

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.R
import io.qualedor.databinding.FragmentCreateRewardsWalletBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateRewardsWalletFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context

    /**
     * Used when the sheet is first created; a recreated instance gets its context from onAttach
     * instead.
     */
    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps a constructor-supplied context and falls back to the attach context only when none
        // was given.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private var _binding: FragmentCreateRewardsWalletBinding? = null
    /**
     * Non-null only from onCreateView onward; earlier access throws.
     */
    private val binding get() = _binding!!
    private val TAG = "CreateRewardsWalletFragment"
    /**
     * Resolved by Koin on first access, with this fragment as its owner.
     */
    private val walletViewModel: WalletViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCreateRewardsWalletBinding.inflate(inflater, container, false)

        var authToken = AppPreferences.getInstance(mainContext).authToken
        // Analytics
        firebaseAnalytics = Firebase.analytics
        // RemoteConfig
        remoteConfig = Firebase.remoteConfig

        // The title is set in code each time the view is created.
        binding.barTitle.text = "Create Rewards Wallet"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            // Vibrates regardless of the system haptic setting, then closes the sheet; dialog is
            // null-checked because a fragment can exist without one.
            binding.exit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            dialog?.dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val bottomSheetDialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // Runs when the dialog appears, since the design_bottom_sheet container is looked up only
        // then; a missing container leaves the default sizing.
        bottomSheetDialog.setOnShowListener {
            val bottomSheetLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            if (bottomSheetLayout != null) {
                setupFullHeight(bottomSheetLayout)
                val behavior: BottomSheetBehavior<View> =
                    BottomSheetBehavior.from(bottomSheetLayout)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Expanded state plus skipCollapsed means dragging down hides the sheet rather
                // than leaving it at a peek height.
                BottomSheetBehavior.from(bottomSheetLayout).skipCollapsed = true
            }
        }

        return bottomSheetDialog
    }


    /**
     * Sets the height to MATCH_PARENT and writes the params back so the change triggers a layout
     * pass.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
