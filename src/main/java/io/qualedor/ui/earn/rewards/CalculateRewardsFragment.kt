/*
 * Estimates combined USDC and BTC rewards in a full-height bottom sheet. Opening the view and
 * pressing Calculate both call calculate, which asks WalletViewModel for the current BTC price and
 * does all the math in the success callback, so results appear only once that request answers. The
 * callback reads the three input fields, compounds each balance monthly over the entered years and
 * writes yearly average, monthly average and total into the result views. Deposit either opens
 * DepositRewardsFragment or closes the sheet, depending on canDeposit, and canDeposit and the rate
 * response survive recreation through the saved-state bundle.
 */
package io.qualedor.ui.earn.rewards

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.R
import io.qualedor.databinding.FragmentCalculateRewardsBinding
import io.qualedor.extension.to2Decimal
import io.qualedor.extension.toDollarString
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.BtcCurrentPriceResponse
import io.qualedor.repo.data.GetIntersetRatesResponse

import kotlin.math.pow

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that estimates USDC and BTC rewards from the entered balances, the entered number
 * of years and the rates in interestRatesResponse. Every value it works on arrives through the
 * constructor, not through arguments, and is kept in the saved state.
 */
class CalculateRewardsFragment() : BottomSheetDialogFragment() {

    /**
     * Set by the constructor, or taken from onAttach when the fragment was rebuilt through the
     * no-arg constructor; used to reach AppPreferences.
     */
    private lateinit var mainContext: Context
    /**
     * Chooses what Deposit does: true opens DepositRewardsFragment, false dismisses this sheet.
     * Stays false when neither the constructor nor saved state sets it.
     */
    private var canDeposit: Boolean = false
    private lateinit var interestRatesResponse: GetIntersetRatesResponse

    /**
     * Used when the sheet is first shown; the framework recreates fragments through the empty
     * constructor, so these values then come back through onAttach and onCreate instead.
     */
    constructor(mainContext: Context, canDeposit: Boolean, interestRatesResponse: GetIntersetRatesResponse) : this() {
        this.mainContext = mainContext
        this.canDeposit = canDeposit
        this.interestRatesResponse = interestRatesResponse
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps a constructor-supplied context; only an instance built without one takes the
        // attach context.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means recreation, where the secondary constructor never ran, so the
        // fields are read back under the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            canDeposit = savedInstanceState.getBoolean("canDeposit")
            interestRatesResponse = savedInstanceState.getSerializable("interestRatesResponse") as GetIntersetRatesResponse
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("canDeposit", canDeposit)
        // putSerializable needs GetIntersetRatesResponse to be Serializable, and the key must
        // match the one read in onCreate.
        outState.putSerializable("interestRatesResponse", interestRatesResponse)
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private var _binding: FragmentCalculateRewardsBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    private val TAG = "CalculateRewardsFragment"
    private val accountViewModel: AccountViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCalculateRewardsBinding.inflate(inflater, container, false)

        var authToken = AppPreferences.getInstance(mainContext).authToken
        // Analytics
        firebaseAnalytics = Firebase.analytics
        // RemoteConfig
        remoteConfig = Firebase.remoteConfig

        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING plays the vibration even when the system haptic setting
            // is off.
            binding.exit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            dialog?.dismiss()
        }

