/*
 * Runs a full-height bottom sheet that takes the user through requesting a payment: a keypad step
 * builds an amount in USD, BTC or sats, a confirm step follows, and a share step shows a QR code
 * and a link. The amount is kept as a formatted string in paymentAmount, built from the raw digit
 * string tempAmountEntered. Each change is passed to WalletViewModel.setAmount together with the
 * fetched USD rate, and the view model's btcAmount, satsAmount and usdAmount then drive the
 * conversion label and the step 2 button. On confirm, the Lightning path creates an invoice and
 * reposts a runnable on handler every repeatPeriod to poll its status, while handlerCountDown
 * ticks a per-second expiry countdown; the other path builds a pay link from
 * WalletViewModel.lnurl. Both handlers are cleared in onDestroyView.
 */
package io.qualedor.ui.home.payment

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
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
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import io.qualedor.databinding.FragmentRequestPaymentBinding
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.widget.numPad.NumPadClick
import io.qualedor.widget.numPad.numPadClickListener
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The empty primary constructor lets the framework recreate the fragment; in that case the three
 * context fields are filled later in onAttach.
 */
class RequestPaymentFragment() : BottomSheetDialogFragment() {

    /**
     * These three fields are set either by the secondary constructor or by onAttach. Every
     * listener and helper reads them, so they must be set before onCreateView runs.
     */
    internal lateinit var mainContext: Context
    private lateinit var mainActivity: Activity
    private lateinit var application: Application

    /**
     * Lets a caller supply the contexts directly. Because onAttach checks isInitialized, values
     * given here win over the attached context.
     */
    constructor(mainContext: Context, mainActivity: Activity, application: Application) : this() {
        this.mainContext = mainContext
        this.mainActivity = mainActivity
        this.application = application
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This only fills the fields when the no-argument constructor was used, so onAttach never
        // overwrites values passed to the secondary constructor.
        if (!::mainContext.isInitialized) {
            mainContext = context
            mainActivity = requireActivity()
            application = requireActivity().application
        }
    }

    private val TAG: String = "RequestPaymentFragment"

    private var _binding: FragmentRequestPaymentBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView sets _binding, so only listeners and
     * methods reached from the inflated view may use it.
     */
    private val binding get() = _binding!!

    // polls the payment status
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * The delay in milliseconds between payment status polls, so 5000 means one poll every 5 s.
     * The countdown uses its own fixed 1000 ms tick instead.
     */
    internal val repeatPeriod = 5000L

    /**
     * Drives the per-second expiry countdown. It is kept apart from handler so the countdown can
     * be cleared on each poll without cancelling the next poll.
     */
    internal val handlerCountDown = Handler(Looper.getMainLooper())
    /**
     * Assigned only once an invoice exists. It reposts itself on handler until the status reads
     * paid.
     */
    lateinit var runnable: Runnable
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * The amount shown in txtReceiveAmount, formatted for paymentCurrency: for example "$12.34" in
     * USD, "0.000123" in BTC and "42" in sats. It can also be empty after a clear.
     */
    var paymentAmount: String = "$0.00"
    /**
     * The raw digits typed since the last clear or currency switch, with no decimal point. The
     * formatters place the point according to its length.
     */
    var tempAmountEntered: String = ""
    /**
     * The USD price per bitcoin as a whole-number string. For example, a rate of "43,210.5678"
     * becomes "43210": the fraction is dropped by split and the commas are removed.
     */
    var btcRate: String = ""
    /**
     * Always one of "USD", "BTC" or "SATS". The label shows "SAT" for the last one.
     */
    var paymentCurrency = "USD"
    var username = ""

    private val walletViewModel: WalletViewModel by viewModel()

