/*
 * Shows a bottom sheet for funding a rewards balance in USDC or BTC, either by buying through a
 * purchase link once ID verification is approved or by opening a transfer screen with the matching
 * deposit address. The secondary constructor supplies the context and currency. After the
 * framework recreates the fragment, the context comes from onAttach and the currency from the
 * saved bundle. Wallet details are read from WalletViewModel.getRewardsWalletDetailResponse at
 * construction, and read again on click if still null. onCreateView wires the buttons, and
 * onCreateDialog makes the sheet open fully expanded.
 */
package io.qualedor.ui.earn.rewards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.R
import io.qualedor.databinding.FragmentFundRewardsBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.GetRewardsWalletDetailResponse
import io.qualedor.ui.home.payment.fund.TransferFragment
import io.qualedor.ui.web.activity_web_verify_id

import org.koin.androidx.viewmodel.ext.android.viewModel

class FundRewardsFragment() : BottomSheetDialogFragment() {

    lateinit var mainContext: Context
    lateinit var currency: String

    /**
     * The framework recreates fragments through the no-argument constructor, so these two fields
     * are then filled by onAttach and onCreate instead of here.
     */
    constructor(mainContext: Context, currency: String) : this() {
        this.mainContext = mainContext
        this.currency = currency
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context given to the constructor is kept; the attach context is used only when none
        // was set.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // If the key is missing, currency becomes an empty string, which matches neither
            // branch in onCreateView, so no icon or title is set and the transfer button does
            // nothing.
            currency = savedInstanceState.getString("currency", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back after recreation.
        outState.putString("currency", currency)
    }

    private val TAG = "FundRewardsFragment"

    private var _binding: FragmentFundRewardsBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    var detail: GetRewardsWalletDetailResponse? = null

    private val accountViewModel by viewModel<AccountViewModel>()
    val walletViewModel by viewModel<WalletViewModel>()

    internal lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var remoteConfig: FirebaseRemoteConfig

    init {
        // Runs at construction, so detail holds whatever the shared field held at that moment; the
        // transfer handler falls back to the field again if this stays null.
        this.detail = WalletViewModel.getRewardsWalletDetailResponse
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFundRewardsBinding.inflate(inflater, container, false)

        // The token is read once per view creation and passed as a string to both view-model
        // requests below.
        val authToken = AppPreferences.getInstance(mainContext).authToken
        firebaseAnalytics = Firebase.analytics
        remoteConfig = Firebase.remoteConfig

        binding.barTitle.text = "Fund Your Rewards"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener { view ->
            binding.exit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            dialog?.dismiss()
        }

        // Only these two currency values change the icon and label; any other value leaves the
        // layout defaults.
        if (currency == "USDC") {
            binding.fundTypeIV.setImageDrawable(ContextCompat.getDrawable(mainContext, R.drawable.usdc_coin))
            binding.fundNameTV.text = "Receive USDC into Rewards+"
        } else if (currency == "BTC") {
            binding.fundTypeIV.setImageDrawable(ContextCompat.getDrawable(mainContext, R.drawable.ic_bitcoin))
            binding.fundNameTV.text = "Receive BTC into Rewards+"
        }

        binding.goToWyre.setOnClickListener { view ->
            Toast.makeText(mainContext, "Loading...", Toast.LENGTH_SHORT).show()
            // First asks for the account's verification state; only an approved account goes on to
            // request a purchase URL, otherwise the user is sent to ID verification.
            accountViewModel.getVerificationLinkUrl(authToken.toString(), {
                if (it.accountStatus == "APPROVED") {
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                        param(FirebaseAnalytics.Param.ITEM_NAME, "Purchase " + currency + " with Wyre")
                    }

                    // Requests a link for a fixed amount of "100" in the current currency,
                    // directed at the rewards wallet through the wyre provider; the returned URL
                    // is opened with ACTION_VIEW, normally in a browser.
                    walletViewModel.generatePurchaseUrl(authToken.toString(), "100", currency, "rewards", "wyre", { purchase ->
                        val url = purchase.url
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        mainContext.startActivity(intent)
                    }, { error ->
                        Toast.makeText(mainContext, error, Toast.LENGTH_SHORT).show()
                    })
                } else {
                    // Opens the in-app web screen with the verification link that the same
                    // response returned.
                    val i = Intent(context, activity_web_verify_id::class.java)
                    i.putExtra("url", it.verificationLinkUrl)
                    i.putExtra("title", "ID Verification")
                    requireActivity().startActivity(i)
                }
            }, {
                // Failure from the verification request shows the returned message as a toast.
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            })
        }

        binding.goToTransferBitcoinWallet.setOnClickListener { view ->
            if (currency == "USDC") {
                // USDC is received on the Ethereum deposit address. If the address is not yet
                // available, the transfer screen is not opened.
                var receiveAddress: String = (detail ?: WalletViewModel.getRewardsWalletDetailResponse)
                    ?.rewardDetails?.depositAddresses?.ETH?.toString()
                    ?: run {
                        Toast.makeText(mainContext, "Deposit address not available yet", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                // The second argument joins the prefix with the currency, for example "rewardsBTC"
                // when currency is "BTC".
                val transferFragment = TransferFragment(mainContext, "rewards$currency", receiveAddress)
                transferFragment.show(requireActivity().supportFragmentManager, transferFragment.tag)
            } else if (currency == "BTC") {
                // Same as the USDC branch, but with the Bitcoin deposit address; a missing address
                // likewise keeps the transfer screen closed.
                var receiveAddress: String = (detail ?: WalletViewModel.getRewardsWalletDetailResponse)
                    ?.rewardDetails?.depositAddresses?.BTC?.toString()
                    ?: run {
                        Toast.makeText(mainContext, "Deposit address not available yet", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                val transferFragment = TransferFragment(mainContext, "rewards$currency", receiveAddress)
                transferFragment.show(requireActivity().supportFragmentManager, transferFragment.tag)
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }.apply {
            // The sheet view can only be found once the dialog is shown, so expansion is set in
            // the show listener.
            setOnShowListener {
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                    // With skipCollapsed set, dragging the sheet down dismisses it instead of
                    // stopping at the collapsed peek height.
                    BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                }
            }
        }
    }

}
