/*
 * Runs a bottom sheet that sells a prepaid card for a fixed dollar amount, paid to a deposit
 * address. init fills in the preview (amount, an expiry 60 days out, and the balance converted at
 * the fetched BTC rate) and wires the payment-option buttons and the confirm dialog, which leads
 * to createCard. createCard requests a deposit address and shows it with a copy button, and it may
 * hand off to Strike. It then runs two main-thread loops: a one-second countdown to the address
 * deadline, and a five-second poll that fills in the card's number, expiry and CVV once the card
 * exists. cardAmount arrives through the secondary constructor and is kept across recreation in
 * the saved state, and onDestroyView clears both loops.
 */
package io.qualedor.ui.shop.visa

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.R
import io.qualedor.databinding.FragmentPurchaseVisaBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.toDollarString
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.BtcCurrentPriceResponse
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCardPollDepositAddressResponse
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCreateCardDepositAddressResponse
import io.qualedor.ui.shop.activity_download_strike

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseVisaFragment():
    BottomSheetDialogFragment()
{

    /**
     * Set either by the secondary constructor or, for an instance the system recreates with the
     * no-arg constructor, by onAttach; it is used for preferences, toasts, the clipboard and the
     * package manager.
     */
    private lateinit var mainContext: Context
    private lateinit var parentActivity: Activity
    /**
     * Stays 0.0 unless the secondary constructor or onCreate's saved state provides it; every
     * price label, the cashback figure and the createCard request are derived from it.
     */
    private var cardAmount: Double = 0.0

    /**
     * Carries the amount in a field rather than fragment arguments, so onSaveInstanceState and
     * onCreate are what keep it alive after recreation.
     */
    constructor(mainContext: Context, parentActivity: Activity, cardAmount: Double) : this() {
        this.mainContext = mainContext
        this.parentActivity = parentActivity
        this.cardAmount = cardAmount
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Skips the fallback when the secondary constructor already supplied both values, so the
        // caller's context and activity are kept.
        if (!::mainContext.isInitialized) {
            mainContext = context
            parentActivity = requireActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Reads back the value written by onSaveInstanceState under the same "cardAmount" key;
            // with no saved state the constructor's value stands.
            cardAmount = savedInstanceState.getDouble("cardAmount")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("cardAmount", cardAmount)
    }

    private var _binding: FragmentPurchaseVisaBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView onward.
     */
    private val binding get() = _binding!!
    private val TAG = "PurchaseVisaFragment"
    /**
     * Also used after payment succeeds, by addToGooglePay with the card number.
     */
    internal val payWithMoonViewModel: PayWithMoonViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Drives the five-second deposit poll; both handlers use the main looper so their callbacks
     * can touch binding directly.
     */
    var handler = Handler(Looper.getMainLooper())
    private val repeatPeriod: Long = 5000
    /**
     * Drives the one-second countdown started in createCard and stopped by endEvent or
     * onDestroyView.
     */
    var handlerCountDown = Handler(Looper.getMainLooper())
    var btcRate = ""

    /**
     * Assigned in createCard before it is first posted, and reused so each poll reschedules
     * itself.
     */
    lateinit var runnable: Runnable

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPurchaseVisaBinding.inflate(inflater, container, false)
        // init runs only after _binding is set, because it reads binding throughout.
        checkIfFragmentAttached { init() }
        return binding.root
    }

    private fun init() {
        val authToken = AppPreferences.getInstance(mainContext).authToken
        // Assigned here so createCard, reachable only through the confirm button wired below, can
        // read lnbcExpirationHourlyLimit.
        remoteConfig = Firebase.remoteConfig
        // For a 10.0 card this gives (0.05 / 10.0) * 100.0 = 0.5; a cardAmount of 0.0 yields
        // Infinity.
        var cashback = (0.05/cardAmount)*100.0
        binding.cardAmountTV.text = cardAmount.toDollarString()

        val expireDate = Calendar.getInstance() // creates calendar
        expireDate.add(Calendar.DAY_OF_MONTH, 60) // adds 60 days
        val expDate = expireDate.time

        // Both patterns format the same date 60 days ahead: "MM/yy" fills the card preview and
        // "MM/dd/yyyy" the expiry sentence.
        val simpleDateFormatExpDate = SimpleDateFormat("MM/yy")
        val simpleDateFormatExpiresOn = SimpleDateFormat("MM/dd/yyyy")

        val exp = simpleDateFormatExpDate.format(expDate)
        val expiresOn = simpleDateFormatExpiresOn.format(expDate)

        binding.expTV.text = exp
        binding.dateWillExpireOnTV.text = "This card will expire on: $expiresOn"
        binding.btnConfirm.text = "Pay ${cardAmount.toDollarString()}"

        walletViewModel.getBtcCurrentPrice(authToken.toString(), { success: BtcCurrentPriceResponse ->
            btcRate = success.bpi.USD.rate.split(".")[0].replace(",", "")
            val currentUserWalletSatsBalance = WalletViewModel.currentUserWalletSatsBalance
            // usdAmount is read on the next line only after setAmount has been handed the rate and
            // the current sats balance; the failure callback ignores errors, leaving the balance
            // label unchanged.
            walletViewModel.setAmount("SATS", btcRate, currentUserWalletSatsBalance.toString() )
            val usdBalance = walletViewModel.usdAmount.toDouble()
            binding.accountBalanceTV.text = "Available: ${usdBalance.toDouble().toDollarString()} USD"
        }, { _: String? -> }
        )

        binding.sparkRB.setOnClickListener {
            binding.rewardsLL.visibility = View.GONE
            // Reward section is hidden for this option and the reward label becomes "Sats".
            selectSpark()
            binding.sparkRB.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            binding.btnConfirm.text = "Pay ${cardAmount.toDollarString()}"
        }

        binding.strikeRB.setOnClickListener {
            binding.rewardsLL.visibility = View.VISIBLE
            binding.txtCashbackAmount.text = cashback.toDollarString().toString()
            // Shows the cashback computed in init and checks only strikeRB.
            selectStrike()
            binding.strikeRB.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            binding.btnConfirm.text = "Pay ${cardAmount.toDollarString()} with Strike"
        }

        binding.sparkCashRB.setOnClickListener {
            binding.rewardsLL.visibility = View.VISIBLE
            binding.txtCashbackAmount.text = cashback.toDollarString().toString()
            // Leaves neither radio checked, which is how createCard tells this option apart from
            // the Strike one.
            binding.sparkRB.isChecked = false
            binding.strikeRB.isChecked = false
            binding.rewardTV.text = "Cash"
            binding.strikeRB.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            binding.btnConfirm.text = "Pay ${cardAmount.toDollarString()} with Spark Cash"
        }

        binding.btnConfirm.setOnClickListener {
            binding.btnConfirm.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Proceed with purchase of prepaid VISA debit card for ${cardAmount.toDollarString()}?")
                    .setMessage("This card will expire in 60 days. This card will only work at U.S merchants.")
                    .setPositiveButton("Proceed") { di, _ ->
                        di.dismiss()
                        // The card request starts only after the user confirms in this dialog.
                        createCard()
                    }
                    .setNegativeButton("Cancel") { di, _ ->
                        di.dismiss()
                    }
                    .show()
        }
    }

    /**
     * Disables the confirm button first so a second tap cannot issue a duplicate request while it
     * is pending.
     */
    private fun createCard() {
        val authToken = AppPreferences.getInstance(mainContext).authToken
        binding.btnConfirm.text = "Loading..."
        binding.btnConfirm.isEnabled = false
        // The success callback switches to the waiting layout and starts the countdown and poll;
        // the error callback shows the message and re-enables the button so the user can retry.
        payWithMoonViewModel.createCardDepositAddress(authToken.toString(), cardAmount.toString(),
                { success: getPaywithMoonCreateCardDepositAddressResponse ->
                    binding.layoutConfirmPayment.visibility = View.GONE
                    binding.layoutWaitingForPayment.visibility = View.VISIBLE
                    // Captured by the copy listener, the Strike link and the poll, so all three
                    // refer to this one address.
                    val payAddress = success.depositAddress
                    binding.lnbcAddressUrl.text = payAddress
                    binding.txtPaymentPaidIn.text = "Loading..."
                    binding.txtCopyAddress.setOnClickListener {
                        Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT).show()
                        val clipboard = ContextCompat.getSystemService(mainContext, ClipboardManager::class.java)
                        val clip = ClipData.newPlainText("payWithMoonInvoiceAddress", payAddress)
                        clipboard?.setPrimaryClip(clip)
                    }

                    // Only the Strike option launches an external flow. The Spark Cash
                    // button unchecks both sparkRB and strikeRB, so it stays on this
                    // screen.
                    val withSpark = binding.sparkRB.isChecked

                    if(withSpark==false){
                        if (binding.strikeRB.isChecked) {
                            // With Strike installed the address is opened through a
                            // "strike:lightning:" link; otherwise the download screen is shown.
                            if (applicationIsInstall("zapsolutions.strike")) {
                                //Open
                                val activityIntent = try {
                                    // Lowercased with Locale.ROOT so the result does not depend on
                                    // the device language, e.g. "ABC" becomes "abc".
                                    val invoiceaddress: String = "strike:lightning:${payAddress?.lowercase(Locale.ROOT)}"
                                    Intent(Intent.ACTION_VIEW, Uri.parse(invoiceaddress))
                                } catch (e: Exception) {
                                    // Used if building the link throws, so the user still lands on
                                    // the download screen.
                                    Intent(context, activity_download_strike::class.java)
                                }
                                requireActivity().startActivity(activityIntent)

                            } else {
                                val activityIntent = Intent(context, activity_download_strike::class.java)
                                requireActivity().startActivity(activityIntent)
                            }
                        }
                    }

                    var dtf: DateFormat? = null
                    var date_lnbc: Date? = null
                    // FirebaseRemoteConfig returns 0 for an unset long, which is turned into 1, so
                    // the deadline is always at least one hour away.
                    val lnbcExpirationHourlyLimit = remoteConfig.getLong("lnbcExpirationHourlyLimit").toInt().let{ if(it==0) 1 else it }
                    dtf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    // The current time is written in the same pattern, so it parses back exactly.
                    val currentDate: String = dtf.format(Date())
                    val date_local = dtf.parse(currentDate)
                    // If now is 14:30 and the limit is 2, the deadline is 16:30.
                    date_lnbc = addHour(date_local, lnbcExpirationHourlyLimit)
                    val calendar = GregorianCalendar.getInstance()
                    calendar.time = date_lnbc
                    // The countdown reposts itself every 1000 ms before updating the label; it is
                    // removed once the label reads "EXPIRED" and when the view is destroyed.
                    handlerCountDown.post(object : Runnable {
                        override fun run() {
                            // Posting the next tick before updateTime means the next tick is
                            // already queued when endEvent removes handlerCountDown's callbacks.
                            handlerCountDown.postDelayed(this, 1000)
                            updateTime(calendar)
                        }
                    })
                    runnable = Runnable {
                        payWithMoonViewModel.checkCardPaid(authToken.toString(), payAddress.toString(),
                                { depositCheckPaid: getPaywithMoonCardPollDepositAddressResponse ->
                                    if(depositCheckPaid.card != null){
                                        binding.layoutWaitingForPayment.visibility = View.GONE
                                        binding.layoutPaid.visibility = View.VISIBLE
                                        binding.lottieSuccess.playAnimation()
                                        binding.btnCloseCard.setOnClickListener {dialog?.dismiss() }
                                        val pan = depositCheckPaid.card?.pan
                                        val exp = depositCheckPaid.card?.exp
                                        // Only the CVV gets a fallback text; pan and exp go
                                        // through toString, so a null would appear as "null".
                                        val cvv = depositCheckPaid.card?.cvv ?: "Error"

                                        // Spaces are stripped and the number is regrouped in
                                        // fours, so "4111111111111111" shows as "4111 1111 1111
                                        // 1111".
                                        val panWSpaces = pan.toString().replace(" ","").chunked(4).joinToString(" ")

                                        binding.cardNumberTV.text = panWSpaces

                                        // Pairs of characters joined by "/", so "1225" becomes
                                        // "12/25".
                                        val expTVal = exp.toString().replace(" ","").chunked(2).joinToString("/")

                                        // The preview's MM/yy date from init is replaced only when
                                        // regrouping changed the text; a two-character value such
                                        // as "12" leaves it as is.
                                        if(expTVal!=exp.toString()){
                                            binding.expTV.text = expTVal
                                        }

                                        binding.cvvTV.text = cvv
                                        binding.cardAmountPaidTV.text = cardAmount.toDollarString()
                                        binding.btnAddToGooglePay.setOnClickListener {
                                            val packageManager: PackageManager = mainContext.packageManager
                                            // Passes the card number as shown by the service,
                                            // spaces included, rather than panWSpaces.
                                            payWithMoonViewModel.addToGooglePay(packageManager, mainContext, depositCheckPaid.card?.pan.toString())
                                        }
                                    }else{
                                        // Reschedules the same runnable instead of looping, so
                                        // polling stops by itself once a card is present. A
                                        // failing poll shows a toast and is retried; polling
                                        // ends when the view is gone.
                                        if (view != null) handler.postDelayed(runnable, repeatPeriod)
                                    }

                                },
                                { it: String ->
                                    Toast.makeText(mainContext, it, Toast.LENGTH_SHORT).show()
                                    // Failures are shown and retried at the same five-second
                                    // period, with no limit on attempts.
                                    if (view != null) handler.postDelayed(runnable, repeatPeriod) })
                    }
                    // The first poll runs five seconds after the address is shown, not
                    // immediately.
                    handler.postDelayed(runnable, repeatPeriod)
                    // Cancelling here dismisses the sheet, which reaches onDestroyView and stops
                    // both loops.
                    binding.btnCancel.setOnClickListener { dialog?.dismiss() }
                }, {
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Error!")
                    .setMessage(it)
                    .setPositiveButton("OK") { di, _ ->
                        di.dismiss()
                    }
                    .show()
            binding.btnConfirm.text = "Pay ${cardAmount.toDollarString()} with Strike"
            binding.btnConfirm.isEnabled = true
        })
    }

    /**
     * Calendar.add on HOUR rolls over into the next day, so 23:30 plus 1 gives 00:30 on the
     * following date.
     */
    fun addHour(date: Date?, number: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR, number)

        return calendar.time
    }

    /**
     * For 3,725,000 ms left, hours = 1, minutes = 2 and seconds = 5, giving "1 hour 2 minutes and
     * 5 seconds"; days are computed but not shown, so hours are taken modulo 24.
     */
    fun updateTime(expireDate: Calendar) {
        val rightnow = Calendar.getInstance()
        val diff = expireDate.timeInMillis - rightnow.timeInMillis
        val days = diff / (24 * 60 * 60 * 1000)
        val hours = diff / (60 * 60 * 1000) % 24
        val minutes = diff / (60 * 1000) % 60
        val seconds = diff / 1000 % 60
        var time = ""
        // Zero units are omitted, so under one minute the label is just "N seconds".
        if (hours.toInt() != 0) time = if (hours.toInt() == 1) "$hours hour " else "$hours hours "
        if (minutes.toInt() != 0) time = if (minutes.toInt() == 1) "$time$minutes minute and " else "$time$minutes minutes and "
        time = time + seconds + " seconds"
        binding.txtPaymentPaidIn.text = time
        //Check if event has ended
        endEvent(rightnow, expireDate)
    }

    /**
     * Called on every countdown tick with the same "now" used for the label, so the EXPIRED text
     * replaces that tick's countdown text.
     */
    private fun endEvent(
            currentdate: Calendar,
            eventdate: Calendar
    ) {
        // Once now is at or past the deadline the label switches to "EXPIRED". The countdown is
        // then stopped.
        if (currentdate.time.compareTo(eventdate.time) >= 0) {
            binding.txtPaymentPaidIn.text = "EXPIRED"
            handler.removeMessages(0)
            handlerCountDown.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Relies on getApplicationInfo throwing NameNotFoundException for an absent package; only that
     * exception is caught, and it yields false.
     */
    fun applicationIsInstall(packageName: String): Boolean {
        var isInstall = false
        val packageManager = mainContext.packageManager
        try {
            packageManager.getApplicationInfo(packageName, 0)
            isInstall = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return isInstall
    }

    /**
     * sparkRB and strikeRB are toggled by hand here and in selectStrike rather than through a
     * group, so each handler must set both states.
     */
    private fun selectSpark(){
        binding.sparkRB.isChecked = true
        binding.strikeRB.isChecked = false
        binding.rewardTV.text = "Sats"
    }

    private fun selectStrike(){
        binding.sparkRB.isChecked = false
        binding.strikeRB.isChecked = true
        binding.rewardTV.text = "Cash"
    }

    override fun onDestroyView() {
        // Both handlers are cleared before the view is released, so no countdown tick or scheduled
        // poll runs against a released binding; a poll response already in flight only reschedules
        // while view is non-null.
        handlerCountDown.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // The back-press override only delegates to super, so back keeps its default dismiss
        // behaviour.
        val dialog = object : BottomSheetDialog(requireActivity(), this.theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Opening fully expanded with skipCollapsed means a downward drag dismisses the
                // sheet rather than leaving it half shown.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
        }
        return dialog

    }

    fun hideKeyboard() {
        val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // view?.windowToken is null when the view is gone.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