    companion object {
        private const val PERMISSION_CAMERA_REQUEST = 1
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRequestPaymentBinding.inflate(inflater, container, false)
        // With no stored auth token, the bare layout is returned and no listeners are attached, so
        // the sheet appears but none of its buttons respond.
        val authToken: String = AppPreferences.getInstance(mainContext).authToken ?: return binding.root

        // remoteConfig is read later by the status poll to get the invoice expiry hours.
        remoteConfig = Firebase.remoteConfig

        // The keypad listeners are attached only after the price arrives, so no amount can be
        // typed before btcRate is set. If the request fails, the keypad stays inert and only a
        // toast is shown.
        walletViewModel.getBtcCurrentPrice(authToken, { btcCurrentPriceResponse ->
            btcRate = btcCurrentPriceResponse.bpi.USD.rate.split(".")[0].replace(",","")
            binding.numPad.setOnNumPadClickListener(NumPadClick(object : numPadClickListener {
                override fun onNumpadClicked(nums: Int) {
                    // A negative value from the keypad is treated as backspace; any other value is
                    // appended as a digit.
                    if (!nums.toString().contains("-")) {
                        enterAmount(nums)
                    } else {
                        backspace()
                    }
                }
            }))

            binding.numPad.setOnClearNumPadClickListener(NumPadClick(object : numPadClickListener {
                override fun onNumpadClicked(nums: Int) {
                    // Clearing empties both strings. An empty paymentAmount is skipped by
                    // calculateBtc and rejected by btnNextStep2.
                    paymentAmount = ""
                    tempAmountEntered = ""

                    if (paymentCurrency == "USD") {
                        binding.txtReceiveAmount.setText("$0.00")
                    } else if (paymentCurrency == "BTC") {
                        binding.txtReceiveAmount.setText("0.000000")
                    } else if (paymentCurrency == "SATS") {
                        binding.txtReceiveAmount.setText("0")
                    }
                }
            }))
        }, {
            Toast.makeText(mainContext, "Unable to load BTC price.", Toast.LENGTH_SHORT).show()
        })

        // This starting label matches the USD currency with a zero amount.
        binding.txtConversionAmount.setText("0.000000 BTC")
        // This first listener cycles USD to BTC to SATS and back, resetting the labels to zero.
        // Once any amount is entered, calculateBtc replaces it with a listener that calls
        // getCurrency, which converts the current amount instead of resetting it.
        binding.layoutBtcConversion.setOnClickListener {
            if (paymentCurrency == "USD") {
                paymentCurrency = "BTC"
                binding.paymentCurrency.setText("BTC")

                binding.txtReceiveAmount.setText("0.000000")
                binding.txtConversionAmount.setText("0.00 SAT")
            } else if (paymentCurrency == "BTC") {
                paymentCurrency = "SATS"
                binding.paymentCurrency.setText("SAT")

                binding.txtReceiveAmount.setText("0")
                binding.txtConversionAmount.setText("$0.00 USD")
            } else if (paymentCurrency == "SATS") {
                paymentCurrency = "USD"
                binding.paymentCurrency.setText("USD")

                binding.txtReceiveAmount.setText("$0.00")
                binding.txtConversionAmount.setText("0.000000 BTC")
            } else {
                paymentCurrency = "USD"
                binding.paymentCurrency.setText("USD")
            }
        }

        binding.barTitle.setText("Request Payment")
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            binding.exit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            dialog?.dismiss()
        }

