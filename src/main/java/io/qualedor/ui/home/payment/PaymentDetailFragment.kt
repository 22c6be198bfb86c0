/*
 * Shows one payment in a fully expanded bottom sheet, filling the layout in onCreateView from the
 * item, title and dollar text passed to the secondary constructor or restored from the saved
 * bundle. The lowercased status picks the branch. A pending payment gets an expiry worked out from
 * its time plus a remote-config hour count. It is then either marked expired at once or given a
 * one-second countdown through updateTime and endEvent, with a QR code of the address and copy,
 * share and cancel actions. When the remote-config cashback flag is on, a second handler polls the
 * payment every five seconds and switches the sheet to paid. onDestroyView clears both handlers so
 * no queued tick runs after the view is gone.
 */
package io.qualedor.ui.home.payment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import io.qualedor.R
import io.qualedor.databinding.FragmentPaymentDetailBinding
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.PaymentItem

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The empty constructor is the one the system uses to recreate the fragment, so state then comes
 * from onAttach and the saved bundle rather than from the secondary constructor.
 */
@SuppressLint("SimpleDateFormat", "InflateParams")
class PaymentDetailFragment(): BottomSheetDialogFragment() {

    /**
     * Used for preferences, colors, toasts, dialogs and the share chooser; it is set either by the
     * secondary constructor or by onAttach.
     */
    private lateinit var mainContext: Context
    private lateinit var paymentItem: PaymentItem
    private lateinit var title: String
    /**
     * An already formatted dollar string, shown in three views and compared as text before the BTC
     * amount is shown.
     */
    private lateinit var usdAmount: String

