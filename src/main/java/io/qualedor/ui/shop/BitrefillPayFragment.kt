/*
 * Confirms and pays a lightning invoice in a bottom sheet. onCreateView strips the lightning:
 * prefix and then chains the requests: payment details first, then the BTC price, then setAmount,
 * which fills the usdAmount and btcAmount that showPayment reads. On Confirm, if strikeRB is
 * ticked the invoice goes to an external app. Otherwise pay is called, and the sheet switches to
 * the success layout when the reply carries an id. Every failure goes through showError, which
 * stops the loader and shows an alert.
 */
package io.qualedor.ui.shop

import io.qualedor.extension.expandedSheet
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.qualedor.databinding.FragmentPayBitrefillBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences

import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pays a gift-card lightning invoice from the shop web view: decodes it, prices its sats in USD,
 * and pays from the wallet (Spark) or hands it to the Strike app, then shows the success step.
 */
class BitrefillPayFragment() : BottomSheetDialogFragment() {

    private lateinit var application: Application
    private lateinit var url: String
    private var flag: Boolean = false

    constructor(application: Application, url: String, flag: Boolean) : this() {
        this.application = application
        this.url = url
        this.flag = flag
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::application.isInitialized) {
            // application is used only to look up the auth token. A sheet recreated by the system
            // takes the host activity's application.
            application = requireActivity().application
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url", "")
            flag = savedInstanceState.getBoolean("flag")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
        outState.putBoolean("flag", flag)
    }

    private var _binding: FragmentPayBitrefillBinding? = null
    private val binding get() = _binding!!
    private val walletViewModel: WalletViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPayBitrefillBinding.inflate(inflater, container, false)
        val authToken = AppPreferences.getInstance(application).authToken ?: return binding.root
        // The text is lower-cased before the prefix is removed, so an upper-case LIGHTNING: prefix
        // is stripped too. The bare invoice is what both pay and the external lightning: link
        // receive.
        val invoice = url.lowercase(Locale.ROOT).removePrefix("lightning:")

        binding.btnClose.setOnClickListener { dialog?.dismiss() }
        binding.layoutPaymentSuccess.visibility = View.GONE
        binding.btnOpenGiftUrl.visibility = View.GONE
        binding.layoutCashBack.visibility = View.GONE
        binding.layoutConfirmPayment.visibility = View.GONE
        // The two wallet choices exclude each other.
        binding.sparkRB.isChecked = true
        binding.sparkRB.setOnCheckedChangeListener { _, checked -> if (checked) binding.strikeRB.isChecked = false }
        binding.strikeRB.setOnCheckedChangeListener { _, checked -> if (checked) binding.sparkRB.isChecked = false }
        // The loader plays until showPayment or showError stops it.
        binding.lottieAnimationLoader.visibility = View.VISIBLE
        binding.lottieAnimationLoader.playAnimation()

        // The price is fetched only after the details succeed, and the amount is set before
        // showPayment reads it. setAmount runs even if the sheet has detached; only the UI step is
        // guarded.
        walletViewModel.getPaymentDetails(authToken, invoice, { details ->
            walletViewModel.getBtcCurrentPrice(authToken, { price ->
                // whole-dollar rate without thousands separators
                val rate = price.bpi.USD.rate.split(".")[0].replace(",", "")
                // safe_tokens is the invoice amount in USD, as PayFragment reads it.
                walletViewModel.setAmount("USD", rate, details.safe_tokens.toString())
                checkIfFragmentAttached { showPayment(authToken, invoice, details.description.toString(), rate) }
            }, { showError(it) })
        }, { showError(it) })
        return binding.root
    }

    private fun showPayment(authToken: String, invoice: String, description: String, rate: String) {
        // usdAmount is formatted once here. It is reused in the labels and, with the dollar sign
        // removed, as the amount passed to pay.
        val usdAmount = walletViewModel.usdAmount.toDouble().toDollarString()
        val btcAmount = walletViewModel.btcAmount
        binding.lottieAnimationLoader.visibility = View.GONE
        binding.lottieAnimationLoader.cancelAnimation()
        binding.layoutConfirmPayment.visibility = View.VISIBLE
        binding.txtReceiveAmount.text = usdAmount
        binding.paymentCurrency.text = "USD"
        binding.txtConversionAmount.text = "$btcAmount BTC"
        binding.txtPaymentDescription.text = description
        // Balance errors are ignored and leave the line as laid out. A missing btc value counts as
        // zero.
        walletViewModel.getWalletBalance(authToken, { balance ->
            binding.accountBalanceTV.text = "Balance: " + ((balance.btc?.toDouble() ?: 0.0) * rate.toDouble()).toDollarString()
        }, {})

        binding.btnConfirm.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // The external route ends here: the button stays enabled and this sheet records no
            // payment. If no app handles lightning: links, activity_download_strike is opened
            // instead.
            if (binding.strikeRB.isChecked) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("lightning:$invoice")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(requireContext(), activity_download_strike::class.java))
                }
                return@setOnClickListener
            }
            // The button is disabled so a second tap cannot send the payment twice. resetConfirm
            // restores it on any failure.
            binding.btnConfirm.text = "Loading..."
            binding.btnConfirm.isEnabled = false
            walletViewModel.pay(authToken, invoice, "LIGHTNING", usdAmount.replace("$", ""), btcAmount, description, { payResponse ->
                checkIfFragmentAttached {
                    // A null id means the payment was refused. A status of failed_low_fee, in any
                    // letter case, maps to the low-funds message, and any other status is shown as
                    // it is.
                    if (payResponse.id != null) {
                        binding.layoutConfirmPayment.visibility = View.GONE
                        binding.layoutPaymentSuccess.visibility = View.VISIBLE
                        binding.lottieSuccess.playAnimation()
                        binding.txtAmountSent.text = "You've successfully sent $usdAmount USD"
                        binding.txtSentToBtcAddress.text = description
                        // The sats earned are stored in a field on WalletViewModel's companion,
                        // not on this instance.
                        WalletViewModel.rewardsSatsAmount = payResponse.satsEarned.toString()
                    } else {
                        resetConfirm()
                        showError(if (payResponse.status?.lowercase(Locale.ROOT) == "failed_low_fee")
                            "You do not have enough funds in your account to pay this invoice." else payResponse.status.toString())
                    }
                }
            }, {
                resetConfirm()
                showError(it)
            })
        }
    }

    private fun resetConfirm() {
        binding.btnConfirm.text = "Confirm"
        binding.btnConfirm.isEnabled = true
    }

    /**
     * The body runs in checkIfFragmentAttached, so callbacks that arrive after dismissal do
     * nothing. It also stops the loader, because an error can end the loading stage.
     */
    private fun showError(message: String?) = checkIfFragmentAttached {
        binding.lottieAnimationLoader.visibility = View.GONE
        binding.lottieAnimationLoader.cancelAnimation()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Error paying invoice")
            .setMessage(message)
            .setPositiveButton("OK") { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog = expandedSheet(fullHeight = false)
}