        // Moves from step 1 to step 2. The back arrow set here returns to step 1; the step 2 next
        // button later re-points it to go from step 3 back to step 2.
        binding.btnNextStep1.setOnClickListener {
            binding.layoutStep1.visibility = View.GONE
            binding.layoutStep2.visibility = View.VISIBLE

            binding.barTitle.setText("Request Payment")
            binding.backArrow.visibility = View.VISIBLE
            binding.backArrow.setOnClickListener {
                binding.barTitle.setText("Request Payment")
                binding.backArrow.visibility = View.GONE
                binding.layoutStep1.visibility = View.VISIBLE
                binding.layoutStep2.visibility = View.GONE
            }

            hideKeyboard()

            binding.btnNextStep1.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        // Continuing is allowed only when the amount is not empty and not the zero form of the
        // current currency. For example, in USD "$0.00" has its "$" stripped to "0.00" and is
        // blocked.
        binding.btnNextStep2.setOnClickListener {
            var enableNext = false
            if (paymentCurrency == "USD") {
                enableNext = paymentAmount.replace("$", "") != "0.00"
            } else if (paymentCurrency == "BTC") {
                enableNext = paymentAmount != "0.000000"
            } else if (paymentCurrency == "SATS") {
                enableNext = paymentAmount != "0"
            }

            if (enableNext && paymentAmount.isNotEmpty()) {
                val paymentDescription: String = binding.notesET.text.toString()
                binding.txtConfirmAmountCurrency.setText(paymentCurrency)
                binding.layoutStep2.visibility = View.GONE
                binding.layoutStep3.visibility = View.VISIBLE

                binding.barTitle.setText("Confirm Request")

                binding.txtConfirmAmount.setText(paymentAmount)
                binding.txtConfirmDescription.text = paymentDescription
                binding.switchUseLightning.isChecked = true

                // Hides the description row when no note was typed.
                if (paymentDescription == "") {
                    binding.layoutFinalUsername.visibility = View.GONE
                }

                // Re-points the back arrow so it returns from step 3 to step 2 instead of to step
                // 1.
                binding.backArrow.setOnClickListener {
                    binding.barTitle.setText("Request Payment")

                    binding.layoutStep2.visibility = View.VISIBLE
                    binding.layoutStep3.visibility = View.GONE
                }
            } else {
                Toast.makeText(
                    mainContext,
                    "Please enter amount",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.btnConfirm.setOnClickListener {
            binding.btnConfirm.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            // The back arrow is hidden because the share step offers no way back.
            binding.backArrow.visibility = View.GONE

            // lightning invoice or a pay link for the user's lnurl
            val useLn = binding.switchUseLightning.isChecked

            binding.layoutStep3.visibility = View.GONE
            binding.layoutStepConfirm.visibility = View.VISIBLE

            binding.barTitle.setText("Share Request")

            // The note text becomes the description sent with the invoice or the pay link.
            val description = binding.notesET.text.toString()

            if (useLn) {
                // generate a lightning invoice and show its details,
                // then poll the payment status until it is paid

                walletViewModel.getBtcCurrentPrice(authToken, { btcCurrentPriceResponse ->
                    btcCurrentPriceResponse.bpi.USD.rate.split(".")[0].replace(",","")

                    // These amounts are the values left by the last setAmount call, made from a
                    // keypad entry or a currency switch.
                    val btcAmount = walletViewModel.btcAmount
                    val satsAmount = walletViewModel.satsAmount

                    binding.txtRequestLinkDetails.text = "Your Payment Request link is ready to be sent. Share this link with a friend, or ask them to scan the QR code below. Once paid, you will receive $satsAmount SATS"
                    binding.layoutPaymentNeedPay.visibility = View.VISIBLE

                    // This placeholder stays until the first poll response starts the countdown,
                    // which is at least repeatPeriod after the invoice is created.
                    binding.txtPaymentPaidIn.text = "Loading..."

                    // create invoice
                    walletViewModel.createInvoice(authToken, walletViewModel.usdAmount, btcAmount.toString(), description, { createInvoiceResponse ->
                        val invoiceAddress: String = createInvoiceResponse.invoice ?: ""

                        // Encodes the invoice string as a 225 by 225 QR code. If encoding throws
                        // WriterException, the stack trace is printed and the image is left
                        // unchanged.
                        val writer = MultiFormatWriter()
                        try {
                            val matrix: BitMatrix =
                                writer.encode(invoiceAddress, BarcodeFormat.QR_CODE, 225, 225)
                            val encoder = BarcodeEncoder()
                            val bitmap = encoder.createBitmap(matrix)

                            binding.qrCodeIV.setImageBitmap(bitmap)
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }

                        // show the address
                        binding.btcAddressUrl.text = invoiceAddress

                        // Copies the invoice string to the clipboard under the label
                        // receiveAddressInvoice. Nothing is copied if the clipboard service is
                        // unavailable, but the toast is still shown.
                        binding.txtCopyAddress.setOnClickListener {
                            Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT).show()

                            val clipboardManager: ClipboardManager? = ContextCompat.getSystemService(mainContext, ClipboardManager::class.java)
                            val clipData = ClipData.newPlainText("receiveAddressInvoice", invoiceAddress)
                            clipboardManager?.setPrimaryClip(clipData)
                        }

                        // Each tap requests a new pay link for the invoice and then opens the
                        // system chooser with its short link. A failed request does nothing
                        // visible.
                        binding.btnShareLink.setOnClickListener {
                            // generates ln link with invoice
                            walletViewModel.generatePayLink(authToken, invoiceAddress.toString(), walletViewModel.usdAmount, description, { generatePayLinkResponse ->
                                val dynamicLink: String = generatePayLinkResponse.dynamicLink.shortLink

                                val sendIntent: Intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(Intent.EXTRA_TEXT, dynamicLink)
                                    type = "text/plain"
                                }

                                val shareIntent = Intent.createChooser(sendIntent, null)
                                mainContext.startActivity(shareIntent)
                            }, {})
                        }

                        // The poll below uses this id to look up the invoice status.
                        val invoiceId = createInvoiceResponse.id

                        // check payment status
                        runnable = Runnable {
                            // If the fragment's view is gone when the response arrives, the
                            // callback returns before touching binding and before reposting, which
                            // ends the polling loop.
                            walletViewModel.getPaymentInfo(authToken, invoiceId.toString(), { getPaymentInfoResponse ->
                                if (view == null) return@getPaymentInfo
                                // The status is lowercased so that any capitalization of paid
                                // matches the check below.
                                val getLnStatus: String = getPaymentInfoResponse.status.toString().lowercase()

                                val expiryTimeStamp = getPaymentInfoResponse.time
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                                // The pattern expects milliseconds and a zone offset such as Z or
                                // +02:00. A timestamp in any other shape makes parse throw
                                // ParseException inside the callback.
                                val netDate: Date = sdf.parse(expiryTimeStamp)
                                val sdfFinal = SimpleDateFormat("yyyy-MM-dd")
                                val finalDate: String = sdfFinal.format(netDate)

                                val now: String = Instant.now().toString()
                                val getCurrentDate: Date = Date.from(Instant.parse(now))
                                val netDateFinal: Date = sdf.parse(expiryTimeStamp)

                                // The expiry is the response time plus this many hours. A value of
                                // 0, which is also what getLong returns for a key with no value,
                                // falls back to 1 hour. For example, a time of 10:00 with the
                                // setting unset expires at 11:00.
                                val lnbcHourlyLimit = remoteConfig.getLong("lnbcExpirationHourlyLimit").toInt()
                                val timeToAdd = if (lnbcHourlyLimit == 0) {
                                    1
                                } else {
                                    lnbcHourlyLimit
                                }

                                // d1 is the expiry moment, wrapped in a Calendar so updateTime can
                                // compare it with the current time.
                                val d1 = addHour(netDateFinal, timeToAdd) // date

                                val c1: Calendar = GregorianCalendar.getInstance()
                                c1.time = d1 // calendar

                                // Clearing first keeps a single ticker running. Without it, every
                                // poll (one every 5 s) would start another countdown loop that
                                // updates the same label.
                                handlerCountDown.removeCallbacksAndMessages(null)
                                // countdown to the invoice expiry, ticking every second
                                handlerCountDown.post(object : Runnable {
                                    override fun run() {
                                        // Posts the next tick before updating the label, so the
                                        // loop continues every second until handlerCountDown is
                                        // cleared.
                                        handlerCountDown.postDelayed(this, 1000)
                                        updateTime(c1)
                                    }
                                })

                                // On paid, the success layout replaces the share step, showing the
                                // invoice and the USD amount. Because runnable is not reposted,
                                // polling stops here.
                                if (getLnStatus == "paid") {
                                    // payment received
                                    // show payment received with the lottie bells
                                    binding.layoutStepConfirm.visibility = View.GONE
                                    binding.layoutSuccess.visibility = View.VISIBLE
                                    binding.txtSentToBtcAddress.setText(invoiceAddress)
                                    binding.txtAmountSent.setText("You've successfully been sent ${toDollarString(
                                        walletViewModel.usdAmount.toDouble()
                                    )}")
                                    binding.lottieSuccess.playAnimation()
                                    binding.btnClose.setOnClickListener {
                                        dialog?.dismiss()
                                    }
                                } else {
                                    // Any status other than paid schedules the next poll
                                    // repeatPeriod later.
                                    handler.postDelayed(runnable, repeatPeriod)
                                }

                            }, {})
                        }
                        // The first poll runs repeatPeriod after the invoice is created.
                        handler.postDelayed(runnable, repeatPeriod)
                    }, {})
                }, {})
            } else {
                // This path does not use Lightning: the QR code and link point at a pay link for
                // the user's lnurl, and there is no polling or countdown.
                binding.sendOnlyBtc.visibility = View.VISIBLE
                // share a pay link for the user's lnurl
                val mnemonic = WalletViewModel.lnurl.toString()
                // With an empty lnurl string, only an error toast is shown, and the share step is
                // left without a QR code or link.
                if (mnemonic != "") {
                    walletViewModel.generatePayLink(authToken, mnemonic, walletViewModel.usdAmount, description, { generatePayLinkResponse ->
                        val dynamicLink: String = generatePayLinkResponse.dynamicLink.shortLink

                        val btcAmounts = walletViewModel.btcAmount

                        // Unlike the Lightning path, this text reports the amount in BTC from the
                        // view model rather than in sats.
                        binding.txtRequestLinkDetails.text = "Your Payment Request link is ready to be sent. Share this link with a friend, or ask them to scan the QR code below. Once paid, you will receive ${btcAmounts} BTC"

                        // QR code image for the link
                        val writer = MultiFormatWriter()
                        // The QR code encodes the short link itself. As in the Lightning path, an
                        // encoding failure only prints the stack trace.
                        try {
                            val matrix: BitMatrix =
                                writer.encode(dynamicLink, BarcodeFormat.QR_CODE, 225, 225)
                            val encoder = BarcodeEncoder()
                            val bitmap = encoder.createBitmap(matrix)

                            binding.qrCodeIV.setImageBitmap(bitmap)
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }

                        // show the link
                        binding.btcAddressUrl.text = dynamicLink

                        // Copies the short link to the clipboard under the label btcShareUrl.
                        binding.txtCopyAddress.setOnClickListener {
                            Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT).show()

                            val clipboardManager: ClipboardManager? = ContextCompat.getSystemService(mainContext, ClipboardManager::class.java)
                            val clipData = ClipData.newPlainText("btcShareUrl", dynamicLink)
                            clipboardManager?.setPrimaryClip(clipData)
                        }

                        // The link already exists here, so sharing opens the chooser directly with
                        // no further request.
                        binding.btnShareLink.setOnClickListener {
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, dynamicLink)
                                type = "text/plain"
                            }

                            val shareIntent = Intent.createChooser(sendIntent, null)
                            startActivity(shareIntent)
                        }

                    }, { error ->
                        Toast.makeText(
                            mainContext,
                            "Error generating links.",
                            Toast.LENGTH_SHORT
                        ).show()
                    })
                } else {
                    Toast.makeText(
                        mainContext,
                        "Error generating person lnurl.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        return binding.root
    }

    /**
     * Calendar.add carries overflow into the larger fields, so adding 3 hours to 23:00 gives 02:00
     * on the next day.
     */
    fun addHour(date: Date, number: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR, number)
        return calendar.time
    }

