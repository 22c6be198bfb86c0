/*
 * Lets the user enter an amount, turns it into an invoice and hands that invoice to a chosen
 * wallet app, all inside one full-height bottom sheet. Setup loads wallets from Firestore in rank
 * order, then waits for a BTC price before the number pad works. Key presses build a raw digit
 * string that enterAmount and backspace format for the current unit, and calculateBtc passes it to
 * WalletViewModel to get the other units and decide whether Next is enabled. Confirming creates
 * the invoice, shows it as a QR code and as a link, and polls its status every five seconds. A
 * second handler redraws the expiry countdown each second, and onDestroyView clears both handlers.
 */
package io.qualedor.ui.home.payment.fund

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder

import io.qualedor.R
import io.qualedor.data.LightningWalletItem
import io.qualedor.databinding.FragmentWalletFundBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.shop.activity_download_strike
import io.qualedor.widget.numPad.NumPadClick

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Runs the entry, confirm, waiting and success stages in one sheet by switching the visibility of
 * layoutStep1, layoutStep2, layoutWaitingForPayment and layoutSuccess rather than navigating. All
 * amount state lives in mutable fields that the key handlers, calculateBtc and getCurrency share.
 */
class WalletFundFragment() : BottomSheetDialogFragment() {

    /**
     * Context used for preferences, toasts, dialogs, Glide and startActivity; it is set by the
     * secondary constructor, or by onAttach when the fragment was built with the no-argument
     * constructor.
     */
    internal lateinit var mainContext: Context

    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context passed to the constructor wins, and the attached context is only a fallback,
        // so mainContext is initialized before onCreateView reads it.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private val TAG = "StrikeFundFragment"

    /**
     * Holds the view binding from onCreateView on; the binding getter throws if it is read while
     * this is still null.
     */
    private var _binding: FragmentWalletFundBinding? = null

    /**
     * Wallet whose openAppPrefix builds the payment link and whose name appears in the success and
     * not-found messages; it stays null until the Firestore query returns a wallet.
     */
    var selectedWallet: LightningWalletItem? = null
    /**
     * Main-thread handler for the invoice status poll; repeatPeriod is its delay in milliseconds,
     * so a status check runs about every 5 seconds.
     */
    internal var handler = Handler(Looper.getMainLooper())
    internal val repeatPeriod = 5000L

    internal val binding get() = _binding!!

    internal val walletViewModel: WalletViewModel by viewModel()

    /**
     * A separate main-thread handler for the one-second countdown, so clearing one loop does not
     * drop the other; runnable is the poll task and is assigned only after an invoice is created.
     */
    internal var handlerCountDown = Handler(Looper.getMainLooper())
    internal lateinit var runnable: Runnable

    /**
     * paymentAmount is the formatted text shown for the current unit, while tempAmountEntered
     * holds only the raw digits typed since the last clear or unit switch; each key rebuilds both
     * together.
     */
    var paymentAmount = "$0.00"
    var tempAmountEntered = ""
    /**
     * Whole-dollar BTC price text, filled from the price call and passed to
     * WalletViewModel.setAmount; it is empty until that call succeeds.
     */
    var btcRate = ""
    /**
     * Unit of the entry, one of USD, BTC or SATS; the conversion toggle cycles through them in
     * that order.
     */
    var paymentCurrency = "USD"
    var username: String = ""

    /**
     * Assigned in onCreateView only when an auth token exists, which is also the only case in
     * which the polling code that reads it can run.
     */
    internal lateinit var remoteConfig: FirebaseRemoteConfig

    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Wallets in Firestore rank order; the first one becomes the default selection, and the same
     * list object is handed to LightningWalletsFragment.
     */
    private val lightningWallets = ArrayList<LightningWalletItem>()

    companion object {
        private const val PERMISSION_CAMERA_REQUEST = 1
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWalletFundBinding.inflate(inflater, container, false)

        val authToken = AppPreferences.getInstance(mainContext).authToken
        // Without a stored auth token, the inflated layout is returned with no listeners and no
        // data, so nothing on it responds.
        if (authToken != null) {

            remoteConfig = Firebase.remoteConfig

            checkIfFragmentAttached {
                // Only set up the screen while the fragment is attached.
                init()
            }

        }

        return binding.root
    }

