/*
 * Runs a full-height bottom sheet that takes a payee, lets the user enter an amount and confirm,
 * then submits the payment through WalletViewModel. The payee can be typed, picked from a user
 * search, scanned from a QR code, or passed in as an invoice. Each step is its own layout
 * (layoutStep1 payee, layoutStep2 amount, layoutStep3 confirm, layoutScan camera,
 * layoutPaymentSuccess), shown or hidden by visibility. The chosen payee and amount live in
 * mutable string fields that the text watcher, openPayWithUrl, openPayWithLightningEmail, the num
 * pad handlers and pay all read and write. Amounts are converted with walletViewModel.setAmount,
 * and calculateBtc checks the results against limits before it enables the next button. The scan
 * path binds CameraX preview and ML Kit analysis use cases, then sends decoded barcode values into
 * openPayWithUrl.
 */
package io.qualedor.ui.home.payment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import io.qualedor.R
import io.qualedor.databinding.FragmentPayBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.commaToPeriod
import io.qualedor.extension.to2DecimalString
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.User
import io.qualedor.repo.data.getLnUrlDetailsResponse
import io.qualedor.ui.home.barcode.CameraXViewModel
import io.qualedor.utils.usersAdapter
import io.qualedor.widget.numPad.NumPadClick
import io.qualedor.widget.numPad.numPadClickListener

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executors

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The no-argument constructor is the one the system uses when it recreates the fragment. The
 * secondary constructor seeds the fields directly. Otherwise onAttach fills the activity and
 * context, and onCreate restores the rest from saved state.
 */
class PayFragment() : BottomSheetDialogFragment() {

    /**
     * Used to build the dialog, hide the keyboard, request the camera permission and post user
     * list updates to the UI thread. It is set by the secondary constructor, or by onAttach when
     * that constructor was not used.
     */
    private lateinit var mainActivity: Activity
    internal lateinit var mainContext: Context
    /**
     * When non-empty, init hides the payee step, titles the sheet "Confirm Request" and hands this
     * value straight to openPayWithUrl.
     */
    private lateinit var invoiceToOpen: String
    /**
     * When true, init hides the payee step, shows the scan layout and starts the camera one second
     * later.
     */
    private var openQrCodeScanner: Boolean = false
    /**
     * This value is saved and restored with the instance state. The routing decisions in
     * openPayWithUrl and the step 2 handler use local values of the same name, not this field.
     */
    internal var getFee: Boolean = false

    /**
     * Stores every constructor argument so init can act on them once the view is created. Nothing
     * here touches views, because the binding does not exist yet.
     */
    constructor(mainActivity: Activity, mainContext: Context, invoiceToOpen: String, openQrCodeScanner: Boolean, getFee: Boolean) : this() {
        this.mainActivity = mainActivity
        this.mainContext = mainContext
        this.invoiceToOpen = invoiceToOpen
        this.openQrCodeScanner = openQrCodeScanner
        this.getFee = getFee
    }

    /**
     * Fills mainActivity and mainContext only when the secondary constructor did not, as after
     * recreation by the system. Values passed to the constructor are never overwritten.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mainActivity.isInitialized) {
            mainActivity = requireActivity()
            mainContext = context
        }
    }

    /**
     * Reads back the three keys written in onSaveInstanceState, so the key strings in both methods
     * must match. On first creation the bundle is null and the constructor values stay. A missing
     * invoice key falls back to an empty string, which init treats as "no invoice".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            invoiceToOpen = savedInstanceState.getString("invoiceToOpen", "")
            openQrCodeScanner = savedInstanceState.getBoolean("openQrCodeScanner")
            getFee = savedInstanceState.getBoolean("getFee")
        }
    }

    /**
     * Persists the values that init branches on, so a recreated sheet reopens the same invoice or
     * scanner. onCreate reads these keys back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("invoiceToOpen", invoiceToOpen)
        outState.putBoolean("openQrCodeScanner", openQrCodeScanner)
        outState.putBoolean("getFee", getFee)
    }

    /**
     * Set true just before leaving step 1. openPayWithUrl then shows a back arrow that returns to
     * step 1 and re-enables the Next button.
     */
    var hasNavigation: Boolean = false
    /**
     * Filled by getLnUrlDetails. calculateBtc reads its sendable and withdrawable bounds. While it
     * is null, each bound falls back to 0.0.
     */
    var lnUrlDetails: getLnUrlDetailsResponse? = null
    /**
     * Set true by the use-max button. Any num pad digit or backspace sets it back to false.
     */
    var sendMaxBalance: Boolean = false

    /**
     * Created in onCreateView. The binding accessor below throws a NullPointerException if it is
     * used before that.
     */
    private var _binding: FragmentPayBinding? = null
    internal val binding get() = _binding!!

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Delivered by the LiveData of CameraXViewModel inside setupCamera. Both bind methods return
     * early while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * These use cases are kept so that binding again first unbinds the earlier instance instead of
     * stacking a second one on the lifecycle.
     */
    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var cameraSelector: CameraSelector? = null

    /**
     * Turned into cameraSelector by setupCamera, before either use case is bound.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Holds either the delayed camera start from init or the permission poll from setupCamera. The
     * poll posts itself again until the permission is granted, so it refers to this field rather
     * than to a local.
     */
    private lateinit var runnable: Runnable
    /**
     * Runs on the main looper, so posted runnables may touch views. onDestroyView removes all of
     * its callbacks.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * The delay, in milliseconds, between checks of the camera permission in setupCamera's poll.
     */
    private val repeatPeriod: Long = 1000

    /**
     * The entered amount as display text in the current unit. USD looks like "$1.23", BTC has six
     * decimals such as "0.000005", and SATS is a plain integer.
     */
    var paymentAmount = "$0.00"
    /**
     * The raw digits typed so far. enterAmount and backspace rebuild paymentAmount from this
     * string, and getCurrency clears it when the unit changes.
     */
    var tempAmountEntered = ""
    var btcAmountToPay = ""
    /**
     * Always "USD", "BTC" or "SATS" in this code. Note that the label shows "SAT" for the last
     * one.
     */
    var paymentCurrency = "USD"
    /**
     * The USD price as a whole-dollar string without commas; for example, a rate of "27,345.67"
     * becomes "27345". It is filled when init's price request succeeds and passed to every
     * setAmount call in calculateBtc and getCurrency.
     */
    var btcRate = ""
    /**
     * The payee that pay submits to. openPayWithUrl, the step 1 button and the user list all
     * overwrite it.
     */
    var bitcoinAddressToPay = ""
    /**
     * Filled asynchronously from getLnurlPay when an unverified user is picked. When it is
     * non-empty, the step 1 button validates it instead of using the typed text.
     */
    var userLnurlToPay = ""
    /**
     * Set when the typed text contains "@" or when a picked user's lightningIcon contains "@". In
     * the step 1 button it takes priority over both other payee sources.
     */
    var userEmailAddressToPay = ""
    /**
     * Set only when a verified user is picked. The confirm and success screens then show it in
     * place of the raw address.
     */
    var username = ""
    /**
     * Empty until getLnUrlDetails succeeds. Once set, calculateBtc checks LNURL bounds, the
     * confirm button sends milliSatsAmount, and pay calls lnUrlPay or lnUrlWithdraw instead of
     * walletViewModel.pay.
     */
    var lnUrlTag = ""
    /**
     * The lightning address exactly as given to openPayWithLightningEmail, with its case kept.
     * lnUrlPay sends to this value.
     */
    var lnUrlCallback = ""

    /**
     * Supplied by Koin. It holds the converted amounts read throughout this class and runs all the
     * network calls.
     */
    internal val walletViewModel: WalletViewModel by viewModel()
    private val cameraXViewModel: CameraXViewModel by viewModel()