    /**
     * Splits the milliseconds left until expireDate into hours, minutes and seconds for the label.
     * For example, 3,725,000 ms gives hour 1, minute 2 and second 5, shown as "1 hour 2 minutes
     * and 5 seconds". Hours wrap at 24 because of the % 24.
     */
    fun updateTime(expireDate: Calendar) {
        val _this = Calendar.getInstance()
        val diff = expireDate.timeInMillis - _this.timeInMillis
        val day = diff / (24 * 60 * 60 * 1000)
        val hour = diff / (1000 * 60 * 60) % 24
        val minute = diff / (1000 * 60) % 60
        val second = diff / 1000 % 60

        // Zero hours or zero minutes drop that part of the text, and 1 takes the singular word, so
        // 65 s left reads "1 minute and 5 seconds".
        val time: String = when (hour.toInt() ) {
            0 -> ""
            1 -> "$hour hour "
            else -> "$hour hours "
        } +
            when (minute.toInt()) {
                0 -> ""
                1 -> "$minute minute and "
                else -> "$minute minutes and "
            } +
            ("$second seconds")

        binding.txtPaymentPaidIn.text = time

        // endEvent runs after the label is written, so once time is up, EXPIRED replaces the
        // countdown text on every tick.
        endEvent(_this, expireDate)
    }

