/*
 * Shows the Lightning wallet screen: onCreate wires the balance area to a transaction list and the
 * send, request and receive buttons to bottom sheets, then loads the balance. getWalletInfo asks
 * WalletViewModel for the balance, rounds it to whole sats, stores it in the view model's shared
 * setter and in paymentAmount, and shows it. Send and request sheets get a dismiss listener one
 * second after showing that closes every dialog fragment and reloads the balance, while the
 * receive sheet's listener only closes dialogs.
 */
package io.qualedor.ui.home.details

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.google.android.gms.pay.Pay
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.databinding.ActivityLightningDetailsBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.home.payment.AllTransactionsFragment
import io.qualedor.ui.home.payment.BitcoinQrFragment
import io.qualedor.ui.home.payment.PayFragment
import io.qualedor.ui.home.payment.RequestPaymentFragment

import java.math.RoundingMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

class activity_lightning_detail : AppCompatActivity() {
    private lateinit var binding: ActivityLightningDetailsBinding
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Read once when the activity object is built, so it does not follow later sign-in changes.
     */
    private var user: FirebaseUser? = mAuth.currentUser
    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    var paymentAmount = ""
    var paymentCurrency = "SATS"
    /**
     * Request code passed to savePassesJwt, under which the save result returns to this activity.
     */
    internal val SAVE_TO_GOOGLE_PAY = 1000

    private val walletViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<WalletViewModel>() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLightningDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppPreferences.getInstance(this).authToken

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
        }
        binding.barTitle.text = "Bitcoin Lightning"
        binding.layoutBalance.setOnClickListener { AllTransactionsFragment().also { it.show(supportFragmentManager, it.tag) } }
        // Each tap shows a new sheet and hands it to refreshSheetAfterDismiss, so closing it
        // reloads the balance.
        binding.btnSend.setOnClickListener { refreshSheetAfterDismiss(PayFragment(this, this, "", false, false).also { it.show(supportFragmentManager, it.tag) }) }
        binding.btnRequest.setOnClickListener { refreshSheetAfterDismiss(RequestPaymentFragment(this, this, application).also { it.show(supportFragmentManager, it.tag) }) }
        binding.btnReceive.setOnClickListener { destroySheetAfterDismiss(BitcoinQrFragment().also { it.show(supportFragmentManager, it.tag) }) }
        binding.pullToRefresh.setOnRefreshListener { refresh() }
        getWalletInfo()
    }

    private fun savePassToGooglePay() {
        val authToken = AppPreferences.getInstance(this).authToken
        val client = Pay.getClient(this)

        // On success the returned token goes to the Pay client to save the pass, and on failure
        // the message is shown as a toast.
        walletViewModel.addWallet(
            authToken.toString(),
            {
                it.token.let { token ->
                    client.savePassesJwt(token.toString(), this, SAVE_TO_GOOGLE_PAY)
                }
            },
            {
                // failed
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun getWalletInfo () {
        val authToken = AppPreferences.getInstance(this).authToken
        walletViewModel.getWalletBalance(
            authToken.toString(),
            {
                // If mongoSatsBalance is null, nothing is updated, but the spinner is still
                // cleared below; going through the string form rounds the printed decimal, so
                // 1234.5 becomes 1234 and 1234.6 becomes 1235.
                it.mongoSatsBalance?.toDouble()?.let { balance ->
                    val sats = balance.toString().toBigDecimal().setScale(0, RoundingMode.HALF_DOWN)
                    WalletViewModel.setCurrentUserWalletSatsBalance(sats.toString())
                    paymentAmount = sats.toString()
                    binding.txtLightingWalletBalance.text = balance.let { sats.toString() }
                }
                // Only the success callback clears the spinner; the failure callback only shows a
                // toast.
                binding.pullToRefresh.isRefreshing = false
            },
            {
                // failed
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }

        )
    }
    /**
     * Turns the spinner on so that refreshes started after a sheet closes also show it;
     * getWalletInfo clears it on success.
     */
    private fun refresh() {
        // reload content
        binding.pullToRefresh.isRefreshing = true
        getWalletInfo()
    }

    /**
     * show() commits the fragment asynchronously, so its dialog may not exist yet; the 1000 ms
     * delay gives it time, and if it is still null then, no listener is attached and closing the
     * sheet triggers no refresh.
     */
    private fun refreshSheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        Handler().postDelayed({
            if (fragment.dialog != null) {
                // This replaces the dialog's dismiss listener, so dismissDialogs is called to
                // remove the dialog fragments from the manager.
                fragment.dialog?.setOnDismissListener {
                    dismissDialogs()
                    refresh()
                }
            }
        }, 1000)
    }

    /**
     * Same delayed hookup as refreshSheetAfterDismiss, but closing the sheet only clears dialogs
     * and leaves the balance as it is.
     */
    private fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        Handler().postDelayed({
            if (fragment.dialog != null) {
                fragment.dialog?.setOnDismissListener {
                    dismissDialogs()
                }
            }
        }, 1000)
    }

    private fun dismissDialogs () {
        supportFragmentManager.fragments.forEach{
            if (it is DialogFragment) {
                // Closes every attached DialogFragment, including an open transaction list;
                // allowing state loss avoids an exception when the activity's state is already
                // saved.
                it.dismissAllowingStateLoss()
            }
        }
    }
}