    private fun init() {
        val authToken = AppPreferences.getInstance(mainContext).authToken

        binding.barTitle.text = "Fund With Wallet"

        binding.exit.isVisible = true
        // Exit closes the sheet at any stage; any poll or countdown still pending is removed when
        // the view is destroyed.
        binding.exit.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            dialog?.dismiss()
        }

        // Fetches the wallet list ordered by rank. Every control of the entry and payment flow
        // except change-wallet is wired inside this callback, so none of it works until the query
        // succeeds with at least one document.
        db.collection("lightningwallets").orderBy("rank")
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // This check makes sure lightningWallets[0] below exists; an empty or failed
                    // result leaves only exit and change-wallet active.
                    if (task.result.size() != 0) {
                        for (document in task.result) {
                            Timber.d(document.id + " => " + document.data)

                            // Each field goes through toString, so a missing field is stored as
                            // the text null instead of failing.
                            val lightningWalletItem =
                                LightningWalletItem(
                                    document.data["logo"].toString(),
                                    document.data["name"].toString(),
                                    document.data["openappprefix"].toString(),
                                    document.data["rank"].toString()
                                )
                            lightningWallets.add(lightningWalletItem)
                        }

                        // The top-ranked wallet is preselected so that payWithWallet has a prefix
                        // even if the user never opens the picker.
                        selectWallet(lightningWallets[0])

                        // The number pad listeners are attached only after the price arrives,
                        // because each key feeds calculateBtc, which needs btcRate; the failure
                        // callback is empty, so the pad stays inert if this call fails.
                        walletViewModel.getBtcCurrentPrice(authToken.toString(), {
                            // Keeps only the integer part and drops grouping commas; for example,
                            // a rate of 43,210.5678 becomes 43210.
                            btcRate = it.bpi.USD.rate.split(".")[0].replace(",", "")

                            binding.numPad.setOnNumPadClickListener(
                                NumPadClick {
                                    // on Number Pad Clicked
                                    if (!it.toString().contains("-")) { // If next num is not "-" then enterAmount number
                                        enterAmount(it)
                                    } else {
                                        // The minus key of the pad works as backspace.
                                        backspace()
                                    }
                                }
                            )

                            binding.numPad.setOnClearNumPadClickListener(
                                NumPadClick {
                                    // on Clear Clicked
                                    paymentAmount = ""
                                    // Clear resets both the formatted and the raw amount and
                                    // disables Next, but leaves paymentCurrency and the view model
                                    // amounts unchanged; paymentAmount becomes empty, not the
                                    // unit's zero text.
                                    tempAmountEntered = ""
                                    binding.btnNextStep1.isEnabled = false
                                    if (paymentCurrency == "USD") {
                                        binding.txtReceiveAmount.text = "$0.00"
                                    } else if (paymentCurrency == "BTC") {
                                        binding.txtReceiveAmount.text = "0.000000"
                                    } else if (paymentCurrency == "SATS") {
                                        binding.txtReceiveAmount.text = "0"
                                    }
                                }
                            )
                        }, {

                        })


                        binding.txtConversionAmount.text = "0.000000 BTC"

                        // Initial unit toggle, which only cycles the labels and resets the amount
                        // texts. The first call to calculateBtc replaces this listener with one
                        // that calls getCurrency, which also converts the entered amount.
                        binding.layoutBtcConversion.setOnClickListener {
                            if (paymentCurrency == "USD") {
                                paymentCurrency = "BTC"

                                binding.paymentCurrency.text = "BTC"
                                binding.txtReceiveAmount.text = "0.000000"
                                binding.txtConversionAmount.text = "0.00 SAT"
                            } else if (paymentCurrency == "BTC") {
                                paymentCurrency = "SATS"

                                binding.paymentCurrency.text = "SAT"
                                binding.txtReceiveAmount.text = "0"
                                binding.txtConversionAmount.text = "$0.00 USD"
                            } else if (paymentCurrency == "SATS") {
                                paymentCurrency = "USD"

                                binding.paymentCurrency.text = "USD"
                                binding.txtReceiveAmount.text = "$0.00"
                                binding.txtConversionAmount.text = "0.000000 BTC"
                            } else {
                                paymentCurrency = "USD"
                                binding.paymentCurrency.text = "USD"
                            }

                        }

                        binding.btnNextStep1.setOnClickListener {
                            it.performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )

                            // Next checks the view model's usdAmount from the last setAmount, not
                            // paymentAmount, so the check is in dollars whichever unit was typed.
                            if (walletViewModel.usdAmount == "0.00" || walletViewModel.usdAmount == "") {
                                Toast.makeText(mainContext, "Please enter an amount.", Toast.LENGTH_SHORT).show()
                            } else {
                                binding.barTitle.text = "Confirm Deposit"

                                binding.backArrow.isVisible = true
                                // Back only swaps the two step layouts; the entered amount and the
                                // Next state stay as they were.
                                binding.backArrow.setOnClickListener {
                                    binding.backArrow.isVisible = false

                                    binding.layoutStep1.isVisible = true
                                    binding.layoutStep2.isVisible = false
                                }

                                binding.layoutStep1.isVisible = false
                                binding.layoutStep2.isVisible = true

                                binding.txtFundAmount.text = walletViewModel.usdAmount.toDouble().toDollarString()
                                binding.btnConfirmDeposit.text = "Deposit ${walletViewModel.usdAmount.toDouble().toDollarString()}"
                            }
                        }

