/*
 * Shows a withdraw screen as a bottom sheet dialog with a close button and one button that opens
 * the in-app web activity on a fixed withdrawal page. The Context used for preferences and for
 * starting that activity comes from the secondary constructor, or from onAttach when the
 * no-argument constructor was used. onCreateDialog makes the sheet open fully expanded, and
 * onViewCreated clears its container background.
 */
package io.qualedor.ui.home.payment.fund

import android.content.Context
import android.content.Intent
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
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.R
import io.qualedor.databinding.FragmentWithdrawBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.web.activity_web_verify_id

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Keeps the Context passed in (or, when the platform recreates the sheet, the host's) and uses it
 * for preferences and to start the web activity, so that context must outlive the sheet.
 */
class WithdrawFragment() : BottomSheetDialogFragment() {

    /**
     * lateinit, so reading it before the constructor or onAttach assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainContext: Context

    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only fills the field when it is still unset, so a context given to the constructor takes
        // priority over the host's.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private val TAG = "WithdrawFragment"
    private var _binding: FragmentWithdrawBinding? = null

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Non-null view of _binding, valid only once onCreateView has assigned it; reading it earlier
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var mAuth = FirebaseAuth.getInstance()
    /**
     * Read once when the fragment is constructed, so a later sign-in or sign-out does not change
     * this value.
     */
    private var user = mAuth.currentUser

    var paymentAmount = "$0.00"
    var tempAmountEntered = ""
    var btcRate:String = ""

    private val walletViewModel: WalletViewModel by viewModel()
    private val accountViewModel : AccountViewModel by viewModel()

    /**
     * Also read once at construction; the safe call leaves it null when getUserDetails returns
     * null.
     */
    var profileAccountStatus = AccountViewModel.getUserDetails()?.accountStatus
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWithdrawBinding.inflate(inflater, container, false)
        val view = binding.root

        // Depends on mainContext already being set, which holds because onAttach runs before
        // onCreateView.
        val authToken =  AppPreferences.getInstance(mainContext).authToken
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = Firebase.analytics
        remoteConfig = Firebase.remoteConfig

        binding.barTitle.text = "Withdraw Funds";
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener{
            binding.exit.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // The safe call does nothing if no dialog exists.
            dialog?.dismiss()
        }

        binding.goToRamp.setOnClickListener{
            binding.goToRamp.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            // The intent is built with the fragment's context, but it is started through
            // mainContext below.
            var intent = Intent(context, activity_web_verify_id::class.java)
            // The page title and address reach the web activity as the extras "title" and "url".
            intent.putExtra("title", "Withdraw Bitcoin")
            intent.putExtra("url", "https://buy.ramp.network/?defaultFlow=OFFRAMP&enabledFlows=OFFRAMP&hostApiKey=YOUR_RAMP_API_KEY&swapAsset=BTC&selectedCountryCode=US&hostLogoUrl=https://wallet-host.example/images/toplogo.png&hostAppName=QualeDor&userEmailAddress=jane.doe@mail.example&fiatCurrency=USD&fiatValue=100")
            mainContext.startActivity(intent)
        }

        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        // Make the bottom sheet container transparent
        val parentView=view.parent as View
        // Tint mode, tint list and background colour are all cleared so that no default sheet
        // background shows behind the layout.
        parentView.backgroundTintMode = PorterDuff.Mode.CLEAR
        parentView.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Uses the fragment's theme; the back-press override only delegates to super, so back
        // behaviour is the dialog's default.
        val bottomSheetDialog= object : BottomSheetDialog(this.requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // The sheet view exists only once the dialog is shown, so the behaviour is configured in
        // the show listener rather than here.
        bottomSheetDialog.setOnShowListener {
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null){
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                // With the collapsed state skipped, dragging down from expanded goes straight to
                // hidden instead of stopping at a peek height.
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }

        }
        return bottomSheetDialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning layoutParams is what applies the changed height to the view.
        bottomSheet.layoutParams = layoutParams
    }

}
