/*
 * Presents a bottom sheet menu of wallet-funding routes and sends each tapped row to its
 * destination: an analytics event plus a partner activity, a WalletFundFragment sheet (from two
 * rows), a ReceiveFromFriendFragment sheet, or a WithdrawFragment sheet. onCreateView inflates the
 * view binding and wires the click listeners, onViewCreated makes the host container transparent,
 * and onCreateDialog makes the sheet open fully expanded. Every launch goes through mainContext,
 * so it must be set, by the constructor or by onAttach, before onCreateView runs.
 */
package io.qualedor.ui.home.payment.fund

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.R
import io.qualedor.databinding.FragmentFundBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet offering the ways to fund the wallet. It holds the caller's Context (the host's
 * when the platform recreates it) and uses it to start activities and read preferences, so it must
 * not outlive that Context.
 */
class FundFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context

    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The no-argument constructor leaves the lateinit field unset, so this check lets the
        // attach Context fill it only then and never overrides one given to the secondary
        // constructor.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private var _binding: FragmentFundBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private val TAG = "BuyFragment"
    private val mAuth = FirebaseAuth.getInstance()
    private val user: FirebaseUser? = mAuth.currentUser
    var paymentAmount = "$0.00"
    var tempAmountEntered = ""
    var btcRate = ""

    // Lazy inject ViewModels
    private val walletViewModel: WalletViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    /**
     * Read once from the static AccountViewModel.userDetails when the fragment is constructed; it
     * is null when no details are loaded and does not follow later changes.
     */
    var profileAccountStatus = AccountViewModel.userDetails?.accountStatus


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog, not this call, adds the root view to its
        // container.
        _binding = FragmentFundBinding.inflate(inflater, container, false)
        val token = AppPreferences.getInstance(mainContext).authToken

        // Initialize Firebase Analytics
        firebaseAnalytics = Firebase.analytics
        remoteConfig = Firebase.remoteConfig
        binding.barTitle.text = "Fund Your Wallet"

        binding.exit.visibility = View.VISIBLE

        binding.exit.setOnClickListener {
            binding.exit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            dialog?.dismiss()
        }


        binding.goToPartner.setOnClickListener {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_NAME, "Purchase BTC with Partner")
            }
            val partnerLightningWallet = Intent(
                mainContext,
                activity_fund_wallet_partner::class.java
            )

            // The analytics event is logged before the activity starts, so it is recorded even if
            // the launch fails.
            mainContext.startActivity(partnerLightningWallet)
        }

        binding.goToTransferStrike.setOnClickListener {
            val walletFundFragment =
                WalletFundFragment(mainContext)
            // Shown on the activity's fragment manager, so the new sheet is a sibling of this one
            // rather than a child and is not dismissed along with it.
            walletFundFragment.show(requireActivity().supportFragmentManager, walletFundFragment.tag)
        }

        // Opens the same WalletFundFragment as the row above; the two rows differ only in which
        // view is tapped.
        binding.goToTransferWallet.setOnClickListener {
            val walletFundFragment =
                WalletFundFragment(mainContext)
            walletFundFragment.show(requireActivity().supportFragmentManager, walletFundFragment.tag)
        }

        binding.goToReceiveBitcoin.setOnClickListener {
            val receiveFromFriendFragment =
                ReceiveFromFriendFragment()
            receiveFromFriendFragment.show(requireActivity().supportFragmentManager, receiveFromFriendFragment.tag)
        }

        binding.layoutStep1.setOnClickListener {
            WithdrawFragment(mainContext).also { it.show(requireActivity().supportFragmentManager, it.tag) }
        }

        return binding.root
    }

    /**
     * Returns true only when getApplicationInfo resolves packageName; a NameNotFoundException is
     * printed and yields false, while any other exception propagates to the caller.
     */
    fun applicationIsInstall(packageName: String): Boolean {
        val pm = mainContext.packageManager
        var app_installed = false
        try {
            pm.getApplicationInfo(packageName, 0)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            app_installed = false
        }
        return app_installed
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // view.parent is the bottom sheet container the dialog placed this layout in; clearing its
        // tint and background leaves only the layout's own background visible.
        val parent = view.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog: BottomSheetDialog =
            object : BottomSheetDialog(requireActivity(), theme) {
                override fun onBackPressed() {
                    super.onBackPressed()
                }
            }
        // Runs each time the dialog is shown: the sheet is expanded at once, and skipCollapsed
        // makes a downward drag hide it instead of stopping at the collapsed peek height. If the
        // design_bottom_sheet view is not found, the default behavior stays.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View?>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
        }

        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