        binding.btnCalculate.setOnClickListener {
            // calculate only starts the price request, so the haptic feedback below fires before
            // any result is shown.
            calculate()
            binding.btnCalculate.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
        binding.btnDeposit.setOnClickListener {
            // When true the deposit sheet opens on the activity's fragment manager and this sheet
            // stays open beneath it.
            if(canDeposit) {
                val depositRewardsFragment = DepositRewardsFragment(requireContext())
                depositRewardsFragment.show(requireActivity().supportFragmentManager,depositRewardsFragment.tag)
            } else {
                dialog?.dismiss()
            }
            binding.btnDeposit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        // Runs once on opening so the result views reflect whatever the input fields hold at that
        // point.
        calculate()

        return binding.root
    }

    /**
     * Converts the stored rates to percent figures, then requests the BTC price; every view update
     * happens inside onSuccess. Example: a USDC rate of 0.05 becomes 5.0 here and 0.05 again as r.
     */
    private fun calculate() {

        var authToken = AppPreferences.getInstance(mainContext).authToken

        // A null rate leaves the APY null, which later turns into a 0.0 rate, so that balance
        // earns nothing.
        val usdcAPY = interestRatesResponse.interestRates?.USDC?.let { to2Decimal(it.toDouble() * 100) }
        val btcAPY = interestRatesResponse.interestRates?.BTC?.let { to2Decimal(it.toDouble() * 100) }


        val onSuccess: (BtcCurrentPriceResponse) -> Unit = onSuccess@{ response ->
            var usdcBal = binding.usdcET.text.toString().replace("\$", "")
            if(usdcBal == ""){
                usdcBal = "0.0"
            }
            var btcBal = binding.btcET.text.toString().replace("\$", "")
            var currencyNoDecimal = "0.0"
            if(btcBal != ""){
                currencyNoDecimal = btcBal
            }
            // Keeps only the whole-dollar part of the price and removes thousands separators:
            // "43,251.78" becomes 43251. A BTC balance of 0.01 then gives btcInUsdcBal 432.51.
            val currentPriceNoDec = response.bpi.USD.rate.split(".")[0].replace(",", "")
            val btcInUsdcBal = currencyNoDecimal.toDouble()*currentPriceNoDec.toDouble()

            // A zero year count returns without touching the result views, so earlier results
            // stay; otherwise it is the divisor for the yearly averages below.
            val yearsEarning = binding.yearsET.text.toString().toInt().takeIf { it != 0 } ?: return@onSuccess

            if(yearsEarning == 1){
                binding.yearDescriptionTV.text = "In $yearsEarning year you would earn:"
            } else {
                binding.yearDescriptionTV.text = "In $yearsEarning years you would earn:"
            }
            // principal amount in USD
            val principal: Double = usdcBal.toDouble()
            // annual nominal interest rate as a decimal
            val r: Double = if (usdcAPY != null) usdcAPY / 100 else 0.0
            // number of compounding periods per year
            val n: Double = 12.0
            // number of months
            val t: Double = yearsEarning * 12.0
            // With PMT at 0 the contribution terms below add nothing, so each final amount is pure
            // compound growth of the starting balance.
            val PMT: Double = 0.0

            val monthlyRate = r / 12
            // Monthly compounding over t months. Example: principal 1000, r 0.05 and 1 year give
            // monthlyRate 0.0041667, a growth factor of about 1.05116, finalAmount about 1051.16,
            // interestEarned 51.16 and avgRewardsMonthly about 4.26. The zero-rate branch avoids
            // dividing by monthlyRate.
            val finalAmount = principal * (1 + monthlyRate).pow(t) + if (monthlyRate != 0.0) PMT * (((1 + monthlyRate).pow(t) - 1) / monthlyRate) else PMT * t

            val interestEarned = finalAmount - principal

            val avgRewardsMonthly = interestEarned / t

            val totalAmountEarnedUSDC = finalAmount

            // Row two which is bitcoin
            // annual nominal interest rate as a decimal
            val rSats: Double = if (btcAPY != null) btcAPY / 100 else 0.0
            // The BTC balance, already in dollars, compounds at rSats/n per month for t months;
            // with rSats at 0, finalAmountSats equals btcInUsdcBal.
            val finalAmountSats = btcInUsdcBal * (1 + rSats / n).pow(t) + if (rSats != 0.0) PMT * (((1 + monthlyRate).pow(t) - 1) / rSats) else PMT * t
            val interestEarnedSats = finalAmountSats - btcInUsdcBal

            val avgRewardsMonthlySats = interestEarnedSats / t

            val totalAmountEarnedBTC = finalAmountSats

            // Yearly figures divide by the year count and monthly ones by t, and each is passed
            // through to2Decimal before the two rows are added.
            val rewardsYearlyAvgUSD = to2Decimal(interestEarned / yearsEarning)
            val rewardsMonthlyAvgUSD = to2Decimal(avgRewardsMonthly)
            val rewardsYearlyAvgSats = to2Decimal(interestEarnedSats / yearsEarning)
            val rewardsMonthlyAvgSats = to2Decimal(avgRewardsMonthlySats)

            val rewardsYearlyAvgTotal = rewardsYearlyAvgUSD+rewardsYearlyAvgSats
            val rewardsMonthlyAvgTotal = rewardsMonthlyAvgUSD+rewardsMonthlyAvgSats

            // Sums both final balances, so the total includes the starting amounts and not only
            // the earnings.
            val totalAmountEarned: Double = totalAmountEarnedUSDC+totalAmountEarnedBTC

            binding.rewardsToEarnTV.text = toDollarString(rewardsYearlyAvgTotal)
            binding.rewardsToEarnMonthlyTV.text = toDollarString(rewardsMonthlyAvgTotal)
            binding.totalAmountEarnedTV.text = toDollarString(totalAmountEarned)

        }
        // Shows the error text from the price request as a short toast; no result view changes.
        val onError: (String?) -> Unit = { it ->
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // authToken is read from AppPreferences on each calculation and passed as a string.
        walletViewModel.getBtcCurrentPrice(
            authToken.toString(),
            onSuccess,
            onError
        )

    }

    /**
     * Builds the dialog whose show listener stretches the sheet to full height and opens it
     * expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val bottomSheetDialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // The design_bottom_sheet container is looked up only once the dialog is shown, hence the
        // listener; a missing container leaves default sizing.
        bottomSheetDialog.setOnShowListener {
            val bottomSheetLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            if (bottomSheetLayout != null) {
                setupFullHeight(bottomSheetLayout)
                val behavior: BottomSheetBehavior<View> =
                    BottomSheetBehavior.from(bottomSheetLayout)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // skipCollapsed makes a downward drag hide the sheet instead of stopping at the
                // collapsed height.
                BottomSheetBehavior.from(bottomSheetLayout).skipCollapsed = true
            }
        }

        return bottomSheetDialog
    }


    /**
     * Reassigning layoutParams after changing the height makes the view request a new layout.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