    /**
     * These lateinit fields must be set here or restored in onCreate before onCreateView reads
     * them, or that read throws.
     */
    constructor(mainContext: Context, paymentItem: PaymentItem, title: String, usdAmount: String) : this() {
        this.mainContext = mainContext
        this.paymentItem = paymentItem
        this.title = title
        this.usdAmount = usdAmount
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context passed to the constructor is kept; the host context fills the field only when
        // the fragment was recreated through the empty constructor.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match onSaveInstanceState; a missing title or amount comes back as an empty
        // string.
        if (savedInstanceState != null) {
            paymentItem = savedInstanceState.getSerializable("paymentItem") as PaymentItem
            title = savedInstanceState.getString("title", "")
            usdAmount = savedInstanceState.getString("usdAmount", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The payment is stored whole as a Serializable, so after recreation it is a restored copy
        // of the item.
        outState.putSerializable("paymentItem", paymentItem)
        outState.putString("title", title)
        outState.putString("usdAmount", usdAmount)
    }

    /**
     * Non-null only from onCreateView onward; the binding getter throws if it is read while this
     * is null.
     */
    private var _binding: FragmentPaymentDetailBinding? = null
    private val binding get() = _binding!!
    private val walletViewModel: WalletViewModel by viewModel()
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Assigned only when the cashback flag is on; it re-posts itself on the polling handler.
     */
    private lateinit var runnable: Runnable
    /**
     * The polling handler and the countdown handler both run on the main looper, so their
     * callbacks can change views directly.
     */
    private var handler: android.os.Handler = android.os.Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds between status polls and before the first one.
     */
    private val repeatPeriod: Long = 5000
    private var handlerCountDown = android.os.Handler(Looper.getMainLooper())

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaymentDetailBinding.inflate(inflater, container, false)

        val pref = AppPreferences.getInstance(mainContext)
        // Without an auth token the layout is returned unfilled: no texts, listeners, countdown or
        // polling are set up.
        val myToken = pref.authToken  ?: return binding.root
        remoteConfig = Firebase.remoteConfig
        // An empty title falls back to the fixed "Detail" heading.
        if(title != ""){
            binding.barTitle.text = this.title
        }else {
            binding.barTitle.text = "Detail"
        }
        paymentItem?.let { paymentItem ->

            if(paymentItem.currency == "BTC"){
                // Only BTC payments get the explorer button, which opens a URL built from the
                // transaction id.
                binding.btnViewOnBlockchain.setOnClickListener {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://blockchair.com/bitcoin/transaction/${paymentItem.transactionId}")
                    )
                    startActivity(intent)
                }
                binding.btnViewOnBlockchain.visibility = View.VISIBLE
            }

            val myAddress = paymentItem.address
            val status = paymentItem.status.toString().lowercase()
            val time = paymentItem.time
            // Expects three fraction digits on the seconds and an ISO offset such as Z or +02:00;
            // other layouts throw ParseException and go to the fallback.
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
            // Display format: abbreviated month, day, 12-hour time and AM/PM marker.
            val df2: SimpleDateFormat = SimpleDateFormat("MMM dd, hh:mm aaa")
            var date: Date? = null
            try {
                date = dateFormat.parse(time)
            } catch (ex: ParseException) {
                // This is the fallback for timestamps that lack the exact millisecond and offset
                // layout. The result stays null if this parser also fails.
                date = runCatching { ISO8601Utils.parse(paymentItem.time, ParsePosition(0)) }.getOrNull()
            }
            // If both parsers fail, the date view keeps its layout text, and the pending branch
            // below skips everything inside its date check.
            date?.let {
                binding.txtDate.text = df2.format(it)
            }
            val type = paymentItem.type.toString().lowercase()
            // Matching is done on the lowercased status, while txtStatus later shows the original
            // text.
            when (status) {
                "pending" -> {
                    // A pending payment needs a parsed date; without one no countdown, QR code,
                    // copy, share or cancel action is set up.
                    date?.let {
                        val df = SimpleDateFormat("MMM dd, hh:mm aaa")
                        val date1: Calendar = GregorianCalendar.getInstance()
                        val date2: Calendar = GregorianCalendar.getInstance()
                        try {
                            date1.time = Date()
                            // This reparses with the strict format only; a time read only by the
                            // fallback parser throws here, so the expiry step is skipped while the
                            // QR code and actions below are still set.
                            date2.time = dateFormat.parse(time)
                            // The hour count comes from remote config; 0 is treated as 1 hour.
                            // With 24 the expiry is the payment time plus 24 hours.
                            val lnbcHourlyLimit = remoteConfig.getLong("lnbcExpirationHourlyLimit").toInt()
                            val nextDay : Date = addHour(date2.time, if(lnbcHourlyLimit == 0) 1 else lnbcHourlyLimit)
                            // Current time past the expiry means the payment is shown as expired
                            // and no countdown starts.
                            if(date1.time.after(nextDay)){
                                expired()
                            }else {
                                binding.layoutPaymentNeedPay.visibility = View.VISIBLE
                                val expireTime: Calendar = GregorianCalendar.getInstance()
                                expireTime.time = nextDay
                                // The runnable re-posts itself before updating, so it ticks once a
                                // second until the countdown handler's callbacks are removed in
                                // onDestroyView or by the poll on seeing paid.
                                handlerCountDown.post(object : Runnable {
                                    override fun run() {
                                        handlerCountDown.postDelayed(this, 1000)
                                        updateTime(expireTime)
                                    }
                                })
                            }
                        } catch (e: ParseException) {
                        }

                        binding.layoutCode.visibility = View.VISIBLE
                        try {
                            val mWriter = MultiFormatWriter()
                            // The address text is encoded as a 225 by 225 QR matrix; a
                            // WriterException leaves the image view empty.
                            val mMatrix = mWriter.encode(
                                myAddress.toString(),
                                BarcodeFormat.QR_CODE,
                                225,
                                225
                            )
                            // Converts the bit matrix into a bitmap for the image view.
                            val mEncoder = BarcodeEncoder()
                            val mBitmap = mEncoder.createBitmap(mMatrix)
                            binding.qrCodeIV.setImageBitmap(mBitmap)

                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }
                        binding.txtCopyLink.setOnClickListener {
                            binding.txtCopyLink.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT).show()
                            // The clipboard service can be null, hence the safe call when setting
                            // the clip; the toast is shown before the copy.
                            val clipboard: ClipboardManager? =
                                ContextCompat.getSystemService(mainContext, ClipboardManager::class.java)

                            val clip = ClipData.newPlainText("receiveAddressInvoice", myAddress)
                            clipboard?.setPrimaryClip(clip)
                        }
                        binding.txtShareLink.setOnClickListener {
                            binding.txtShareLink.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            // Requests a short link for address, amount and description; on
                            // success the link goes as plain text to the system share chooser, on
                            // failure a toast is shown.
                            walletViewModel.generatePayLink(myToken, myAddress.toString(), paymentItem.amount.toString(), paymentItem.description.toString(),{ response ->
                                val link = response.dynamicLink.shortLink.toString()
                                val sendIntent: Intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(Intent.EXTRA_TEXT, link)
                                    this.type = "text/plain"
                                }
                                val shareIntent = Intent.createChooser(sendIntent, null)
                                mainContext.startActivity(shareIntent)
                            },{
                                Toast.makeText(mainContext, "Error generating share link.", Toast.LENGTH_SHORT).show()
                            })
                        }

                        // canCancel is checked against true, so null or false leaves the cancel
                        // button hidden.
                        if(paymentItem.canCancel == true) {
                            binding.btnCancelPayment.visibility = View.VISIBLE
                            binding.txtStatus.setTextColor(mainContext.getColor(R.color.colorAccent))
                            binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.colorAccent))
                            binding.btnCancelPayment.setOnClickListener {
                                binding.btnCancelPayment.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                // Disabling and relabeling the button while the request runs stops
                                // repeat cancels; the failure callback restores both.
                                binding.btnCancelPayment.isEnabled = false
                                binding.btnCancelPayment.text = "Loading..."
                                walletViewModel.cancelInvoice(myToken,
                                    paymentItem.address.toString(),
                                    {
                                        val alert = MaterialAlertDialogBuilder(mainContext)
                                            .setTitle("Payment Canceled")
                                            .setMessage("Payment ${paymentItem.id} has been canceled.")
                                        // The first dismiss closes the alert; this.dialog closes
                                        // the bottom sheet itself.
                                        alert.setPositiveButton("Okay") { dialog, _ ->
                                            dialog.dismiss()
                                            this.dialog?.dismiss()
                                        }.show()
                                    },{
                                        binding.btnCancelPayment.isEnabled = true
                                        binding.btnCancelPayment.text = "Cancel Payment"
                                        // The failure callback's value is shown as the toast text.
                                        Toast.makeText(mainContext, it, Toast.LENGTH_SHORT).show()
                                    })
                            }
                        }
                    }
                }
                "paid" -> {
                    // Paid credits are shown in green; any other paid type in white.
                    if(type == "credit") {
                        binding.txtStatus.setTextColor(mainContext.getColor(R.color.green))
                        binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.green))
                    }else {
                        binding.txtStatus.setTextColor(mainContext.getColor(R.color.white))
                        binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.white))
                    }
                }
                "expired", "failed", "canceled" -> {
                    // Terminal failure states share the red styling.
                    binding.txtStatus.setTextColor(mainContext.getColor(R.color.red))
                    binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.red))
                }
                else -> {
                    // Any status not named above gets the neutral white styling.
                    binding.txtStatus.setTextColor(mainContext.getColor(R.color.white))
                    binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.white))
                }
            }
            binding.txtStatus.text = paymentItem.status

            val description = paymentItem.description.toString()
            // An empty description hides its view and clears the text.
            if(description.isNotEmpty()){
                binding.txtDescription.text = paymentItem.description
            }else {
                binding.txtDescription.visibility = View.GONE
                binding.txtDescription.text = ""
            }

            if(remoteConfig.getBoolean("showBitrefillCashback")){
                // Cashback applies only to descriptions that start with bitrefill and do not
                // contain deposit, both checked in lowercase.
                if(description.lowercase().startsWith("bitrefill") && !paymentItem.description.toString().lowercase().contains("deposit")){
                    binding.txtReceiveCashBack.visibility = View.VISIBLE
                    binding.layoutCashBack.visibility = View.VISIBLE
                    walletViewModel.getBtcCurrentPrice(myToken.toString(), { response ->
                        // Cashback of 2 sats per 100,000 sats paid
                        val sats = paymentItem.amount?.toDouble()?.times(100000000)
                        // Example: 0.001 BTC is 100,000 sats, which gives 2 cashback sats.
                        val cashbackSats = sats?.let { it / 100000 * 2 }
                        // Keeps the whole-dollar part and drops thousands separators, so
                        // "43,210.5678" becomes "43210".
                        val usdRate = response.bpi.USD.rate.split(".")[0].replace(",", "")
                        // The cashback sats are turned into BTC at 8 digits, floored, then
                        // multiplied by the USD rate to give a dollar amount.
                        val cashback = BigDecimal(cashbackSats.toString()).divide(BigDecimal(100000000), 8, RoundingMode.FLOOR).toDouble() * usdRate.toDouble()
                        binding.txtCashbackAmount.text = cashback.toDollarString().toString()
                    }, {
                    })
                }
                // Poll the payment status while the sheet is open
                runnable = Runnable {
                    // Each poll asks for this payment's status. On paid it stops the countdown,
                    // recolors the texts, hides cancel and QR and shows a toast; errors are
                    // ignored.
                    walletViewModel.getPaymentInfo(myToken,  paymentItem.id.toString(), { response ->
                        val status = response.status.toString().lowercase()
                        if(status == "paid"){
                            handlerCountDown.removeCallbacksAndMessages(null)
                            binding.txtStatus.text = response.status.toString()
                            binding.txtStatus.setTextColor(mainContext.getColor(R.color.white))
                            binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.white))
                            binding.btnCancelPayment.visibility = View.GONE
                            binding.layoutCode.visibility = View.GONE
                            Toast.makeText(mainContext, "Payment Received.", Toast.LENGTH_SHORT).show()
                        }
                    }, {
                    })
                    // The next poll is queued as soon as the request is sent, whatever the result,
                    // so polling continues until onDestroyView removes it.
                    handler.postDelayed(runnable, repeatPeriod)
                }
                // The first poll runs five seconds after the view is created.
                handler.postDelayed(runnable, repeatPeriod)
            }

            // The same dollar text fills the confirm, amount and total views.
            binding.txtId.text = paymentItem.id
            binding.txtConfirmAmount.text = usdAmount
            binding.txtAmount.text = usdAmount
            binding.txtTotalAmount.text = usdAmount
            // The comparison works character by character on the text: "0.10" shows the BTC
            // amount, "0.01" hides it.
            if(usdAmount.compareTo("0.05") >= 0){
                binding.txtBtcAmount.text = paymentItem.amount.toString()
            }else {
                binding.txtBtcAmount.visibility = View.GONE
            }
        }

        return binding.root
    }

    /**
     * Adds whole hours to a date, so a payment time plus 2 gives the time two hours later.
     */
    fun addHour(date: Date?, number: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.HOUR, number)
        return cal.time
    }

    /**
     * Splits the remaining milliseconds into units. For 3,725,000 ms it shows "1 hour 2 minutes
     * and 5 seconds". Zero hours or minutes are left out, seconds are always shown, and hours wrap
     * at 24 because days are not shown.
     */
    fun updateTime(expireDate : Calendar){
        val currentdate: Calendar = Calendar.getInstance()
        val diff = expireDate.timeInMillis - currentdate.timeInMillis
        var days = diff / (24 * 60 * 60 * 1000)
        var hours = diff / (1000 * 60 * 60) % 24
        var minutes = diff / (1000 * 60) % 60
        var seconds = diff / 1000 % 60
        var timeString = ""
        if(hours.toInt() != 0){
            if(hours.toInt() == 1){
                timeString = timeString.plus("${hours} hour ")
            }else {
                timeString = timeString.plus("${hours} hours ")
            }
        }
        if(minutes.toInt() != 0){
            if(minutes.toInt() == 1){
                timeString = timeString.plus("${minutes} minute and ")
            }else {
                timeString = timeString.plus("${minutes} minutes and ")
            }
        }
        timeString = timeString.plus("${seconds} seconds")
        binding?.txtPaymentPaidIn?.text = timeString
        // Checked on every tick, so the sheet switches to expired on the first tick at or after
        // the expiry.
        endEvent(currentdate, expireDate)
    }

    private fun endEvent(currentdate : Calendar, eventdate: Calendar) {
        // After expiry each tick still writes the countdown text, and this call then overwrites it
        // with EXPIRED.
        if(currentdate.time.compareTo(eventdate.time) >= 0){
            expired()
            handler.removeMessages(0)
        }
    }

    /**
     * Marks the payment expired: red status and amount, EXPIRED in the countdown view, and no
     * cancel button; the QR section is left as it is.
     */
    private fun expired(){
        binding.txtStatus.setTextColor(mainContext.getColor(R.color.red))
        binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.red))
        binding.txtPaymentPaidIn.text = "EXPIRED"
        binding.btnCancelPayment.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Both handlers are cleared before the view goes, since their callbacks read the binding
        // and mainContext.
        handlerCountDown.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // The dialog uses the fragment's theme; its back handling only calls the default.
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // The sheet is found through the Material container id once shown, opened fully, and set
        // to skip the collapsed state so dragging it down dismisses it rather than stopping at
        // peek height.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if(sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.setSkipCollapsed(true)
            }

        }
        return dialog
    }

}
