/*
 * Shows a rewards wallet for one currency, USDC or BTC, picked by the "currency" intent extra,
 * with its balance, reward rate, payments and pending deposits. Both onCreate and pull-to-refresh
 * run getIncomingIntent. That calls getDetail, which fills the card from the detail response
 * already held in WalletViewModel. For BTC it first fetches a USD price. It then calls
 * getTransactions, whose callback fills the list through initPayments. The add-money button opens
 * a fund sheet. When that sheet is dismissed, every open dialog is closed and the same loading
 * path runs again.
 */
package io.qualedor.ui.earn.rewards

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.R
import io.qualedor.databinding.ActivityRewardDetailBinding
import io.qualedor.extension.to2DecimalString
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.GetRewardsWalletDetailResponse
import io.qualedor.repo.data.RewardPaymentItem
import io.qualedor.ui.home.PendingFragment
import io.qualedor.utils.rewardPaymentsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_reward_detail : AppCompatActivity() {


    private val TAG = "activity_reward_detail"
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private val walletViewModel by viewModel<WalletViewModel>()
    private var mAuth = FirebaseAuth.getInstance()
    private var db = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser
    private lateinit var binding: ActivityRewardDetailBinding
    /**
     * Read once, from WalletViewModel's class-level field, when the activity object is built.
     * getDetail only reads it, so a refresh redraws the same balances and rates while payments and
     * orders are fetched again.
     */
    var detail: GetRewardsWalletDetailResponse? = WalletViewModel.getRewardsWalletDetailResponse
    /**
     * Whole-dollar BTC price as digits only, set by the BTC price callback. USDC passes an empty
     * string to getTransactions instead of this field.
     */
    var rate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        remoteConfig = Firebase.remoteConfig

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
        }
        // The spinner is cleared again at the start of getIncomingIntent, so it does not wait for
        // the network calls to finish.
        binding.pullToRefresh.setOnRefreshListener {
            binding.pullToRefresh.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            refresh()
        }

        binding.pullToRefresh.isRefreshing = false
        getIncomingIntent()
    }


    private fun refresh() {
        binding.pullToRefresh.isRefreshing = true
        getIncomingIntent()
    }


    private fun getIncomingIntent() {
        binding.pullToRefresh.isRefreshing = false
        // Stays empty when the intent has no "currency" extra. In that case no detail is loaded
        // and the buttons get no listeners.
        var currency = ""
        if (intent.hasExtra("currency")) {
            currency = intent.getStringExtra("currency").toString()
            getDetail(currency)
        }

        // A true "deposit" extra opens the fund sheet once; it is dropped so that the refresh
        // after the sheet closes does not open it again.
        if (intent.hasExtra("deposit")) {
            var deposit = intent.getBooleanExtra("deposit", false)
            if (deposit == true) {
                intent.removeExtra("deposit")
                // This runs after getDetail, so the add-money button already has its listener when
                // the click is simulated.
                binding.btnAddMoney.performClick()
            }
        }
    }

    /**
     * Sets the card look and balance for "USDC" or "BTC". For any other value the when matches
     * nothing, but the buttons still get listeners. Each call replaces the listeners set by the
     * previous call.
     */
    private fun getDetail(currency: String) {
        val authToken = AppPreferences.getInstance(this).getAuthToken()
        when (currency) {
            "USDC" -> {
                binding.walletCard.setBackgroundResource(R.drawable.card_usdc)
                binding.txtBalanceTitle.text = "USDC Rewards"
                binding.barTitle.text = "USDC Rewards"
                binding.paymentCurrency.text = "USDC"

                // A missing USDC balance shows as 0.0 rather than failing.
                var totalBalance = detail?.rewardDetails?.totalBalances?.USDC?.toDouble() ?: 0.0
                binding.txtBalance.text = totalBalance.to2DecimalString()
                binding.txtBalanceUSD.text = totalBalance.toDollarString() ?: "$0.00 USD"
                binding.usdcCoinIV.visibility = View.VISIBLE
                getTransactions("", currency)
            }
            "BTC" -> {
                binding.walletCard.setBackgroundResource(R.drawable.card_bitcoin)
                binding.txtBalanceTitle.text = "BTC Rewards"
                binding.barTitle.text = "Bitcoin Rewards"
                binding.paymentCurrency.text = "BTC"
                binding.btcCoinIV.visibility = View.VISIBLE
                // Asynchronous. The transactions are loaded only after the price arrives. On
                // failure the shimmer is stopped, a toast is shown and no payments are fetched.
                walletViewModel.getBtcCurrentPrice(authToken.toString(), {
                    val rateSplit = it.bpi.USD.rate
                    // Keeps the integer part of the price and strips the thousands separators. For
                    // example, "12,345.6789" becomes "12345". A 0.5 BTC balance then shows 0.5 ×
                    // 12345 = 6172.5 in dollars.
                    rate = rateSplit.split(".")[0].replace(",", "")
                    val btcBalance = detail?.rewardDetails?.totalBalances?.BTC ?: 0.0
                    getTransactions(rate, currency)
                    val fiatBalance = btcBalance.toDouble() * rate.toDouble()
                    binding.txtBalance.text = btcBalance.toString()
                    binding.txtBalanceUSD.text = fiatBalance.toDollarString() + " USD"
                }, {
                    binding.shimmer.visibility = View.GONE
                    binding.shimmer.stopShimmer()
                    Toast.makeText(this, "Unable to load BTC price.", Toast.LENGTH_SHORT).show()
                })
            }
        }

        // Rates are stored as fractions and shown as percentages, so 0.045 becomes 4.5 before it
        // is formatted with two decimals.
        detail?.rewardDetails?.interestRates?.let {
            if (currency == "USDC")
                binding.rewardRateTV.text = "${it.USDC?.let { value -> (value.toDouble() * 100).to2DecimalString() }}%"
            else if (currency== "BTC")
                binding.rewardRateTV.text = "${it.BTC?.let { value -> (value.toDouble() * 100).to2DecimalString() }}%"
        }

        binding.btnAddMoney.setOnClickListener {
            // Fund Wallet Bottom Sheet Modal
            val fundRewardsFragment = FundRewardsFragment(this, currency)
            fundRewardsFragment.show(supportFragmentManager, fundRewardsFragment.tag)
            // Wires the reload that follows closing the sheet. This relies on the deposit extra
            // having already been removed, so the sheet does not reopen.
            refreshSheetAfterDismiss(fundRewardsFragment)
            binding.btnAddMoney.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

        }

        binding.btnWithdraw.setOnClickListener {
            val intent = Intent(this, activity_rewards_withdraw::class.java)
            // The withdraw screen gets the same currency string this screen was opened with.
            intent.putExtra("currency", currency)
            startActivity(intent)
            binding.btnWithdraw.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

    }

    /**
     * Months other than February get 31 - ((month - 1) % 7) % 2 days. For month 4 that is 3 % 7 =
     * 3, 3 % 2 = 1, so 30. For month 8 it is 7 % 7 = 0, so 31. For February, a year divisible by 4
     * but not by 25 is not a century. A year divisible by 100 is divisible by 400 exactly when it
     * is divisible by 16. The checks use this: year and 3 tests 4, year and 15 tests 16.
     */
    private fun daysInMonth(month: Int, year: Int): Int {
        when (month) {
            1 -> return 31 - ((month - 1) % 7) % 2
            2 -> {
                if ((year and 3) != 0) return 28 // Year not dividable by 4
                if ((year % 25) != 0) return 29 // Year not dividable by 100
                if ((year and 15) != 0) return 28 // Year not dividable by 400
                return 29
            }
            else -> return 31 - ((month - 1) % 7) % 2
        }
    }

    /**
     * The rate string is only passed through to the payments adapter. The shimmer is stopped only
     * in the success callback, so an error leaves it running and shows just a toast.
     */
    private fun getTransactions(rate: String, currency: String) {
        val authToken = AppPreferences.getInstance(this).getAuthToken()
        walletViewModel.getRewardsPaymentsAndOrders(
            authToken.toString(), currency, "rewards", {
                val payments = it.payments
                val orders = it.pendingOrders

                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()

                payments?.let {
                    initPayments(rate, payments)
                }

                orders?.let {
                    // The pending-deposits row is only made visible and clickable when at least
                    // one order exists. The sheet it opens gets the same orders list.
                    if (orders.size != 0) {
                        binding.layoutPendingDeposits.visibility = View.VISIBLE
                        binding.layoutPendingDeposits.setOnClickListener {
                            val pendingFragment = PendingFragment(this, orders)
                            pendingFragment.show(supportFragmentManager, pendingFragment.tag)
                            destroySheetAfterDismiss(pendingFragment)
                            binding.layoutPendingDeposits.performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )
                        }
                    }
                }
            },
            { errorMessage ->
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        )

    }

    /**
     * The dismiss listener is attached one second after the sheet is shown, and only if its dialog
     * exists by then. On dismiss, every dialog fragment is closed and the screen reloads from the
     * intent extras.
     */
    private fun refreshSheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        val handler = Handler()
        val runnable = Runnable {
            fragment.dialog?.setOnDismissListener {
                dismissDialogs()
                getIncomingIntent()
            }
        }
        handler.postDelayed(runnable, 1000)
    }

    /**
     * Same delayed hook as refreshSheetAfterDismiss, but it only closes the dialogs and does not
     * reload, so the pending sheet does not refetch data.
     */
    private fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        val handler = Handler()
        val runnable = Runnable {
            fragment.dialog?.setOnDismissListener {
                dismissDialogs()
            }
        }
        handler.postDelayed(runnable, 1000)
    }

    private fun dismissDialogs() {
        for (fragment in this.supportFragmentManager.fragments) {
            if (fragment is DialogFragment) {
                // dismissAllowingStateLoss lets this run even after the activity state has been
                // saved, where a plain dismiss would throw an IllegalStateException.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    private fun initPayments(rate: String, payments: ArrayList<RewardPaymentItem>) {
        // The URL comes from the remote config key "wyreTransactionDetailsUrl" and is handed to
        // the adapter together with the fragment manager.
        val transactionDetailsUrl = remoteConfig.getString("wyreTransactionDetailsUrl")

        // An empty list shows the no-transactions layout and attaches no adapter. A null list
        // skips this method entirely, because getTransactions only calls it when payments is not
        // null.
        if (payments.size != 0) {
            binding.paymentsRV.apply {
                layoutManager = LinearLayoutManager(this@activity_reward_detail)
                // The item click callback passed as the last argument ignores both of its
                // arguments and does nothing.
                adapter = rewardPaymentsAdapter(
                    payments,
                    this@activity_reward_detail, rate,
                    transactionDetailsUrl, supportFragmentManager
                ) { _, _ ->

                }
            }
        } else {
            binding.noTransactionsLL.visibility = View.VISIBLE
        }
    }
}