                        // Step 2
                        binding.btnConfirmDeposit.setOnClickListener {
                            it.performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )

                            // btcAmount is typed as Any here and compared with the empty string;
                            // an empty value means nothing was converted, and the tap does
                            // nothing.
                            val satsAmount: Any = walletViewModel.btcAmount
                            if (satsAmount != "") {
                                // The button stays disabled while the request runs, so a second
                                // tap cannot create a second invoice; the failure callback enables
                                // it again.
                                binding.btnConfirmDeposit.text = "Loading..."
                                binding.btnConfirmDeposit.isEnabled = false

                                binding.layoutPaymentNeedPay.isVisible = true
                                binding.txtPaymentPaidIn.text = "Loading..."

                                // The request carries the token, the dollar amount,
                                // walletViewModel.btcAmount as the amount value, and a fixed
                                // description; on success it switches to the waiting screen.
                                walletViewModel.createInvoice(
                                    authToken.toString(),
                                    walletViewModel.usdAmount,
                                    satsAmount.toString(),
                                    "Spark Wallet Deposit\u26a1\ufe0f",
                                    {
                                        val invoiceResponse = it

                                        binding.barTitle.text = "Deposit With Wallet"

                                        // Waiting for payment
                                        binding.backArrow.isVisible = false

                                        // From here on, the confirm step is hidden and the back
                                        // arrow stays off, so the user cannot return to editing
                                        // the amount for this invoice.
                                        binding.layoutStep2.isVisible = false
                                        binding.layoutWaitingForPayment.isVisible = true

                                        val invoice = it.invoice

                                        // The QR content is the invoice text alone;
                                        // MultiFormatWriter builds a 225 by 225 matrix and
                                        // BarcodeEncoder turns it into a bitmap.
                                        val qrCode = with(StringBuilder()) {
                                            append(invoice)
                                        }.toString()

                                        val writer = MultiFormatWriter()
                                        try {
                                            val matrix: BitMatrix =
                                                writer.encode(qrCode, BarcodeFormat.QR_CODE, 225, 225)
                                            val encoder = BarcodeEncoder()
                                            val bitmap: Bitmap = encoder.createBitmap(matrix)

                                            binding.qrCodeIV.setImageBitmap(bitmap)
                                        } catch (e: WriterException) {
                                            e.printStackTrace()
                                        }

                                        // Opens the selected wallet at once; the button below
                                        // repeats the same launch if the user comes back without
                                        // paying.
                                        payWithWallet(invoice.toString())

                                        binding.btnPayWithWallet.setOnClickListener {
                                            payWithWallet(invoice.toString())
                                        }

                                        binding.btnCancel.setOnClickListener {
                                            // Disabled while the cancel request runs. Success
                                            // shows a dialog whose button closes both that dialog
                                            // and this sheet; failure restores the button and
                                            // shows the error message as a toast.
                                            binding.btnCancel.isEnabled = false
                                            binding.btnCancel.text = "Loading..."

                                            walletViewModel.cancelInvoice(
                                                authToken.toString(),
                                                invoice.toString(),
                                                {
                                                    MaterialAlertDialogBuilder(mainContext)
                                                        .setTitle("Payment Canceled")
                                                        .setMessage("Deposit has been canceled.")
                                                        .setPositiveButton("Okay") { paymentDialog, _ ->
                                                            paymentDialog.dismiss()
                                                            dialog?.dismiss()
                                                        }.show()
                                                },
                                                { msg ->
                                                    binding.btnCancel.isEnabled = true
                                                    binding.btnCancel.text = "Cancel Deposit"

                                                    Toast.makeText(mainContext, msg.toString(), Toast.LENGTH_SHORT).show()
                                                }
                                            )
                                        }

                                        // The invoice is also shown as text so it can be copied
                                        // for a wallet that the link cannot reach.
                                        binding.btcAddressUrl.text = invoice
                                        binding.txtCopyAddress.setOnClickListener {
                                            Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT).show()

                                            // getSystemService may return null; the copy is then
                                            // skipped without notice, although the toast above has
                                            // already appeared.
                                            val clipboard: ClipboardManager? =
                                                ContextCompat.getSystemService(mainContext, ClipboardManager::class.java)
                                            val clip = ClipData.newPlainText(
                                                "strikeAddressInvoice",
                                                invoice
                                            )
                                            clipboard?.setPrimaryClip(clip)
                                        }

                                        // End payment

                                        // End step 2
                                        val id = it.id

                                        // Poll task. It fetches the payment by invoice id,
                                        // restarts the countdown from the payment's time plus the
                                        // configured number of hours, and then either shows
                                        // success or schedules itself again after repeatPeriod.
                                        runnable = Runnable {
                                            walletViewModel.getPaymentInfo(authToken.toString(), id.toString(), {
                                                // The callback can arrive after the sheet is gone;
                                                // returning here stops both the binding access and
                                                // any further polling.
                                                if (!isAdded) return@getPaymentInfo
                                                var status = it.status.toString().lowercase(Locale.ROOT)

                                                val dateTime = it.time
                                                // This pattern reads an ISO 8601 timestamp with
                                                // milliseconds and a zone offset; parse throws if
                                                // the text does not match.
                                                val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

                                                val sdf = SimpleDateFormat(pattern)
                                                val date = sdf.parse(dateTime)

                                                val sdf2 = SimpleDateFormat("yyyy-MM-dd")
                                                val date2 = sdf2.format(date)

                                                val oldDate = sdf.parse(dateTime)

                                                // Number of hours added to the payment time to get
                                                // its expiry, read from Remote Config as a long and
                                                // narrowed to Int.
                                                var hourlyLimit =
                                                    remoteConfig.getLong("lnbcExpirationHourlyLimit").toInt()
                                                // Fall back to one hour when the remote value is unset.
                                                if (hourlyLimit == 0) {
                                                    hourlyLimit = 1
                                                }

                                                // For example, with a limit of 2, a time of 10:15:00
                                                // gives an expiry of 12:15:00, which cal carries
                                                // into the countdown.
                                                val newDate = addHour(oldDate, hourlyLimit)

                                                val cal = GregorianCalendar.getInstance()
                                                cal.time = newDate

                                                // Each poll response restarts the one-second ticker that
                                                // redraws the countdown to the expiry time.
                                                handlerCountDown.removeCallbacksAndMessages(null)
                                                handlerCountDown.post(object : Runnable {
                                                    override fun run() {
                                                        // The ticker reschedules itself before it draws, so
                                                        // it fires every second until handlerCountDown is
                                                        // cleared by the next poll response or by
                                                        // onDestroyView.
                                                        handlerCountDown.postDelayed(this, 1000)

                                                        updateTime(cal)
                                                    }
                                                })

                                                // A paid status ends the loop: nothing is posted
                                                // again, and the success layout shows the dollar
                                                // amount and the wallet name. Any other status keeps
                                                // polling.
                                                if (status == "paid") {
                                                    binding.layoutWaitingForPayment.isVisible = false
                                                    binding.layoutSuccess.isVisible = true

                                                    binding.txtAmountSent.text =
                                                        "You've deposited ${
                                                            walletViewModel.usdAmount.toDouble().toDollarString()
                                                        } from ${selectedWallet?.name}"
                                                    binding.lottieSuccess.playAnimation()
                                                    binding.btnClose.setOnClickListener {
                                                        dialog?.dismiss()
                                                    }

                                                } else {
                                                    handler.postDelayed(
                                                        runnable,
                                                        repeatPeriod
                                                    )
                                                }
                                            }, {
                                                // Errors are retried at the same period as long as
                                                // the fragment is still added.
                                                if (isAdded) {
                                                    handler.postDelayed(runnable, repeatPeriod)
                                                }
                                            })
                                        }
                                        // The first status check runs 5 seconds after the invoice
                                        // is shown, not at once.
                                        handler.postDelayed(runnable, repeatPeriod)

                                    },
                                    {
                                        // Invoice creation failed: the message is shown and the
                                        // confirm button gets back its label, so the user can try
                                        // again.
                                        Toast.makeText(mainContext, it.toString(), Toast.LENGTH_SHORT).show()

                                        binding.btnConfirmDeposit.isEnabled = true
                                        binding.btnConfirmDeposit.text = "Deposit ${walletViewModel.usdAmount.toDouble().toDollarString()}"

                                    }
                                )
                            }
                        }
                    }
                } else {
                    Timber.d("Error getting documents: + ${task.exception}")
                }
            }

        // Opens the wallet picker with whatever the list holds at tap time; the choice is applied
        // only when that sheet is dismissed.
        binding.btnChangeWallet.setOnClickListener {
            val lightningWalletsFragment = LightningWalletsFragment(mainContext, lightningWallets)
            lightningWalletsFragment.show(requireActivity().supportFragmentManager, lightningWalletsFragment.tag)
            selectCardAfterDismiss(lightningWalletsFragment)
        }
    }

    /**
     * Waits one second so that the picker's dialog exists, then replaces its dismiss listener. The
     * new listener first calls the picker's own onDismiss to keep its normal teardown, then
     * applies WalletViewModel.selectedLightningWallet if the picker has set one.
     */
    private fun selectCardAfterDismiss(fragment: BottomSheetDialogFragment) {
        Handler().postDelayed({
            fragment.dialog?.setOnDismissListener {
                fragment.onDismiss(it)
                if (WalletViewModel.selectedLightningWallet != null) {
                    selectWallet(WalletViewModel.selectedLightningWallet!!)
                }
            }
        }, 1000)
    }

    /**
     * Stores the choice for payWithWallet and the success text, shows its name, and loads its logo
     * into the header with Glide.
     */
    private fun selectWallet(lightningWallet: LightningWalletItem) {
        selectedWallet = lightningWallet
        Glide.with(mainContext).asBitmap().load(lightningWallet.logo).into(binding.selectedWalletIV)
        binding.walletNameTV.text = lightningWallet.name
    }

    /**
     * Builds a link from the selected wallet's openAppPrefix followed by the invoice and opens it
     * with ACTION_VIEW, so whichever installed app handles that scheme receives the invoice; for
     * example, prefix x: and invoice abc give x:abc.
     */
    internal fun payWithWallet(invoice: String) {
        val address = with(StringBuilder()) {
            append(selectedWallet?.openAppPrefix)
            append(invoice)
        }.toString()

        try {
            val uri: Uri = Uri.parse(address)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            mainContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app handles the link, every wallet except the one name compared below gets a
            // not-found dialog and the method returns; that name, or an exception whose message
            // lacks this text, falls through to start activity_download_strike.
            if (e.localizedMessage.lowercase(Locale.ROOT).contains("no activity found")) {
                if (selectedWallet?.name != "Strike") {
                    MaterialAlertDialogBuilder(mainContext)
                        .setTitle("Wallet not found!")
                        .setMessage("${selectedWallet?.name} was not found to open this payment.")
                        .setPositiveButton("Okay") { paymentDialog, _ ->
                            paymentDialog.dismiss()
                        }
                        .show()

                    return
                }
            }

            val navScreen = Intent(context, activity_download_strike::class.java)
            mainContext.startActivity(navScreen)
        }
    }

    /**
     * Returns true when the package manager knows packageName; NameNotFoundException means it is
     * not installed and gives false.
     */
    private fun applicationIsInstall(packageName: String): Boolean {
        var appInstalled = false

        try {
            mainContext.packageManager.getApplicationInfo(packageName, 0)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return appInstalled

    }

    /**
     * Adds the hours through Calendar, so day and month roll over; for example, 23:30 plus 1 gives
     * 00:30 of the next day.
     */
    fun addHour(date: Date?, hours: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR, hours)
        return calendar.time
    }

    /**
     * Turns the time left until expireDate into text, then lets endEvent replace that text once
     * the moment has passed.
     */
    fun updateTime(expireDate: Calendar) {
        val calendar = Calendar.getInstance()

        // get difference
        val difference = expireDate.timeInMillis - calendar.timeInMillis
        // Hours wrap at 24, and minutes and seconds at 60, so only the part below one day is
        // shown. For example, 3,725,000 ms left gives 1 hour, 2 minutes and 5 seconds, printed as
        // 1 hour 2 minutes and 5 seconds.
        val days = difference / (1000 * 60 * 60 * 24)
        val hours = difference / (1000 * 60 * 60) % 24
        val minutes = difference / (1000 * 60) % 60
        val seconds = difference / 1000 % 60

        var time = ""
        // A zero hour or minute part is left out entirely, and a value of exactly 1 takes the
        // singular word; seconds are always printed with the plural word.
        if (hours.toInt() == 0) {
        } else if (hours.toInt() == 1) {
            time += "$hours hour "
        } else {
            time += "$hours hours "
        }

        if (minutes.toInt() == 0) {
        } else if (minutes.toInt() == 1) {
            time += "$minutes minute and "
        } else {
            time += "$minutes minutes and "
        }

        time += "$seconds seconds"

        binding.txtPaymentPaidIn.text = time

        endEvent(calendar, expireDate)
    }

    /**
     * Once the current time reaches or passes eventdate, the countdown text becomes EXPIRED;
     * because this runs after updateTime sets its text, EXPIRED is what stays on screen on each
     * tick after expiry.
     */
    private fun endEvent(currentdate: Calendar, eventdate: Calendar) {
        if (currentdate.time.compareTo(eventdate.time) >= 0) {
            binding.txtPaymentPaidIn.text = "EXPIRED"
            handler.removeMessages(0)
        }
    }

    /**
     * Adds one digit and reformats it for the unit. USD treats the digits as cents, so typing 1,
     * 2, 3 shows $0.01, $0.12 and then $1.23. BTC treats them as millionths, so 1 then 2 shows
     * 0.000001 and 0.000012, and the seven digits 1234567 give 1.234567. SATS shows the digits
     * unchanged. The result is displayed and passed to calculateBtc without the dollar sign.
     */
    internal fun enterAmount(keypadNum: Int) {
        if (paymentCurrency == "USD") {
            // Input stops once the shown amount, without the dollar sign, reaches 9 characters;
            // 12345.67 has 8 and accepts one more digit, giving 123456.78.
            if (paymentAmount.removePrefix("$").length < 9) { // 9 Max character.
                // A zero on an untouched $0.00 entry is ignored, which keeps leading zeros out of
                // tempAmountEntered on a fresh entry.
                if (paymentAmount == "$0.00" && keypadNum == 0) {
                    paymentAmount = "$0.00"
                } else {
                    tempAmountEntered += keypadNum

                    paymentAmount =
                        if (tempAmountEntered.length == 1) {
                            "0.0$keypadNum"
                        } else if (tempAmountEntered.length == 2) {
                            "0.$tempAmountEntered"
                        } else if (tempAmountEntered.length > 2) {
                            val dollarAmount = tempAmountEntered.substring(0, tempAmountEntered.length - 2)
                            val centAmount = tempAmountEntered.substring(tempAmountEntered.length - 2, tempAmountEntered.length)
                            "$dollarAmount.$centAmount"
                        } else {
                            "${tempAmountEntered}.00"
                        }
                }
            }

            if (!paymentAmount.contains("$")) {
                paymentAmount = "$$paymentAmount"
            }
        } else if (paymentCurrency == "BTC") {
            // BTC entry stops when the formatted text reaches 10 characters, such as 123.456789;
            // the digit is appended only inside this check.
            if (paymentAmount.length < 10) {
                if (paymentAmount == "0.000000" && keypadNum == 0) {
                    paymentAmount = "0.000000"
                } else {
                    tempAmountEntered += keypadNum

                    paymentAmount =
                        if (tempAmountEntered.isNotEmpty()) {
                            if (tempAmountEntered.length == 1) {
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
                                val dollarAmount = tempAmountEntered.substring(0, tempAmountEntered.length - 6)
                                val centAmount = tempAmountEntered.substring(tempAmountEntered.length - 6, tempAmountEntered.length)
                                "$dollarAmount.$centAmount"
                            } else {
                                tempAmountEntered.toString()
                            }
                        } else {
                            "0.000000"
                        }
                }

                if (!paymentAmount.contains("$")) {
                    paymentAmount = paymentAmount.toString()
                }
            }
        } else if (paymentCurrency == "SATS") {
            // SATS has no length cap and no scaling; the amount is the digit string itself.
            if (paymentAmount == "0" && keypadNum == 0) {
                paymentAmount = "0"
            } else {
                tempAmountEntered += keypadNum
                paymentAmount = tempAmountEntered
            }

            paymentAmount = paymentAmount.toString()
        }

        // Assign UI
        binding.txtReceiveAmount.text = paymentAmount

        // The dollar sign is removed so the view model receives a plain number such as 1.23.
        calculateBtc(paymentAmount.replace("$", ""))
    }

    /**
     * Removes the last raw digit, rebuilds the formatted text with the same rules as enterAmount,
     * and recomputes the conversions; with no digits left the tap does nothing.
     */
    internal fun backspace() {
        if (paymentCurrency == "USD") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered =
                    tempAmountEntered.substring(
                        0,
                        tempAmountEntered.length - 1
                    )

                // USD example: the digits 123, shown as $1.23, become 12, shown as $0.12; removing
                // the last digit gives $0.00.
                paymentAmount =
                    if (tempAmountEntered.isNotEmpty()) {
                        if (tempAmountEntered.length == 1) {
                            "0.0$tempAmountEntered"
                        } else if (tempAmountEntered.length == 2) {
                            "0.$tempAmountEntered"
                        } else if (tempAmountEntered.length > 2) {
                            val dollarAmount =
                                tempAmountEntered.substring(
                                    0,
                                    tempAmountEntered.length - 2
                                )
                            val centAmount =
                                tempAmountEntered.substring(
                                    tempAmountEntered.length - 2,
                                    tempAmountEntered.length
                                )
                            "$dollarAmount.$centAmount"
                        } else {
                            "${tempAmountEntered}.00"
                        }
                    } else {
                        "0.00"
                    }

                if (!paymentAmount.contains("$")) {
                    paymentAmount = "$$paymentAmount"
                }

                // Assign UI
                binding.txtReceiveAmount.text = paymentAmount

                calculateBtc(paymentAmount.replace("$", ""))
            }
        } else if (paymentCurrency == "BTC") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered =
                    tempAmountEntered.substring(
                        0,
                        tempAmountEntered.length - 1
                    )

                // BTC example: 1234567, shown as 1.234567, becomes 123456, shown as 0.123456.
                paymentAmount =
                    if (tempAmountEntered.isEmpty()) {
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
                        val dollarAmount =
                            tempAmountEntered.substring(
                                0,
                                tempAmountEntered.length - 6
                            )
                        val centAmount =
                            tempAmountEntered.substring(
                                tempAmountEntered.length - 6,
                                tempAmountEntered.length
                            )
                        "$dollarAmount.$centAmount"
                    } else {
                        tempAmountEntered.toString()
                    }

                if (!paymentAmount.contains("$")) {
                    paymentAmount = paymentAmount.toString()
                }

                // Assign UI
                binding.txtReceiveAmount.text = paymentAmount

                calculateBtc(paymentAmount.replace("$", ""))
            }
        } else if (paymentCurrency == "SATS") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered =
                    tempAmountEntered.substring(
                        0,
                        tempAmountEntered.length - 1
                    )

                // Removing the last SATS digit leaves an empty string; calculateBtc then skips the
                // conversion but still replaces the toggle listener.
                paymentAmount = tempAmountEntered

                if (!paymentAmount.contains("$")) {
                    paymentAmount = paymentAmount.toString()
                }

                // Assign UI
                binding.txtReceiveAmount.text = paymentAmount

                calculateBtc(paymentAmount.replace("$", ""))
            }
        }
    }

    /**
     * Passes the unit, btcRate and amount to setAmount, then reads the view model's btcAmount,
     * satsAmount and usdAmount as numbers to update the secondary line and decide Next. Next is
     * enabled only when btcAmount is under 0.042 and satsAmount is at least 50; otherwise the line
     * turns red.
     */
    private fun calculateBtc(amount: String) {
        if (amount.isNotEmpty()) {
            walletViewModel.setAmount(paymentCurrency, btcRate, amount)

            // At 0.042 BTC or more, the line only turns red and Next is disabled; its text keeps
            // whatever was shown last.
            if (walletViewModel.btcAmount.toDouble() < 0.042) {
                // The secondary line shows a different unit for each entry unit: BTC for USD
                // entry, SATS for BTC entry and dollars for SATS entry.
                if (paymentCurrency == "USD") {
                    if (walletViewModel.satsAmount.toDouble() < 50) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                        binding.txtConversionAmount.text = "Enter amount above 50 SATS"

                        binding.btnNextStep1.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.greyFont))
                        binding.btnNextStep1.isEnabled = true
                        binding.txtConversionAmount.text = "${walletViewModel.btcAmount} BTC"
                    }
                } else if (paymentCurrency == "BTC") {
                    if (walletViewModel.satsAmount.toDouble() < 50) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                        binding.txtConversionAmount.text = "Enter amount above 50 SATS"

                        binding.btnNextStep1.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.greyFont))
                        binding.btnNextStep1.isEnabled = true
                        binding.txtConversionAmount.text = "${walletViewModel.satsAmount} SATS"
                    }
                } else if (paymentCurrency == "SATS") {
                    if (walletViewModel.satsAmount.toDouble() < 50) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                        binding.txtConversionAmount.text = "Enter amount above 50 SATS"

                        binding.btnNextStep1.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.greyFont))
                        binding.btnNextStep1.isEnabled = true
                        binding.txtConversionAmount.text = "${walletViewModel.usdAmount.toDouble().toDollarString()} USD"
                    }
                }
            } else {
                binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))

                binding.btnNextStep1.isEnabled = false
            }
        }

        // Each call installs the toggle listener again as getCurrency, which is how the converting
        // toggle replaces the one set in init.
        binding.layoutBtcConversion.setOnClickListener {
            getCurrency()
        }
    }

    /**
     * Cycles the unit from USD to BTC to SATS and back to USD, first converting the current
     * paymentAmount with setAmount so the amount carries over into the new unit. tempAmountEntered
     * is cleared, so the next digit starts a new entry instead of extending the converted value.
     */
    private fun getCurrency() {
        if (paymentCurrency == "USD") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)

            paymentCurrency = "BTC"
            // paymentAmount now holds the view model's converted text, not digits the user typed.
            paymentAmount = walletViewModel.btcAmount
            tempAmountEntered = ""

            // Assign UI
            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "BTC"
            binding.txtConversionAmount.text = "${walletViewModel.satsAmount} SATS"

        } else if (paymentCurrency == "BTC") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)

            paymentCurrency = "SATS"
            paymentAmount = walletViewModel.satsAmount
            tempAmountEntered = ""

            // Assign UI
            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "SAT"
            binding.txtConversionAmount.text = "${walletViewModel.usdAmount.toDouble().toDollarString()} USD"
        } else if (paymentCurrency == "SATS") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)

            paymentCurrency = "USD"
            paymentAmount = walletViewModel.usdAmount.toDouble().toDollarString()
            tempAmountEntered = ""

            // Assign UI
            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "USD"
            binding.txtConversionAmount.text = "${walletViewModel.btcAmount} BTC"
        } else {
            // Any unknown unit falls back to USD without converting.
            paymentCurrency = "USD"
            binding.paymentCurrency.text = "USD"
        }
    }

    /**
     * Makes the container that hosts this layout transparent by clearing its tint and color, so
     * only the layout's own background is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val parent = view.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Builds the sheet dialog so that, once shown, it is stretched to full height, opened expanded
     * and set to skip the collapsed state when it is hidden.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {

        val bottomSheetDialog = object : BottomSheetDialog(this.requireActivity(), this.theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        bottomSheetDialog.setOnShowListener {
            // The sheet's container view exists only once the dialog is showing, which is why the
            // sizing runs in the show listener.
            val view: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            if (view != null) {
                setupFullHeight(view)
                BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED //The expanded state is when the bottom sheet is visible to the user.
                BottomSheetBehavior.from(view).skipCollapsed = true
            }
        }
        return bottomSheetDialog
    }

    /**
     * Sets the sheet view's height to MATCH_PARENT and assigns the params back so the change takes
     * effect.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Hides the soft keyboard using this fragment's view token; requireActivity throws if the
     * fragment is not attached.
     */
    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = view
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Removes every pending poll and countdown callback before the view goes, so neither loop
     * touches binding after this point.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        handlerCountDown.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