    /**
     * The comparison is done on full Date values, so the expiry counts as reached from the exact
     * expiry millisecond onward.
     */
    private fun endEvent(currentdate: Calendar, eventdate: Calendar) {
        if (currentdate.time.compareTo(eventdate.time) >= 0) {
            binding.txtPaymentPaidIn.setText("EXPIRED")
            handler.removeMessages(0)
        }
    }

    /**
     * Appends one digit and reformats paymentAmount for the current currency, then updates the
     * display and the conversion. In USD, digits shift in from the right with two decimals: typing
     * 1, 2, 3 gives raw "123", which becomes "1.23" and then "$1.23".
     */
    internal fun enterAmount(keypadNum: Int) {
        if (paymentCurrency == "USD") {
            // The cap is on the amount without its "$": once it reaches 9 characters, such as
            // "123456.78", further digits are ignored and tempAmountEntered is not extended.
            if (paymentAmount.removePrefix("$").length < 9) {
                // A zero typed while the amount is "$0.00" is ignored. After a clear,
                // paymentAmount is empty, so a zero is accepted and formats as "0.00".
                paymentAmount = if (paymentAmount == "$0.00" && keypadNum == 0) {
                    "$0.00"
                } else {
                    tempAmountEntered += keypadNum
                    // A single raw digit is shown in the hundredths place, so "5" becomes "0.05".
                    if (tempAmountEntered.length == 1) {
                        "0.0" + keypadNum
                    } else if (tempAmountEntered.length == 2) {
                        "0.$tempAmountEntered"
                    } else if (tempAmountEntered.length > 2) {
                        tempAmountEntered.substring(
                            0,
                            tempAmountEntered.length - 2
                        ) + "." + tempAmountEntered.substring(
                            tempAmountEntered.length - 2,
                            tempAmountEntered.length
                        )
                    } else {
                        "$tempAmountEntered.00"
                    }
                }
            }

            // The formatter produces a bare number, so the "$" is added here.
            if (!paymentAmount.contains("$")) {
                paymentAmount = "$$paymentAmount"
            }
        } else if (paymentCurrency == "BTC") {
            // In BTC the amount always has six decimals and is capped at 10 characters for the
            // whole string. For example, raw "12" shows as "0.000012" and raw "1234567" shows as
            // "1.234567".
            if (paymentAmount.length < 10) {
                paymentAmount = if (paymentAmount == "0.000000" && keypadNum == 0) {
                    "0.000000"
                } else {
                    tempAmountEntered += keypadNum
                    if (tempAmountEntered.isEmpty()) {
                        "0.000000"
                    } else if (tempAmountEntered.length == 1) {
                        "0.00000" + tempAmountEntered
                    } else if (tempAmountEntered.length == 2) {
                        "0.0000" + tempAmountEntered
                    } else if (tempAmountEntered.length == 3) {
                        "0.000" + tempAmountEntered
                    } else if (tempAmountEntered.length == 4) {
                        "0.00" + tempAmountEntered
                    } else if (tempAmountEntered.length == 5) {
                        "0.0" + tempAmountEntered
                    } else if (tempAmountEntered.length == 6) {
                        "0." + tempAmountEntered
                    } else if (tempAmountEntered.length > 6) {
                        tempAmountEntered.substring(
                            0,
                            tempAmountEntered.length - 6
                        ) + "." + tempAmountEntered.substring(
                            tempAmountEntered.length - 6,
                            tempAmountEntered.length
                        )
                    } else {
                        tempAmountEntered
                    }
                }

                if (!paymentAmount.contains("$")) {
                    paymentAmount = "$paymentAmount"
                }
            }
        } else if (paymentCurrency == "SATS") {
            // In sats, the digits are shown as typed, with no separator and no length cap. A zero
            // is ignored while the amount is exactly "0".
            paymentAmount = if (paymentAmount == "0" && keypadNum == 0) {
                "0"
            } else {
                tempAmountEntered += keypadNum
                tempAmountEntered
            }

            paymentAmount = "$paymentAmount"
        }

        // The "$" is stripped before conversion, so the view model always receives a bare number
        // string.
        binding.txtReceiveAmount.text = paymentAmount
        calculateBtc(paymentAmount.replace("$",""))
    }