    /**
     * Fills DisplayMetrics from the preview view's display and hands its size to aspectRatio. When
     * the display is null, the metrics keep their default zeros.
     */
    private fun getScreenAspectRatio(): Int {
        val metrics = DisplayMetrics().also { binding.previewView?.display?.getRealMetrics(it) }
        return aspectRatio(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Creates the binding before calling init, because init immediately sets texts and listeners
     * on it. init runs only if the fragment is attached, which mainContext and mainActivity depend
     * on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPayBinding.inflate(inflater, container, false)
        this.checkIfFragmentAttached { init() }
        return binding.root
    }

    /**
     * Wires every listener and starts the price request. The order matters. The text watcher is
     * installed before openPayWithUrl can call setText on addressET. The invoice and scanner paths
     * run before the price request returns. The num pad is enabled only after btcRate is known.
     */
    private fun init() {
        val token = AppPreferences.getInstance(mainContext).getAuthToken()
        remoteConfig = Firebase.remoteConfig

        binding.barTitle.text = "Pay"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            binding.exit.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        // Routes the typed payee. An empty field resets the payee state, one or two characters do
        // nothing, "@" marks a lightning address, and anything else starts a user search.
        binding.addressET.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Spaces are ignored when measuring, so "  " counts as empty and "a b" counts as
                // two characters.
                val length = binding.addressET.text.toString().replace(" ", "").length
                // Clearing the field drops any lnurl or email picked earlier. The step 1 button
                // then falls back to the raw text.
                if (length == 0) {
                    userLnurlToPay = ""
                    userEmailAddressToPay = ""
                    binding.layoutNotes.visibility = View.VISIBLE
                    binding.usersRV.visibility = View.GONE
                    binding.addressET.setTextColor(mainContext.getColor(R.color.white))
                    binding.addressET.typeface = ResourcesCompat.getFont(mainContext, R.font.colfax_light)
                }
                else if (length > 2) {
                    // Text with "@" is taken as a lightning address. The method returns before any
                    // user search, and the result list is hidden.
                    if(binding.addressET.text.toString().replace(" ", "").contains("@")){
                        userEmailAddressToPay = binding.addressET.text.toString()
                        binding.layoutNotes.visibility = View.VISIBLE
                        binding.usersRV.visibility = View.GONE
                        return
                    }
                    binding.usersRV.visibility = View.VISIBLE
                    // Sends the unmodified text, spaces included, as the query. A success replaces
                    // the list through initUsers; an error is ignored and the previous list stays.
                    walletViewModel.searchUser(
                        token.toString(),
                        text.toString(),
                        { userSearchResponse ->

                            val users = userSearchResponse.users ?: ArrayList()
                            initUsers(users)
                        },
                        {
                        }
                    )
                }

            }
        })


        // An invoice passed in skips the payee step. openPayWithUrl then decides which step to
        // show once its request answers.
        if (invoiceToOpen.isNotEmpty()) {
            binding.barTitle.text = "Confirm Request"
            binding.layoutStep1.visibility = View.GONE
            openPayWithUrl(invoiceToOpen)
        }

        // The scanner opened at construction hides step 1. The keyboard is closed first so it does
        // not cover the preview.
        if (openQrCodeScanner) {
            hideKeyboard()
            binding.layoutStep1.visibility = View.GONE
            binding.layoutScan.visibility = View.VISIBLE
            binding.barTitle.text = "Scan Code"
            runnable = Runnable {
                setupCamera()
            }
            // Camera setup is posted one second later instead of run here. The bind methods return
            // early while previewView has no display, which is the case while onCreateView is
            // still running.
            handler.postDelayed(runnable, 1000)
        }



        // The rate is cut to whole dollars before use. The balance request and the num pad
        // listeners are started only inside this success callback. Until the price arrives, digits
        // typed on the pad have no listener. A failure is ignored, which leaves the pad without
        // listeners.
        walletViewModel.getBtcCurrentPrice(
            token.toString(),
            { btcCurrentPrice ->
                btcRate =
                    btcCurrentPrice.bpi.USD.rate.split(".")[0].replace(
                        ",",
                        ""
                    )
                walletViewModel.getWalletBalance(
                    token.toString(),
                    PayFragmentInitBalanceHandler(this),
                    {
                    }
                )

                // Digit presses are forwarded through PayFragmentNumpadDigitListener, which
                // receives this fragment.
                binding.numPad.setOnNumPadClickListener(NumPadClick(PayFragmentNumpadDigitListener(this)))

                // The clear key removes one digit at a time through backspace.
                binding.numPad.setOnClearNumPadClickListener(NumPadClick(numPadClickListener {
                    backspace()
                }))
            },
            {
            }
        )

        // Until calculateBtc first runs, this listener cycles the unit label USD to BTC to SATS
        // and back, showing zeros. It does not touch paymentAmount or tempAmountEntered.
        // calculateBtc later replaces it with one that calls getCurrency.
        binding.txtConversionAmount.text = "0.000000 BTC"
        binding.layoutBtcConversion.setOnClickListener {
            when {
                paymentCurrency == "USD" -> {
                    paymentCurrency = "BTC"
                    binding.paymentCurrency.text = "BTC"
                    binding.txtReceiveAmount.text = "0.000000"
                    binding.txtConversionAmount.text = "0.00 SAT"
                }
                paymentCurrency == "BTC" -> {
                    paymentCurrency = "SATS"
                    binding.paymentCurrency.text = "SAT"
                    binding.txtReceiveAmount.text = "0"
                    binding.txtConversionAmount.text = "$0.00 USD"
                }
                paymentCurrency == "SATS" -> {
                    paymentCurrency = "USD"
                    binding.paymentCurrency.text = "USD"
                    binding.txtReceiveAmount.text = "$0.00"
                    binding.txtConversionAmount.text = "0.000000 BTC"
                }
                else -> {
                    paymentCurrency = "USD"
                    binding.paymentCurrency.text = "USD"
                }
            }

        }

        // Unlike the constructor path, the scanner icon starts the camera at once, since the view
        // is already on screen by the time it can be tapped.
        binding.imgBarcodeRead.setOnClickListener {
            hideKeyboard()
            binding.layoutStep1.visibility = View.GONE
            binding.layoutScan.visibility = View.VISIBLE
            setupCamera()
        }

        // Chooses the payee source in a fixed order. A lightning address comes first, then the raw
        // text when no lnurl was fetched, and otherwise the lnurl of the picked user after server
        // validation.
        binding.btnNextStep1.setOnClickListener {
            hideKeyboard()
            // This length counts spaces, unlike the watcher's. A field holding only spaces
            // therefore passes this check.
            val length = binding.addressET.text.toString().length
            if (length > 0) {
                // The button is disabled and relabelled to block repeat taps. The error paths of
                // the called flows set it back to "Next".
                binding.btnNextStep1.isEnabled = false
                binding.btnNextStep1.text = "Loading..."
                if (userEmailAddressToPay != "") {
                    bitcoinAddressToPay = userEmailAddressToPay
                    hasNavigation = true
                    openPayWithLightningEmail(bitcoinAddressToPay)

                } else if (userLnurlToPay.isEmpty()) {
                    bitcoinAddressToPay = binding.addressET.text.toString()
                    hasNavigation = true
                    openPayWithUrl(bitcoinAddressToPay)

                } else {
                    hasNavigation = true
                    // Validates the lnurl fetched for an unverified user. The result is handled
                    // only when valid is true; when valid is false, the button stays disabled.
                    walletViewModel.validateBtcAddress(token.toString(),
                        userLnurlToPay,
                        { validateAddressResponse ->
                            if (validateAddressResponse.valid!!) {
                                bitcoinAddressToPay = validateAddressResponse.address!!

                                // A non-empty lnurl from the server wins over the plain address,
                                // so openPayWithUrl receives the lnurl form.
                                bitcoinAddressToPay =
                                    if (validateAddressResponse.lnurl != "" && validateAddressResponse.lnurl != null) validateAddressResponse.lnurl!! else validateAddressResponse.address!!
                                openPayWithUrl(bitcoinAddressToPay)


                            }
                        },
                        { err ->
                            Toast.makeText(mainContext, err, Toast.LENGTH_SHORT).show()
                            // Restores the button so the user can correct the payee and retry.
                            binding.btnNextStep1.isEnabled = true
                            binding.btnNextStep1.text = "Next"
                        }
                    )
                }
            } else Toast.makeText(
                mainContext,
                "Please enter username or address.",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Moves from the amount step to confirmation. It also re-arms the back arrow on each tap,
        // because other flows replace the arrow's listener.
        binding.btnNextStep2.setOnClickListener {
            binding.backArrow.visibility = View.VISIBLE
            // The first tap returns from step 3 to step 2 and hides the arrow. It then swaps in a
            // listener that goes from step 2 to step 1.
            binding.backArrow.setOnClickListener {
                binding.barTitle.text = "Pay"
                binding.layoutStep2.visibility = View.VISIBLE
                binding.layoutStep3.visibility = View.GONE
                binding.backArrow.visibility = View.GONE
                binding.backArrow.setOnClickListener {
                    binding.layoutStep1.visibility = View.VISIBLE
                    binding.layoutStep2.visibility = View.GONE
                }
                binding.btnNextStep1.isEnabled = true
                binding.btnNextStep1.text = "Next"
            }

            // Blocks a zero amount in each unit. For example, USD "$0.00", BTC "0.000000" and SATS
            // "0" all show the "Please enter amount" toast instead.
            if (paymentCurrency == "USD" && paymentAmount.replace(
                    "$",
                    ""
                ) != "0.00" || paymentCurrency == "BTC" && paymentAmount != "0.000000" || paymentCurrency == "SATS" && paymentAmount != "0"
            ) {
                binding.layoutStep2.visibility = View.GONE
                binding.layoutStep3.visibility = View.VISIBLE
                binding.barTitle.text = "Confirm Payment"
                // When a stored USD balance exists, it is parsed to a Double and turned back into
                // text. When that text equals paymentAmount, a "$" is prepended for the confirm
                // screen; otherwise paymentAmount is shown unchanged.
                if (WalletViewModel.currentUserWalletUSDBalance != null && WalletViewModel.currentUserWalletUSDBalance!!.isNotEmpty())
                    if (paymentAmount == WalletViewModel.currentUserWalletUSDBalance?.commaToPeriod()
                            ?.toDouble().toString().replace("$", "")) binding.txtConfirmAmount.text = "$$paymentAmount"
                    else binding.txtConfirmAmount.text = paymentAmount
                else binding.txtConfirmAmount.text = paymentAmount


                // The description card is hidden when no note was typed. Otherwise it shows the
                // note text.
                if (binding.notesET.text.toString().isEmpty())
                    binding.confirmDescriptionCV.visibility = View.GONE
                else
                    binding.txtConfirmDescription.text = binding.notesET.text.toString()

                // A picked username replaces the raw address on the confirm screen.
                if (username.isNotEmpty()) binding.btcAddressConfirmET.text = username
                else binding.btcAddressConfirmET.text = bitcoinAddressToPay
                binding.txtConfirmAmountCurrency.text = paymentCurrency

                // A fee estimate is requested only for a plain on-chain payment. That means no
                // LNURL tag, no email, no lnurl, and no "lightning:" prefix. The address must also
                // start with "bitcoin:" or start with neither "lnbc" nor "lnurl". For example,
                // "bitcoin:abc" and a bare on-chain address pass; "lnbc…" and "lnurl…" do not.
                val getFee =
                    lnUrlTag == "" && userEmailAddressToPay == "" && userLnurlToPay.isEmpty() &&
                            !bitcoinAddressToPay.toLowerCase(Locale.ROOT)
                                .startsWith("lightning:") && (bitcoinAddressToPay.toLowerCase(
                        Locale.ROOT
                    )
                        .startsWith("bitcoin:") || !bitcoinAddressToPay.toLowerCase(
                        Locale.ROOT
                    ).startsWith("lnbc") && !bitcoinAddressToPay.toLowerCase(
                        Locale.ROOT
                    )
                        .startsWith("lnurl"))

                if (getFee) {
                    // A failed estimate is ignored, so the fee row keeps whatever visibility it
                    // had.
                    walletViewModel.getFeeEstimate(token.toString(),
                        { feeEstimateResponse ->
                            if (feeEstimateResponse.is_large) {
                                binding.layoutFee.visibility = View.VISIBLE
                                // The estimate is divided by 10000 and shown as a percentage. For
                                // example, an estimated_fee of 250 shows "0.025%". The row appears
                                // only when is_large is true.
                                val fee = feeEstimateResponse.estimated_fee!!.toDouble() / 10000.0
                                binding.txtFee.text = "$fee%"
                            }
                            // Every estimate response, large or not, is then handed to
                            // PayFragmentFeeEstimateHandler along with the token.
                            PayFragmentFeeEstimateHandler(this, token).invoke(feeEstimateResponse)
                        },
                        {
                        }
                    )

                } else binding.layoutFee.visibility = View.GONE

                // The balance line on the confirm screen repeats the amount entered, in the
                // current unit.
                binding.txtAmountBalance.text = paymentAmount

            } else Toast.makeText(mainContext, "Please enter amount", Toast.LENGTH_SHORT).show()



        }

        // LNURL flows send walletViewModel.milliSatsAmount; all other flows send btcAmount. Both
        // require a non-empty usdAmount, which exists only after setAmount has run for the current
        // amount.
        binding.btnConfirm.setOnClickListener {
            if (lnUrlTag != "")
                if (walletViewModel.usdAmount.isNotEmpty()) {
                    pay(
                        bitcoinAddressToPay,
                        walletViewModel.milliSatsAmount,
                        walletViewModel.usdAmount.toDouble().toDollarString(),
                        binding.notesET.text.toString()
                    )
                } else Toast.makeText(
                    mainContext,
                    "There was an error paying. Please contact support@payapp.example",
                    Toast.LENGTH_SHORT
                ).show()
            else {
                if (walletViewModel.usdAmount.isNotEmpty()) {
                    pay(
                        bitcoinAddressToPay,
                        walletViewModel.btcAmount,
                        walletViewModel.usdAmount.toDouble().toDollarString(),
                        binding.notesET.text.toString()
                    )
                } else Toast.makeText(
                    mainContext,
                    "There was an error paying your invoice. Please contact support@payapp.example",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        // Closes the whole sheet from the success screen.
        binding.btnClose.setOnClickListener {
            dialog?.dismiss()
        }

        // Switches to USD and fills the amount from the stored wallet USD balance. The toast-free
        // early exit happens when no balance has been stored yet.
        binding.btnUseMaxAmount.setOnClickListener {
            sendMaxBalance = true
            binding.paymentCurrency.text = "USD"
            paymentCurrency = "USD"
            if (WalletViewModel.currentUserWalletUSDBalance != null && WalletViewModel.currentUserWalletUSDBalance!!.isNotEmpty()) {

                WalletViewModel.currentUserWalletUSDBalance?.toDouble()?.toDollarString()
                    .also {
                        binding.txtReceiveAmount.text = it
                        binding.txtConfirmAmount.text = it
                        if (it != null) {
                            // The "$" is stripped so calculateBtc receives a plain number, as it
                            // does from the num pad.
                            paymentAmount = it.replace("$", "")
                            calculateBtc(paymentAmount)
                        }
                    }

            }
        }


    }

    /**
     * Builds the amount from right to left as digits arrive. In USD, typing 1, 2, 3 gives "123",
     * then "1.23", then "$1.23". In BTC, six decimals are used: "5" gives "0.000005", and
     * "1234567" gives "1.234567". In SATS, the digits are used as they are. After each change,
     * calculateBtc validates the amount and updates the conversion label.
     */
    internal fun enterAmount(keypadNum: Int) {
        sendMaxBalance = false
        if (paymentCurrency == "USD") {
            // USD stops taking digits once the amount without "$" reaches 9 characters. For
            // example, "123456.78" ignores any further digit.
            if (paymentAmount.removePrefix("$").length < 9){
                // A zero pressed on an empty USD amount is dropped, so no leading zeros build up
                // in tempAmountEntered.
                if (paymentAmount == "$0.00" && keypadNum == 0) paymentAmount = "$0.00"
                else {
                    tempAmountEntered += keypadNum
                    paymentAmount = when {
                        // With one digit, it becomes the cents: 7 gives "0.07".
                        tempAmountEntered.length == 1 -> "0.0$keypadNum"
                        tempAmountEntered.length == 2 -> "0.$tempAmountEntered"
                        tempAmountEntered.length > 2 -> "${
                            tempAmountEntered.substring(
                                0,
                                tempAmountEntered.length - 2
                            )
                        }.${
                            tempAmountEntered.substring(
                                tempAmountEntered.length - 2,
                                tempAmountEntered.length
                            )
                        }"
                        else -> "$tempAmountEntered.00"
                    }

                }
            }
            // USD amounts always carry the "$" prefix after this point, and later code strips it
            // before parsing.
            if (!paymentAmount.contains("$")) paymentAmount = "$$paymentAmount"
        } else if (paymentCurrency == "BTC") {
            // BTC stops taking digits once the display string reaches 10 characters. For example,
            // "123.456789" ignores further input.
            if (paymentAmount.length < 10) {
                // As in USD, a zero on an empty BTC amount is dropped.
                if (paymentAmount == "0.000000" && keypadNum == 0) paymentAmount = "0.000000"
                else {
                    tempAmountEntered += keypadNum
                    paymentAmount = when {
                        tempAmountEntered.isEmpty() -> "0.000000"
                        tempAmountEntered.length == 1 -> "0.00000$tempAmountEntered"
                        tempAmountEntered.length == 2 -> "0.0000$tempAmountEntered"
                        tempAmountEntered.length == 3 -> "0.000$tempAmountEntered"
                        tempAmountEntered.length == 4 -> "0.00$tempAmountEntered"
                        tempAmountEntered.length == 5 -> "0.0$tempAmountEntered"
                        tempAmountEntered.length == 6 -> "0.$tempAmountEntered"
                        tempAmountEntered.length > 6 -> "${
                            tempAmountEntered.substring(
                                0,
                                tempAmountEntered.length - 6
                            )
                        }.${
                            tempAmountEntered.substring(
                                tempAmountEntered.length - 6,
                                tempAmountEntered.length
                            )
                        }"
                        else -> tempAmountEntered
                    }
                }
                if (!paymentAmount.contains("$")) paymentAmount = "$paymentAmount"
            }
        } else if (paymentCurrency == "SATS") {
            // SATS has no length cap. Only a zero pressed on "0" is ignored.
            if (paymentAmount == "0" && keypadNum == 0) paymentAmount = "0"
            else {
                tempAmountEntered += keypadNum
                paymentAmount = tempAmountEntered
            }
            paymentAmount = "$paymentAmount"
        }
        // The "$" is removed only for calculateBtc. paymentAmount itself keeps it for display.
        binding.txtReceiveAmount.text = paymentAmount

        calculateBtc(paymentAmount.replace("$", ""))
    }

    /**
     * Removes the last typed digit and reformats it the same way as enterAmount. For example, in
     * USD "123" becomes "12", which is shown as "$0.12". Nothing happens when no digits are left.
     */
    internal fun backspace() {
        sendMaxBalance = false
        if (paymentCurrency == "USD") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered = tempAmountEntered.substring(
                    0,
                    tempAmountEntered.length - 1
                )
                paymentAmount = when {
                    // In USD this becomes "$0.00", which matches the starting value enterAmount
                    // compares against.
                    tempAmountEntered.isEmpty() -> "0.00" // user deleted all the text
                    tempAmountEntered.length == 1 -> "0.0$tempAmountEntered"
                    tempAmountEntered.length == 2 -> "0.$tempAmountEntered"
                    tempAmountEntered.length > 2 -> "${
                        tempAmountEntered.substring(
                            0,
                            tempAmountEntered.length - 2
                        )
                    }.${
                        tempAmountEntered.substring(
                            tempAmountEntered.length - 2,
                            tempAmountEntered.length
                        )
                    }"
                    else -> "$tempAmountEntered.00"
                }
                if (!paymentAmount.contains("$")) paymentAmount = "$$paymentAmount"
                binding.txtReceiveAmount.text = paymentAmount

                calculateBtc(paymentAmount.replace("$", ""))

            }
        } else if (paymentCurrency == "BTC") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered = tempAmountEntered.substring(
                    0,
                    tempAmountEntered.length - 1
                )
                paymentAmount = when {
                    // In BTC this returns to "0.000000", which matches enterAmount's zero check.
                    tempAmountEntered.isEmpty() -> "0.000000" // user deleted all the text
                    tempAmountEntered.length == 1 -> "0.00000$tempAmountEntered"
                    tempAmountEntered.length == 2 -> "0.0000$tempAmountEntered"
                    tempAmountEntered.length == 3 -> "0.000$tempAmountEntered"
                    tempAmountEntered.length == 4 -> "0.00$tempAmountEntered"
                    tempAmountEntered.length == 5 -> "0.0$tempAmountEntered"
                    tempAmountEntered.length == 6 -> "0.$tempAmountEntered"
                    tempAmountEntered.length > 6 -> "${
                        tempAmountEntered.substring(
                            0,
                            tempAmountEntered.length - 6
                        )
                    }.${
                        tempAmountEntered.substring(
                            tempAmountEntered.length - 6,
                            tempAmountEntered.length
                        )
                    }"
                    else -> tempAmountEntered
                }
                if (!paymentAmount.contains("$")) paymentAmount = "$paymentAmount"
                binding.txtReceiveAmount.text = paymentAmount

                calculateBtc(paymentAmount.replace("$", ""))


            }
        }else if (paymentCurrency == "SATS") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered = tempAmountEntered.substring(
                    0,
                    tempAmountEntered.length - 1
                )
                // In SATS, removing the last digit leaves an empty string. calculateBtc then skips
                // its amount checks, because it requires non-empty input.
                paymentAmount = tempAmountEntered
                if (!paymentAmount.contains("$")) paymentAmount = "$paymentAmount"
                binding.txtReceiveAmount.text = paymentAmount

                calculateBtc(paymentAmount.replace("$", ""))

            }
        }
    }

    /**
     * Clears the tint and background of the container that holds this layout, so the bottom sheet
     * frame adds no color of its own.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as View).run {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Builds the dialog on mainActivity. When it is shown, the Material bottom sheet container is
     * stretched to full height, expanded, and told to skip the collapsed state, so dragging down
     * dismisses it instead of leaving it half open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog = object : BottomSheetDialog(mainActivity, theme) {}.apply {
        setOnShowListener {
            findViewById<View>(R.id.design_bottom_sheet)?.let { it ->
                setupFullHeight(it)
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }
    }


    /**
     * Sets the container's height to MATCH_PARENT and assigns the params back, because changing
     * the object alone does not request a new layout.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Requires a display value; the !! throws when a barcode has none. The value is routed like a
     * typed or passed-in payment string.
     */
    private fun getBarcodeData(barcode: com.google.mlkit.vision.barcode.Barcode) {
        val address = barcode.displayValue!!
        openPayWithUrl(address)
    }

    /**
     * Resolves a lightning address through getLnUrlDetails, sending it lowercased. Each success
     * stores the details, tag and callback. Only a "payRequest" tag moves to step 2 and stops the
     * loader. An error restores step 1 and the Next button, then shows the server message in a
     * dialog.
     */
    private fun openPayWithLightningEmail(url: String) {
        val token = AppPreferences.getInstance(mainContext).getAuthToken()
        binding.lottieAnimationLoader.visibility = View.VISIBLE
        binding.lottieAnimationLoader.playAnimation()

        binding.layoutScan.visibility = View.GONE
        walletViewModel.getLnUrlDetails(
            token.toString(),
            url.toLowerCase(Locale.ROOT),
            {
                lnUrlDetails = it
                this.lnUrlTag = it.tag.toString()
                // The callback keeps the caller's original case, even though the request used the
                // lowercased form.
                lnUrlCallback = url
                if (it.tag == "payRequest") {
                    binding.barTitle.text = "Pay Request"
                    binding.layoutStep1.visibility = View.GONE
                    binding.layoutStep2.visibility = View.VISIBLE

                    binding.lottieAnimationLoader.visibility = View.GONE
                    binding.lottieAnimationLoader.cancelAnimation()
                }
            },
            { errorLnUrlPayDetails ->

                binding.layoutStep1.visibility = View.VISIBLE
                binding.layoutStep2.visibility = View.GONE
                binding.lottieAnimationLoader.visibility = View.GONE
                binding.lottieAnimationLoader.cancelAnimation()

                binding.btnNextStep1.isEnabled = true
                binding.btnNextStep1.text = "Next"

                MaterialAlertDialogBuilder(mainContext)
                    .setTitle("Lightning Address Invalid!")
                    .setMessage(errorLnUrlPayDetails)
                    .setPositiveButton("OK") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .show()
            }
        )
    }

    /**
     * Classifies a payment string by prefix. "lightning:" and a bare "lnbc" go down the invoice
     * path without a fee. "bitcoin:" and anything else are validated on-chain first. A valid
     * on-chain result can come back as an lnurl, in which case this method calls itself with that
     * value.
     */
    internal fun openPayWithUrl(url: String) {
        val token = AppPreferences.getInstance(mainContext).getAuthToken()
        // The back arrow is shown only when the call came from step 1 through the Next button or a
        // picked user. The invoice and scan paths leave it alone.
        if (hasNavigation) {
            binding.backArrow.visibility = View.VISIBLE
            binding.backArrow.setOnClickListener {
                binding.barTitle.text = "Pay"
                binding.backArrow.visibility = View.GONE
                binding.layoutStep1.visibility = View.VISIBLE
                binding.layoutStep2.visibility = View.GONE
                binding.btnNextStep1.isEnabled = true
                binding.btnNextStep1.text = "Next"
            }
        }

        // The scan layout is hidden right away, so a scanned code never leaves the camera view on
        // screen.
        binding.layoutScan.visibility = View.GONE


        val address: String
        // true when the address is validated as an on-chain address first
        val getFee: Boolean

        // The text between the first and second colon is kept and lowercased. For example,
        // "LIGHTNING:LNBC1X" becomes "lnbc1x".
        if (url.toLowerCase(Locale.ROOT).startsWith("lightning:")) {
            getFee = false
            address = url.split(":")[1].toLowerCase(Locale.ROOT)
        } else if (url.toLowerCase(Locale.ROOT).startsWith("bitcoin:")) {

            // The case of an on-chain URI is kept, and any query stays attached for now. For
            // example, "bitcoin:abc?amount=0.01" gives "abc?amount=0.01".
            address = url.split(":")[1]
            getFee = true
        } else {
            // A bare invoice is lowercased so later "lnbc" checks and requests see one form. Any
            // other string is passed through unchanged as an on-chain candidate.
            if (url.toLowerCase(Locale.ROOT).startsWith("lnbc")) {
                getFee = false
                address = url.toLowerCase(Locale.ROOT)
            } else {
                getFee = true
                address = url
            }

        }
        bitcoinAddressToPay = address
        if (getFee) {
            var amount = ""
            // The check looks for "amount" in the original string, case-sensitive, while the value
            // is read from the lowercased address. For example, "abc?amount=0.01&label=x" yields
            // amount "0.01".
            if (url.contains("amount")) {
                amount =
                    address.toLowerCase(Locale.ROOT).substringAfter("?", "").split("&")
                        .firstOrNull { it.startsWith("amount=") }
                        ?.removePrefix("amount=") ?: ""
                // Everything from "?" on, and then from "&" on, is cut off. For example,
                // "abc?amount=0.01&label=x" becomes "abc". The cut runs only when "amount"
                // appeared.
                bitcoinAddressToPay = address.replaceAfter("?", "")
                    .replace("?", "")
                    .replaceAfter("&", "")
                    .replace("&", "")
            }
            // The validation error path restores step 1 and the Next button and shows a toast.
            walletViewModel.validateBtcAddress(token.toString(),
                bitcoinAddressToPay,
                { validateAddressResponse ->
                    binding.layoutStep1.visibility = View.GONE
                    binding.layoutScan.visibility = View.GONE
                    binding.layoutStep1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)


                    // A non-empty lnurl in the response sends control back through openPayWithUrl,
                    // where its prefix picks the next path.
                    if (validateAddressResponse.lnurl != "" && validateAddressResponse.lnurl != null) {
                        validateAddressResponse.lnurl?.let { lnurlResult ->
                            openPayWithUrl(lnurlResult)
                        }

                    }else{
                        // With an amount from the URI, the amount step is prefilled. For example,
                        // 0.01 BTC at a rate of "30000" gives 300 USD, which is fed to setAmount
                        // before the unit-specific display.
                        if (amount.isNotEmpty()) {
                            walletViewModel.getBtcCurrentPrice(token.toString(),
                                { btcCurrentPrice ->
                                    val rate = btcCurrentPrice.bpi.USD.rate.split(".")[0].replace(",", "")
                                    val usdAmount = (amount.toDouble() * rate.toDouble()).to2DecimalString()
                                    // The URL amount is in BTC and is first converted to USD to fill
                                    // the view model. The BTC and SATS branches below then re-run setAmount
                                    // with the figure for their own unit.
                                    walletViewModel.setAmount(
                                        paymentCurrency,
                                        rate,
                                        usdAmount
                                    )
                                    if (paymentCurrency == "BTC") {
                                        amount =
                                            walletViewModel.btcAmount.commaToPeriod().toDouble()
                                                .toDollarString()
                                        walletViewModel.setAmount(
                                            paymentCurrency,
                                            rate,
                                            amount
                                        )
                                        paymentAmount = walletViewModel.btcAmount
                                        binding.txtReceiveAmount.text =
                                            walletViewModel.btcAmount
                                        binding.paymentCurrency.text = "BTC"
                                        binding.txtConversionAmount.text =
                                            walletViewModel.satsAmount + " SATS"

                                    } else if (paymentCurrency == "SATS") {
                                        amount =
                                            walletViewModel.satsAmount.commaToPeriod().toDouble()
                                                .toDollarString()
                                        walletViewModel.setAmount(
                                            paymentCurrency,
                                            rate,
                                            amount
                                        )
                                        paymentAmount = walletViewModel.satsAmount
                                        binding.txtReceiveAmount.text =
                                            walletViewModel.satsAmount
                                        binding.paymentCurrency.text = "SAT"
                                        binding.txtConversionAmount.text =
                                            "${walletViewModel.usdAmount.toDouble().toDollarString()} USD"

                                    } else {
                                        // In USD the field is given the plain converted figure
                                        // with no "$", while the label shows the dollar-formatted
                                        // view model value.
                                        paymentAmount = usdAmount
                                        binding.txtReceiveAmount.text =
                                            walletViewModel.usdAmount.toDouble().toDollarString()
                                        binding.txtConversionAmount.text =
                                            "${walletViewModel.btcAmount} BTC"
                                    }
                                    binding.layoutStep2.visibility = View.VISIBLE
                                    binding.lottieAnimationLoader.visibility = View.GONE
                                    binding.lottieAnimationLoader.cancelAnimation()
                                },
                                {
                                }
                            )
                        } else {
                            // Without an amount in the URI, the amount step opens empty and the
                            // use-max button is offered.
                            binding.layoutStep1.visibility = View.GONE
                            binding.layoutStep2.visibility = View.VISIBLE

                            binding.lottieAnimationLoader.visibility = View.GONE
                            binding.lottieAnimationLoader.cancelAnimation()

                            binding.btnUseMaxAmount.visibility = View.VISIBLE
                        }
                    }


                },
                {


                    // A validation error returns to step 1, stops the loader and restores the Next
                    // button so the address can be corrected.
                    binding.layoutStep1.visibility = View.VISIBLE
                    binding.layoutStep2.visibility = View.GONE
                    binding.lottieAnimationLoader.visibility = View.GONE
                    binding.lottieAnimationLoader.cancelAnimation()
                    binding.btnNextStep1.isEnabled = true
                    binding.btnNextStep1.text = "Next"

                    Toast.makeText(
                        mainContext,
                        "Please enter a valid LNBC or BTC address.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        } else {
            // A bare invoice is looked up with getPaymentDetails. Its safe_tokens value is used as
            // the USD figure for setAmount, and it must be present, because the it!! inside the
            // price callback throws otherwise. Errors only show a toast.
            if (address.toLowerCase(Locale.ROOT).startsWith("lnbc")) {
                walletViewModel.getPaymentDetails(
                    token.toString(),
                    address.toLowerCase(Locale.ROOT),
                    { getPaymentDetailsResponse ->
                        binding.layoutStep1.visibility = View.GONE
                        binding.layoutScan.visibility = View.GONE
                        binding.layoutStep1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        var walletInvoice = getPaymentDetailsResponse
                        getPaymentDetailsResponse.safe_tokens?.toDouble().let {
                            walletViewModel.getBtcCurrentPrice(token.toString(),
                                { btcCurrentPrice ->
                                    val usdAmount =
                                        it!!.toDouble().toDollarString()
                                    // The invoice amount is first set as USD. The BTC and SATS
                                    // branches then set it again with the dollar-formatted figure
                                    // of their own unit, in the same way as the on-chain amount
                                    // path above.
                                    walletViewModel.setAmount(
                                        paymentCurrency,
                                        btcCurrentPrice.bpi.USD.rate.split(".")[0].replace(
                                            ",",
                                            ""
                                        ),
                                        usdAmount
                                    )
                                    if (paymentCurrency == "BTC") {
                                        val btcUsdAmount =
                                            walletViewModel.btcAmount.commaToPeriod().toDouble()
                                                .toDollarString()
                                        walletViewModel.setAmount(
                                            paymentCurrency,
                                            btcCurrentPrice.bpi.USD.rate.split(".")[0].replace(
                                                ",",
                                                ""
                                            ),
                                            btcUsdAmount
                                        )
                                        paymentAmount = walletViewModel.btcAmount
                                        binding.txtReceiveAmount.text =
                                            walletViewModel.btcAmount
                                        binding.paymentCurrency.text = "BTC"
                                        binding.txtConversionAmount.text =
                                            walletViewModel.satsAmount + " SATS"


                                    } else if (paymentCurrency == "SATS") {
                                        val satsUsdAmount =
                                            walletViewModel.satsAmount.commaToPeriod().toDouble()
                                                .toDollarString()
                                        walletViewModel.setAmount(
                                            paymentCurrency,
                                            btcCurrentPrice.bpi.USD.rate.split(".")[0].replace(
                                                ",",
                                                ""
                                            ),
                                            satsUsdAmount
                                        )
                                        paymentAmount = walletViewModel.satsAmount
                                        binding.txtReceiveAmount.text =
                                            walletViewModel.satsAmount
                                        binding.paymentCurrency.text = "SAT"
                                        binding.txtConversionAmount.text =
                                            "${walletViewModel.usdAmount.toDouble().toDollarString()} USD"

                                    } else {
                                        // The USD branch shows the view model's USD figure,
                                        // dollar-formatted, and forces the unit label back to
                                        // "USD".
                                        paymentAmount =
                                            walletViewModel.usdAmount.commaToPeriod().toDouble()
                                                .toDollarString()
                                        binding.txtReceiveAmount.text =
                                            paymentAmount
                                        binding.paymentCurrency.text = "USD"
                                        binding.txtConversionAmount.text =
                                            "${walletViewModel.btcAmount} BTC"

                                    }
                                    binding.layoutStep2.visibility = View.VISIBLE
                                    walletInvoice = getPaymentDetailsResponse
                                },
                                {
                                }
                            )
                        }


                    },
                    { err ->
                        Toast.makeText(mainContext, err, Toast.LENGTH_SHORT).show()
                    }
                )
            } else {
                // A "lightning:" value that does not start with "lnbc" lands here. For example,
                // "lightning:lnurl1…" is written into the payee field and step 1 stays visible.
                // Setting that text fires the watcher, which starts a user search because it has
                // no "@".
                binding.layoutStep1.visibility = View.GONE
                binding.layoutScan.visibility = View.GONE
                binding.layoutStep1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                binding.layoutStep1.visibility = View.VISIBLE
                binding.addressET.setText(address)
                binding.lottieAnimationLoader.visibility = View.GONE
                binding.lottieAnimationLoader.cancelAnimation()
            }

        }
    }


    /**
     * Clears any lnurl or email chosen earlier, so a scanned code is the only payee source. The
     * back arrow stops analysis and returns to step 1. The provider is observed with the activity
     * as owner. Without the camera permission, the method requests it and polls every repeatPeriod
     * until it is granted, then binds.
     */
    private fun setupCamera() {
        userLnurlToPay = ""
        userEmailAddressToPay = ""
        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            binding.backArrow.visibility = View.GONE
            binding.layoutScan.visibility = View.GONE
            binding.layoutStep1.visibility = View.VISIBLE
            cameraProvider?.unbind(analysisUseCase)
        }
        // Built before observing the provider, so both bind methods can rely on cameraSelector
        // being non-null.
        cameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()
        try {
            cameraXViewModel.processCameraProvider
                .observe(requireActivity()) { provider ->
                    cameraProvider = provider
                    if (isCameraPermissionGranted()) {
                        bindCameraUseCases()
                    } else {
                        Toast.makeText(
                            mainContext,
                            "Please allow camera access.",
                            Toast.LENGTH_SHORT
                        ).show()
                        ActivityCompat.requestPermissions(
                            mainActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_CAMERA_REQUEST
                        )
                        runnable = Runnable {
                            if (isCameraPermissionGranted()) {
                                // Clears every pending callback before binding, which ends the
                                // poll and any other posted runnable.
                                handler.removeCallbacksAndMessages(null)
                                handler.removeCallbacks(runnable)
                                bindCameraUseCases()
                            } else {
                                handler.postDelayed(runnable, repeatPeriod)
                            }
                        }
                        handler.postDelayed(runnable, repeatPeriod)
                    }
                }
        } catch (illegalStateException: IllegalStateException) {
        }
    }

    /**
     * The preview is bound before analysis. Each method checks the display and provider on its
     * own.
     */
    private fun bindCameraUseCases() {
        bindPreviewUseCase()
        bindAnalyseUseCase()
    }

    private fun bindPreviewUseCase() {
        // Returns without binding and without reporting back when the view has no display yet. The
        // caller is not told that the camera did not start.
        if (binding.previewView?.display == null) {
            return
        }
        if (cameraProvider == null) {
            return
        }
        // The previous preview is unbound first, so calling this again replaces the use case
        // instead of adding a second one.
        if (previewUseCase != null) cameraProvider!!.unbind(previewUseCase)

        previewUseCase =
            Preview.Builder().setTargetAspectRatio(getScreenAspectRatio())
                .setTargetRotation(binding.previewView.display.rotation).build()
        previewUseCase?.setSurfaceProvider(binding.previewView.surfaceProvider)
        try {
            // Binding to this fragment's lifecycle lets CameraX stop the camera when the fragment
            // stops. Binding errors are only logged.
            cameraProvider?.bindToLifecycle(this, cameraSelector!!, previewUseCase)
        } catch (illegalStateException: IllegalStateException) {
            Log.e(TAG, illegalStateException.message ?: "IllegalStateException")
        } catch (illegalArgumentException: IllegalArgumentException) {
            Log.e(TAG, illegalArgumentException.message ?: "IllegalArgumentException")
        }
    }

    private fun bindAnalyseUseCase() {
        // Note that if you know which format of barcode your app is dealing with, detection will be
        // faster to specify the supported barcode formats one by one.
        val barcodeScanner = BarcodeScanning.getClient()

        if (binding.previewView?.display == null) {
            return
        }
        if (cameraProvider == null) {
            return
        }
        // The previous analysis use case is removed before a new one is built, which keeps only
        // one analyzer feeding the scanner.
        if (analysisUseCase != null) cameraProvider?.unbind(analysisUseCase)

        analysisUseCase =
            ImageAnalysis.Builder().setTargetAspectRatio(getScreenAspectRatio())
                .setTargetRotation(binding.previewView.display.rotation).build()

        // Each bind creates a new single-thread executor, and every analyzed frame runs on it.
        val cameraExecutor = Executors.newSingleThreadExecutor()

        analysisUseCase?.setAnalyzer(
            cameraExecutor
        ) { imageProxy -> processImageProxy(barcodeScanner, imageProxy) }

        try {
            cameraProvider?.bindToLifecycle(this, cameraSelector!!, analysisUseCase)
        } catch (illegalStateException: IllegalStateException) {
            Log.e(TAG, illegalStateException.message ?: "IllegalStateException")
        } catch (illegalArgumentException: java.lang.IllegalArgumentException) {
            Log.e(TAG, illegalArgumentException.message ?: "IllegalArgumentException")
        }
    }

    /**
     * Needs a non-null media image, because the !! throws otherwise. For each barcode found, the
     * analysis use case is unbound so no further frames arrive, and the value is passed on through
     * getBarcodeData. Failures are only logged.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        val inputImage =
            InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)

        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                barcodes.forEach {
                    cameraProvider!!.unbind(
                        analysisUseCase
                    )
                    getBarcodeData(it)
                }
            }
            .addOnFailureListener {
                Log.e(TAG, it.message ?: it.toString())
            }.addOnCompleteListener {
                // When the image is from CameraX analysis use case, must call image.close() on received
                // images when finished using them. Otherwise, new images may not be received or the camera
                // may stall.
                imageProxy.close()
            }
    }

    override fun onDestroyView() {
        // Removes the delayed camera start and the permission poll before the view goes away,
        // since both of them touch the binding.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Restarts camera setup when the camera request code comes back granted. A denial is only
     * logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Check if we got permission. If so, show the camera preview.
        if (requestCode == PERMISSION_CAMERA_REQUEST) {
            if (isCameraPermissionGranted()) {
                setupCamera()
            } else {
                Log.e(TAG, "no camera permission")
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Checks against mainContext, so it needs mainContext to have been set by the constructor or
     * onAttach.
     */
    private fun isCameraPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            mainContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Hides the keyboard for the fragment's window. When the view is gone, a null token is passed.
     */
    fun hideKeyboard() {
        val imm =
            mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    // The camera use cases always target a 4:3 ratio.
    private fun aspectRatio(width: Int, height: Int): Int {
        return AspectRatio.RATIO_4_3
    }

    /**
     * Converts the amount and decides whether the amount step may continue. For an LNURL tag,
     * milliSatsAmount must lie within the min and max bounds of lnUrlDetails; any breach sets a
     * red message, disables Next and skips the rest. Next, when btcAmount is below 0.042, the USD
     * value must reach 0.05. For example, USD "0.04" shows "Enter amount above $0.05 USD", while
     * "1.00" shows the BTC figure and enables Next.
     */
    private fun calculateBtc(receiveAmount: String) {
        var continueCheck = true
        if (lnUrlTag != "") {
            walletViewModel.setAmount(paymentCurrency, btcRate, receiveAmount)
            if (lnUrlTag == "payRequest") {
                // While lnUrlDetails is null, both bounds are 0.0, so any positive amount fails
                // the max check.
                if (walletViewModel.milliSatsAmount.toDouble() >
                    lnUrlDetails?.maxSendable?.toDouble() ?: 0.0
                ) {
                    binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                    binding.txtConversionAmount.text =
                        "Enter amount below max sendable."
                    binding.btnNextStep2.isEnabled = false
                    continueCheck = false
                } else if (walletViewModel.milliSatsAmount.toDouble() <
                    lnUrlDetails?.minSendable?.toDouble() ?: 0.0
                ) {
                    binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                    binding.txtConversionAmount.text =
                        "Amount too low."
                    binding.btnNextStep2.isEnabled = false
                    continueCheck = false
                }

            } else if (lnUrlTag == "withdrawRequest") {
                if (walletViewModel.milliSatsAmount.toDouble() >
                    lnUrlDetails?.maxWithdrawable?.toDouble() ?: 0.0
                ) {
                    binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                    binding.txtConversionAmount.text =
                        "Enter amount below max withdrawable."
                    binding.btnNextStep2.isEnabled = false
                    continueCheck = false
                } else if (walletViewModel.milliSatsAmount.toDouble() <
                    lnUrlDetails?.minWithdrawable?.toDouble() ?: 0.0
                ) {
                    binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                    binding.txtConversionAmount.text =
                        "Amount too low."
                    binding.btnNextStep2.isEnabled = false
                    continueCheck = false
                }
            }
        }

        // Empty input, such as the SATS field after backspacing every digit, leaves the label and
        // button as they were.
        if (continueCheck && receiveAmount.isNotEmpty()) {
            walletViewModel.setAmount(paymentCurrency, btcRate, receiveAmount)
            // At or above 0.042 BTC, the label turns red and Next is disabled, while the label
            // text stays unchanged.
            if (walletViewModel.btcAmount.toDouble() < 0.042) {
                if (paymentCurrency == "USD") {
                    if (receiveAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                        binding.txtConversionAmount.text =
                            "Enter amount above $0.05 USD"
                        binding.btnNextStep2.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.greyFont))
                        binding.btnNextStep2.isEnabled = true
                        binding.txtConversionAmount.text =
                            "${walletViewModel.btcAmount} BTC"
                    }
                } else if (paymentCurrency == "BTC") {
                    if (walletViewModel.usdAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                        binding.txtConversionAmount.text =
                            "Enter amount above $0.05 USD"
                        binding.btnNextStep2.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.greyFont))
                        binding.btnNextStep2.isEnabled = true
                        binding.txtConversionAmount.text =
                            "${walletViewModel.satsAmount} SATS"
                    }
                } else if (paymentCurrency == "SATS") {
                    if (walletViewModel.usdAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                        binding.txtConversionAmount.text =
                            "Enter amount above $0.05 USD"
                        binding.btnNextStep2.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.greyFont))
                        binding.btnNextStep2.isEnabled = true
                        binding.txtConversionAmount.text =
                            "${walletViewModel.usdAmount.toDouble().toDollarString()} USD"
                    }
                }
            } else {
                binding.txtConversionAmount.setTextColor(mainContext.getColor(R.color.red))
                binding.btnNextStep2.isEnabled = false

            }

        }
        // Each call replaces the init-time cycling listener. From then on, tapping the conversion
        // row runs getCurrency, which carries the amount across units.
        binding.layoutBtcConversion.setOnClickListener {
            getCurrency()
        }

    }



    /**
     * Switches the unit in the cycle USD to BTC to SATS to USD, carrying the amount across.
     * setAmount is first called with the current unit and paymentAmount, including any "$". The
     * converted figure for the next unit then becomes the new amount. tempAmountEntered is
     * cleared, so the next digit starts a fresh amount.
     */
    private fun getCurrency() {
        if (paymentCurrency == "USD") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)
            paymentCurrency = "BTC"
            paymentAmount = walletViewModel.btcAmount
            tempAmountEntered = ""
            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "BTC"
            binding.txtConversionAmount.text =
                "${walletViewModel.satsAmount} SATS"
        } else if (paymentCurrency == "BTC") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)
            paymentCurrency = "SATS"
            paymentAmount = walletViewModel.satsAmount
            tempAmountEntered = ""
            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "SAT"
            binding.txtConversionAmount.text =
                "${walletViewModel.usdAmount.toDouble().toDollarString()} USD"
        } else if (paymentCurrency == "SATS") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)
            paymentCurrency = "USD"
            paymentAmount = walletViewModel.usdAmount.toDouble().toDollarString()
            tempAmountEntered = ""
            binding.txtReceiveAmount.text = paymentAmount
            binding.paymentCurrency.text = "USD"
            binding.txtConversionAmount.text = "${walletViewModel.btcAmount} BTC"
        } else {
            paymentCurrency = "USD"
            binding.paymentCurrency.text = "USD"
        }
        // Keeps the unit label on the confirm screen in step with the new unit.
        binding.txtConfirmAmountCurrency.text = paymentCurrency
    }

    /**
     * Replaces the user list on the UI thread. Tapping a verified user uses their lnAddress and
     * username and opens the lightning address flow at once. For an unverified user, a
     * lightningIcon containing "@" becomes the email payee; otherwise the lnurl is fetched in the
     * background. In both unverified cases the username is written into the field. lightningIcon
     * must be non-null for unverified users, because the !! throws otherwise.
     */
    internal fun initUsers(users: ArrayList<User>) {
        AppPreferences.getInstance(mainContext).getAuthToken()

        mainActivity.runOnUiThread {
            binding.usersRV.layoutManager = LinearLayoutManager(mainContext)
            binding.usersRV.adapter = usersAdapter(users, mainContext) { user ->
                if (user.verified == 1) {
                    // A null lnAddress becomes an empty string, which openPayWithLightningEmail
                    // still sends to the server.
                    bitcoinAddressToPay = (user.lnAddress ?: "")
                    username = (user.username ?: "")
                    hasNavigation = true
                    openPayWithLightningEmail(bitcoinAddressToPay)
                } else {
                    bitcoinAddressToPay = ""
                    if (user.lightningIcon!!.contains("@")) {
                        userEmailAddressToPay = user.lightningIcon!!

                    } else {
                        // userLnurlToPay is set only when this request succeeds. Pressing Next
                        // before then uses the typed text instead. Errors are ignored.
                        walletViewModel.getLnurlPay(
                            AppPreferences.getInstance(mainContext).getAuthToken().toString(),
                            user.id!!,
                            { lnurlPayResponse ->
                                userLnurlToPay = lnurlPayResponse.lnurlPay!!
                            },
                            {
                            }
                        )
                    }
                    // Setting the text fires the watcher. A username longer than two characters
                    // and without "@" starts another user search.
                    binding.addressET.setText(user.username ?: "")
                }
            }
        }


    }

    /**
     * Disables both confirm buttons while a request is in flight. Each failure path re-enables
     * them with the text "Confirm". There are three paths: LNURL pay to lnUrlCallback, LNURL
     * withdraw to the address, or a direct payment through walletViewModel.pay.
     */
    internal fun pay(
        address: String,
        amount: String,
        usdAmount: String,
        description: String
    ) {
        val token = AppPreferences.getInstance(mainContext).getAuthToken()
        binding.btnConfirmLn.text = "Loading..."
        binding.btnConfirm.text = "Loading..."
        binding.btnConfirmLn.isEnabled = false
        binding.btnConfirm.isEnabled = false

        // A "lightning:" or "lnbc" prefix is sent as "LIGHTNING" and anything else as "BTC". Only
        // the direct payment path sends this value.
        val payMethod =
            if (address.toLowerCase(Locale.ROOT).startsWith("lightning:") || address.toLowerCase(
                    Locale.ROOT
                )
                    .startsWith("lnbc")
            )
                "LIGHTNING"
            else
                "BTC"

        // An LNURL tag other than "payRequest" is treated as a withdrawal.
        if (lnUrlTag != "") {
            if (lnUrlTag == "payRequest") {
                // Pays to lnUrlCallback, not to the address argument. The address is used only for
                // the success text.
                walletViewModel.lnUrlPay(token.toString(),
                    amount,
                    lnUrlCallback,
                    description,
                    { lnUrlPayResponse ->
                        if (lnUrlPayResponse.id != null) {
                            binding.backArrow.visibility = View.GONE
                            binding.layoutStep3.visibility = View.GONE
                            binding.layoutConfirmPayment.visibility = View.GONE
                            binding.layoutPaymentSuccess.visibility = View.VISIBLE
                            binding.lottieSuccess.playAnimation()
                            binding.txtAmountSent.text =
                                "You've successfully sent $usdAmount USD"
                            if (username != "")
                                binding.txtSentToBtcAddress.text =
                                    "Payment sent to $username"
                            else
                                binding.txtSentToBtcAddress.text = address
                            // The rewards figure from the response is stored in a static field of
                            // WalletViewModel.
                            WalletViewModel.rewardsSatsAmount = lnUrlPayResponse.satsEarned.toString()

                            // The gift link button appears only when the response has a success
                            // URL and the payee was neither a lightning address nor a picked user.
                            // Otherwise the button stays hidden.
                            if (lnUrlPayResponse.successAction?.url != null && lnUrlPayResponse.successAction?.url != "") {
                                if (!bitcoinAddressToPay.contains("@") && username.isEmpty()) {
                                    if (lnUrlPayResponse.successAction?.url.toString() != "") {
                                        binding.btnOpenGiftUrl.visibility = View.VISIBLE
                                        binding.btnOpenGiftUrl.setOnClickListener {
                                            try {

                                            val browserIntent = Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(lnUrlPayResponse.successAction?.url.toString())
                                            )
                                                // If no app can handle the link, a toast is shown
                                                // instead, and only while the fragment is attached.
                                                mainContext.startActivity(browserIntent)
                                            } catch (e: ActivityNotFoundException) {
                                                checkIfFragmentAttached {
                                                    Toast.makeText(
                                                        mainContext,
                                                        "Sorry, there was a problem opening this link",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            }
                                        }
                                    }
                                } else binding.btnOpenGiftUrl.visibility = View.GONE
                            }
                        } else {
                            // A response without an id counts as a failure. A "failed_low_fee"
                            // status, in any case, shows the insufficient funds dialog. Any other
                            // status is shown as raw text.
                            binding.btnConfirmLn.text = "Confirm"
                            binding.btnConfirm.text = "Confirm"
                            binding.btnConfirmLn.isEnabled = true
                            binding.btnConfirm.isEnabled = true
                            if (lnUrlPayResponse.status?.toLowerCase(Locale.ROOT) == "failed_low_fee") MaterialAlertDialogBuilder(
                                mainContext
                            )
                                .setTitle("Insufficient funds")
                                .setMessage(
                                    "You do not have enough funds in your account to pay this invoice."
                                )
                                .setPositiveButton("OK") { dialogInterface, _ ->
                                    dialogInterface.dismiss()
                                }
                                .show() else MaterialAlertDialogBuilder(mainContext)
                                .setTitle("Error")
                                .setMessage(
                                    lnUrlPayResponse.status.toString()
                                )
                                .setPositiveButton("OK") { dialogInterface, _ ->
                                    dialogInterface.dismiss()
                                }
                                .show()
                        }
                    },
                    { err ->
                        MaterialAlertDialogBuilder(mainContext)
                            .setTitle("Error")
                            .setMessage(
                                err
                            )
                            .setPositiveButton("OK") { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }
                            .show()
                        binding.btnConfirmLn.text = "Confirm"
                        binding.btnConfirm.text = "Confirm"
                        binding.btnConfirmLn.isEnabled = true
                        binding.btnConfirm.isEnabled = true
                    }
                )
            } else {
                // Sends the withdraw request to the address. Success reports the amount as
                // received rather than sent.
                walletViewModel.lnUrlWithdraw(token.toString(),
                    amount,
                    address,
                    {
                        binding.backArrow.visibility = View.GONE
                        binding.layoutStep3.visibility = View.GONE
                        binding.layoutConfirmPayment.visibility = View.GONE
                        binding.layoutPaymentSuccess.visibility = View.VISIBLE
                        binding.lottieSuccess.playAnimation()
                        binding.txtAmountSent.text =
                            "You've successfully received $usdAmount USD"
                        binding.txtSentToBtcAddress.text = address
                    },
                    { err ->
                        MaterialAlertDialogBuilder(mainContext)
                            .setTitle("Error")
                            .setMessage(
                                err
                            )
                            .setPositiveButton("OK") { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }
                            .show()
                        binding.btnConfirmLn.text = "Confirm"
                        binding.btnConfirm.text = "Confirm"
                        binding.btnConfirmLn.isEnabled = true
                        binding.btnConfirm.isEnabled = true
                    }
                )
            }

        } else {
            // The USD figure is sent with its "$" removed, and amount carries the btcAmount passed
            // by the confirm button.
            walletViewModel.pay(token.toString(),
                address,
                payMethod,
                usdAmount.replace("$", ""),
                amount,
                description,
                { payResponse ->
                    if (payResponse.id != null) {
                        binding.backArrow.visibility = View.GONE
                        binding.layoutStep3.visibility = View.GONE
                        binding.layoutConfirmPayment.visibility = View.GONE
                        binding.layoutPaymentSuccess.visibility = View.VISIBLE
                        binding.lottieSuccess.playAnimation()
                        binding.txtAmountSent.text = "You've successfully sent $usdAmount USD"
                        binding.txtSentToBtcAddress.text = address
                        // As in the LNURL path, a success stores the rewards figure from the
                        // response in the static WalletViewModel field.
                        WalletViewModel.rewardsSatsAmount = payResponse.satsEarned.toString()
                    } else {
                        binding.btnConfirmLn.text = "Confirm"
                        binding.btnConfirm.text = "Confirm"
                        binding.btnConfirmLn.isEnabled = true
                        binding.btnConfirm.isEnabled = true
                        if (payResponse.status?.toLowerCase(Locale.ROOT) == "failed_low_fee") MaterialAlertDialogBuilder(
                            mainContext
                        )
                            .setTitle("Insufficient funds")
                            .setMessage(
                                "You do not have enough funds in your account to pay this invoice."
                            )
                            .setPositiveButton("OK") { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }
                            .show() else MaterialAlertDialogBuilder(mainContext)
                            .setTitle("Error paying invoice")
                            .setMessage(
                                payResponse.status.toString()
                            )
                            .setPositiveButton("OK") { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }
                            .show()
                    }
                },
                { err ->
                    MaterialAlertDialogBuilder(mainContext)
                        .setTitle("Error paying invoice")
                        .setMessage(
                            err
                        )
                        .setPositiveButton("OK") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .show()
                    binding.btnConfirmLn.text = "Confirm"
                    binding.btnConfirm.text = "Confirm"
                    binding.btnConfirmLn.isEnabled = true
                    binding.btnConfirm.isEnabled = true
                }
            )
        }

    }


    companion object {
        /**
         * The log tag used for camera binding, barcode and permission messages in this class.
         */
        private const val TAG = "SendPaymentFragment"
        /**
         * The request code that onRequestPermissionsResult compares against when deciding to
         * restart camera setup.
         */
        private const val PERMISSION_CAMERA_REQUEST = 1
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
}
