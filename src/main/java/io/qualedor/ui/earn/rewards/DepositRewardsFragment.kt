/*
 * Shows a bottom sheet where the user picks a currency to deposit for rewards. Picking one closes
 * the sheet and opens activity_reward_detail with that currency and a deposit flag. onAttach
 * guarantees mainContext is set before onCreateView reads it for AppPreferences. onCreateView
 * inflates the binding and wires the exit, USDC and BTC buttons, while onCreateDialog makes the
 * sheet open fully expanded.
 */
package io.qualedor.ui.earn.rewards

import android.content.Context
import android.content.Intent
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
import io.qualedor.databinding.FragmentDepositRewardsBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositRewardsFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context

    /**
     * Lets a caller supply mainContext up front; the no-argument primary constructor is still
     * required because the framework recreates fragments through it.
     */
    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps a context passed through the constructor and falls back to the attach context only
        // when none was given.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private var _binding: FragmentDepositRewardsBinding? = null
    private val TAG = "AddMoneyFragment"
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val accountViewModel: AccountViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDepositRewardsBinding.inflate(inflater, container, false)
        AppPreferences.getInstance(mainContext).getAuthToken()
        firebaseAnalytics = Firebase.analytics
        remoteConfig = Firebase.remoteConfig
        binding.barTitle.text = "Deposit Rewards"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING makes the tap vibrate even when haptic feedback is turned
            // off in system settings.
            binding.exit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            dialog?.dismiss()
        }
        binding.goToUSDC.setOnClickListener {
            // Dismisses the sheet first, then launches through the host activity; the BTC handler
            // below differs only in the currency string.
            dialog?.dismiss()
            val intent = Intent(context, activity_reward_detail::class.java)
            intent.putExtra("currency", "USDC")
            intent.putExtra("deposit", true)
            requireActivity().startActivity(intent)
        }
        binding.goToBtc.setOnClickListener {
            dialog?.dismiss()
            val intent = Intent(context, activity_reward_detail::class.java)
            intent.putExtra("currency", "BTC")
            intent.putExtra("deposit", true)
            requireActivity().startActivity(intent)
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val bottomSheetDialog =
            object : BottomSheetDialog(requireActivity(), theme) {
                override fun onBackPressed() {
                    super.onBackPressed()
                }
            }

        // Runs once the dialog is shown, when design_bottom_sheet exists. Expanding it with
        // skipCollapsed set makes the sheet open at full height, and dragging it down dismisses it
        // rather than stopping at the peek height.
        bottomSheetDialog.setOnShowListener {
            val bottomSheet: View? = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
        }
        return bottomSheetDialog
    }
}