    /**
     * Removes the last raw digit and reformats the amount the same way enterAmount does. For
     * example, "$1.23" becomes raw "12" and then "$0.12". Nothing happens while tempAmountEntered
     * is empty, such as right after a currency switch.
     */
    internal fun backspace() {
        if (paymentCurrency == "USD") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered = tempAmountEntered.substring(0, tempAmountEntered.length - 1)

                // Deleting the only digit brings the USD amount back to "$0.00".
                paymentAmount = if (tempAmountEntered.isEmpty()) {
                    "0.00"
                } else if (tempAmountEntered.length == 1) {
                    "0.0$tempAmountEntered"
                } else if (tempAmountEntered.length == 2) {
                    "0.$tempAmountEntered"
                } else if (tempAmountEntered.length > 2) {
                    tempAmountEntered.substring(
                        0,
                        tempAmountEntered.length - 2
                    ) + "." + tempAmountEntered.substring(
                        tempAmountEntered.length - 2,
                        tempAmountEntered.length
                    )
                } else {
                    "$tempAmountEntered.00"
                }

                if (!paymentAmount.contains("$")) {
                    paymentAmount = "$$paymentAmount"
                }
                binding.txtReceiveAmount.text = paymentAmount
                calculateBtc(paymentAmount.replace("$",""))
            }
        } else if (paymentCurrency == "BTC") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered = tempAmountEntered.substring(0, tempAmountEntered.length - 1)

                // Deleting the only digit brings the BTC amount back to "0.000000".
                paymentAmount = if (tempAmountEntered.isEmpty()) {
                    "0.000000"
                } else if (tempAmountEntered.length == 1) {
                    "0.00000$tempAmountEntered"
                } else if (tempAmountEntered.length == 2) {
                    "0.0000$tempAmountEntered"
                } else if (tempAmountEntered.length == 3) {
                    "0.000$tempAmountEntered"
                } else if (tempAmountEntered.length == 4) {
                    "0.00$tempAmountEntered"
                } else if (tempAmountEntered.length == 5) {
                    "0.0$tempAmountEntered"
                } else if (tempAmountEntered.length == 6) {
                    "0.$tempAmountEntered"
                } else if (tempAmountEntered.length > 6) {
                    tempAmountEntered.substring(
                        0,
                        tempAmountEntered.length - 6
                    ) + "." + tempAmountEntered.substring(
                        tempAmountEntered.length - 6,
                        tempAmountEntered.length
                    )
                } else {
                    tempAmountEntered
                }

                if (!paymentAmount.contains("$")) {
                    paymentAmount = "$paymentAmount"
                }
                binding.txtReceiveAmount.text = paymentAmount
                calculateBtc(paymentAmount.replace("$",""))
            }
        } else if (paymentCurrency == "SATS") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered = tempAmountEntered.substring(0, tempAmountEntered.length - 1)
                // Deleting the last sat digit leaves paymentAmount empty. The display goes blank,
                // and calculateBtc leaves the label and button as they were.
                paymentAmount = tempAmountEntered

                if (!paymentAmount.contains("$")) {
                    paymentAmount = "$paymentAmount"
                }
                binding.txtReceiveAmount.text = paymentAmount
                calculateBtc(paymentAmount.replace("$",""))
            }
        }
    }

    /**
     * Sends the amount to the view model, then sets the conversion label and step 2 button.
     * Continuing is allowed only when btcAmount is under the cap and the USD value is at least
     * 0.05. In USD the typed amount is checked; in BTC and SATS the view model's usdAmount is
     * checked.
     */
    private fun calculateBtc(receiveAmount: String) {
        if (receiveAmount.isNotEmpty()) {
            walletViewModel.setAmount(paymentCurrency, btcRate, receiveAmount)

            // amounts of 0.042 BTC and more are not accepted
            if (walletViewModel.btcAmount.toDouble() < 0.042) {
                if (paymentCurrency == "USD") {
                    if (receiveAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(io.qualedor.R.color.red))
                        binding.txtConversionAmount.text = "Enter amount above $0.05 USD"
                        binding.btnNextStep2.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(io.qualedor.R.color.greyFont))
                        binding.btnNextStep2.isEnabled = true
                        binding.txtConversionAmount.text = "${walletViewModel.btcAmount} BTC"
                    }
                } else if (paymentCurrency == "BTC") {
                    if (walletViewModel.usdAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(io.qualedor.R.color.red))
                        binding.txtConversionAmount.text = "Enter amount above $0.05 USD"
                        binding.btnNextStep2.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(io.qualedor.R.color.greyFont))
                        binding.btnNextStep2.isEnabled = true
                        binding.txtConversionAmount.text = "${walletViewModel.satsAmount} SATS"
                    }
                } else if (paymentCurrency == "SATS") {
                    if (walletViewModel.usdAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(io.qualedor.R.color.red))
                        binding.txtConversionAmount.text = "Enter amount above $0.05 USD"
                        binding.btnNextStep2.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(io.qualedor.R.color.greyFont))
                        binding.btnNextStep2.isEnabled = true
                        binding.txtConversionAmount.text = "${toDollarString(walletViewModel.usdAmount.toDouble())} USD"
                    }
                }
            } else {
                // Above the BTC cap, only the colour changes to red; the label keeps its previous
                // text.
                binding.txtConversionAmount.setTextColor(mainContext.getColor(io.qualedor.R.color.red))
                binding.btnNextStep2.isEnabled = false
            }
        }

        // From the first computed amount onward, tapping the currency converts the current amount
        // through getCurrency instead of resetting it to zero.
        binding.layoutBtcConversion.setOnClickListener {
            getCurrency()
        }
    }

    /**
     * Converts the current amount into the next currency in the cycle USD, BTC, SATS, using the
     * view model's results. Clearing tempAmountEntered means the next digit typed starts a fresh
     * amount: for example, a converted "0.000123" BTC followed by a 5 becomes "0.000005".
     */
    private fun getCurrency() {
        if (paymentCurrency == "USD") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)

            paymentCurrency = "BTC"
            // The new paymentAmount is taken as returned by the view model, with no reformatting
            // to the keypad's six-decimal form.
            paymentAmount = walletViewModel.btcAmount
            tempAmountEntered = ""

            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "BTC"
            binding.txtConversionAmount.text = "${walletViewModel.satsAmount} SATS"
        } else if (paymentCurrency == "BTC") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)

            paymentCurrency = "SATS"
            paymentAmount = walletViewModel.satsAmount
            tempAmountEntered = ""

            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "SAT"
            binding.txtConversionAmount.text = "${toDollarString(walletViewModel.usdAmount.toDouble())} USD"
        } else if (paymentCurrency == "SATS") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)

            paymentCurrency = "USD"
            paymentAmount = toDollarString(walletViewModel.usdAmount.toDouble())
            tempAmountEntered = ""

            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "USD"
            binding.txtConversionAmount.text = "${walletViewModel.btcAmount} BTC"
        } else {
            paymentCurrency = "USD"
            binding.paymentCurrency.text = "USD"
        }
    }

    /**
     * view.parent is the bottom sheet container. Removing its tint and background lets the
     * layout's own shape show through.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // keep the sheet's background transparent
        (view.parent as View).backgroundTintMode = PorterDuff.Mode.CLEAR
        (view.parent as View).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Removes all pending polls and countdown ticks before the view goes away. Poll responses that
     * are already in flight still arrive, but they stop at the view == null check.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        handlerCountDown.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The dialog is built on mainActivity with the fragment's theme. The onBackPressed override
     * only delegates, so back behaves as it does by default.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(
            mainActivity,
            theme
        ) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // The sheet is resized and expanded only once it is shown, because design_bottom_sheet can
        // be found only after the dialog has laid out its content.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(io.qualedor.R.id.design_bottom_sheet)

            if (bottomSheet != null) {
                setupFullHeight(bottomSheet)
                BottomSheetBehavior.from(bottomSheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
                // skipCollapsed makes a downward drag hide the sheet entirely instead of stopping
                // at a collapsed height.
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
        }

        return dialog
    }

    /**
     * Replacing the height with MATCH_PARENT makes the sheet cover the whole window when expanded.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Hides the soft keyboard for this fragment's window. Its only caller is the step 1 next
     * button, once the notes field is no longer needed.
     */
    fun hideKeyboard() {
        val imm = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
