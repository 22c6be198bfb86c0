/*
 * Shows the user's Spark Cash balance, pending deposits and payment history, with buttons to
 * deposit or to go buy. getWalletInfo loads the wallet balance first, and only inside that success
 * callback requests the Spark Cash transactions. Their result fills the pending-deposit summary,
 * merges payments with failed deposits, sorts them newest first and passes them to initPayments.
 * Pull-to-refresh re-enters getWalletInfo through refresh. Bottom sheets opened here get a delayed
 * dismiss listener that dismisses each DialogFragment held by the activity's fragment manager.
 */
package io.qualedor.ui.home.details

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.content.pm.PackageManager
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.qualedor.databinding.ActivitySparkCashBinding
import io.qualedor.extension.toDollarString
import io.qualedor.models.AccountViewModel
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.PendingOrderItem
import io.qualedor.repo.data.sparkcash.SparkCashPaymentItem
import io.qualedor.ui.MainActivity
import io.qualedor.ui.cash.ChooseBankFragment
import io.qualedor.ui.home.PendingFragment
import io.qualedor.utils.sparkCashPaymentsAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_spark_cash : AppCompatActivity() {

    /**
     * Assigned in onCreate before getWalletInfo runs; the network callbacks write to these views,
     * so it must be set first.
     */
    lateinit var binding : ActivitySparkCashBinding
    private val accountViewModel: AccountViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()
    private val kycViewModel: KYCViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySparkCashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var appPreferences = AppPreferences.getInstance(this)
        var authToken = appPreferences.authToken

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener{
            finish()
        }

        binding.barTitle.text = "Spark Cash"

        // Starts the network chain; the shimmer stays visible until the transactions request
        // succeeds.
        getWalletInfo()

        binding.btnDeposit.setOnClickListener{
            binding.btnDeposit.performHapticFeedback(1, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            ChooseBankFragment(this, this, false).also { it.show(supportFragmentManager, it.tag) }
        }

        binding.btnBuy.setOnClickListener {
            // finishAffinity clears this activity and those below it in the task, so MainActivity
            // starts fresh with tab index 2 under the key bottomBarPosition.
            finishAffinity()
            val it = Intent(this, MainActivity::class.java)
            it.putExtra("bottomBarPosition", 2)
            startActivity(it)
        }

    }

    /**
     * Two chained requests share one auth token from AppPreferences; a failure at either step only
     * shows a toast, so views keep their previous state.
     */
    private fun getWalletInfo() {
        var appPreferences = AppPreferences.getInstance(this)
        var authToken = appPreferences.authToken

        walletViewModel.getWalletBalance(
            authToken.toString(),
            onSuccess = {

                val sparkCashBalance = (it.sparkCash?.toDouble() ?: 0.0).toString()
                WalletViewModel.currentUserWalletSparkCashBalance = sparkCashBalance
                binding.sparkCashBalanceTV.text = sparkCashBalance.toDouble().toDollarString()

                walletViewModel.getSparkCashTransactions(
                    authToken.toString(),
                    onSuccess = {
                        binding.shimmer.visibility = View.GONE
                        binding.shimmer.stopShimmer()

                        if(it.pendingOrders != null) {
                            // Reached only for a non-null list; an empty one hides the pending
                            // row, while a null list leaves both pending layouts as they were.
                            if (it.pendingOrders!!.size != 0) {

                                binding.layoutPendingDepositBalance.visibility = View.VISIBLE
                                binding.layoutPendingDeposits.visibility = View.VISIBLE

                                // Each pending order becomes a PendingOrderItem with an empty id,
                                // USD on both sides, zero fees, and the same amount as purchase
                                // and source.
                                var pendingItems = arrayListOf<PendingOrderItem>()
                                it.pendingOrders?.forEach {
                                    pendingItems.add(
                                        PendingOrderItem(
                                            provider = "sparkcash",
                                            tracking_url = null,
                                            id = "",
                                            orderType = "sparkcash",
                                            dest = null,
                                            flag = null,
                                            purchaseAmount = it.amount,
                                            sourceAmount = it.amount,
                                            status = it.paymentStatus,
                                            sourceCurrency = "USD",
                                            destCurrency = "USD",
                                            fees = 0
                                        )
                                    )

                                }
                                // The summary shows the sum of the pending orders' amounts; a null
                                // amount counts as zero.
                                binding.pendingDepositBalanceTV.text = pendingItems.sumOf { it.purchaseAmount?.toDouble() ?: 0.0 }.toDollarString()
                                binding.layoutPendingDeposits.visibility = View.VISIBLE

                                // Each tap builds a new PendingFragment from the list captured in
                                // this response, so a later refresh installs a new listener with
                                // the fresh list.
                                binding.layoutPendingDeposits.setOnClickListener{
                                    val fragment = PendingFragment(this, pendingItems)
                                    fragment.show(supportFragmentManager, fragment.tag)
                                    // Hooks the sheet's dismissal so that closing it also
                                    // dismisses any other open dialogs.
                                    destroySheetAfterDismiss(fragment)
                                    binding.layoutPendingDeposits.performHapticFeedback(1, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                }
                            }
                            else{
                                binding.layoutPendingDeposits.visibility = View.GONE
                            }
                        }

                        var failedDeposits = ArrayList<SparkCashPaymentItem>()

                        if(it.failedOrders != null) {
                            // Failed orders are mapped to payment rows typed deposit_failed, using
                            // accountName as the description and lastStatusChange as createdAt so
                            // they can be sorted with regular payments.
                            it.failedOrders.forEach{
                                failedDeposits.add(SparkCashPaymentItem(
                                    _id = it._id,
                                    reference_id = "",
                                    order_type = "deposit_failed",
                                    transaction_type = "deposit_failed",
                                    amount = it.amount,
                                    description = it.accountName,
                                    createdAt = it.lastStatusChange
                                ))
                            }
                        }

                        var payments = ArrayList<SparkCashPaymentItem>()

                        if (it.payments != null) {
                            // Regular payments go first, then the failed deposits; the sort below
                            // sets the final order.
                            payments.addAll(it.payments)
                        }

                        payments.addAll(failedDeposits)

                        if (payments.size > 1){
                            // Arguments are swapped to sort newest first; compareValues ranks null
                            // below any value, so rows with no createdAt end up last.
                            payments.sortWith(Comparator {a, b -> compareValues(b.createdAt, a.createdAt) })
                        }
                        initPayments(payments)
                    },
                    onError = {
                        Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                    }
                )

                binding.pullToRefresh.setOnRefreshListener {
                    // The spinner is cleared right after the transactions request is sent, not
                    // when it completes.
                    binding.pullToRefresh.performHapticFeedback(1, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    refresh()
                }
                binding.pullToRefresh.isRefreshing = false

            },
            onError = {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Null or empty input returns without touching the RecyclerView, so rows from an earlier load
     * stay on screen; the adapter's click callback ignores its arguments.
     */
    fun initPayments(payments: ArrayList<SparkCashPaymentItem>?){
        if (payments != null) {
            if (payments.isNotEmpty()) {
                binding.paymentsRV.layoutManager = LinearLayoutManager(this)
                binding.paymentsRV.adapter =
                    sparkCashPaymentsAdapter(
                        payments,
                        this,
                        supportFragmentManager
                    ) { sheet, _ ->


                    }
            }
        }
    }

    /**
     * Shows the spinner before reloading; getWalletInfo clears it after the balance call succeeds.
     */
    private fun refresh() {
        binding.pullToRefresh.isRefreshing = true
        getWalletInfo()
    }

    /**
     * Returns true when the package manager finds the package; NameNotFoundException is the only
     * case that returns false.
     */
    fun applicationIsInstall(packageName: String) : Boolean {
        try {
            this.packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Clears the shared registration flag on KYCViewModel each time this screen is destroyed.
        KYCViewModel.registrationFinished = false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The one-second delay gives the sheet time to create its dialog; if the dialog is still null
     * then, no listener is attached.
     */
    private fun openCreateCard(fragment: BottomSheetDialogFragment) {
        Handler().postDelayed({

            fragment.dialog?.setOnDismissListener {
                PayWithMoonViewModel.openPayWithMoonSheet
                dismissDialogs()

            }
        }, 1000)
    }

    /**
     * Same delayed hook as openCreateCard: once the sheet's dialog exists, its dismissal calls
     * dismissDialogs.
     */
    fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment){
        Handler().postDelayed({

            fragment.dialog?.setOnDismissListener {
                dismissDialogs()
            }
        }, 1000)
    }

    /**
     * Uses dismissAllowingStateLoss so that dismissal does not throw if the activity state has
     * already been saved; fragments that are not dialogs are skipped.
     */
    private fun dismissDialogs() {
        supportFragmentManager.fragments.takeIf { it.isNotEmpty() }?.forEach {
            (it as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
