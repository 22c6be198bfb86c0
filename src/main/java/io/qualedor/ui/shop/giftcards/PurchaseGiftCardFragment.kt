/*
 * Runs a bottom-sheet checkout for one gift card: it shows the card in the merchant's colours,
 * lets the user pick a payment wallet and optionally spend a Sparks balance, and then pays over
 * Lightning. When the view is created, init loads the wallet list from Firestore and requests the
 * current BTC price; once the price arrives it fills the amounts and attaches the checkbox,
 * wallet-picker and confirm listeners. Confirm calls generateGiftCardPaymentInvoice, which chains
 * a price lookup, a checkout token and a Lightning purchase, then pays the invoice from the in-app
 * wallet through payLNBC or hands it to an external app through payWithWallet. A Firestore
 * snapshot listener on the order's invoice document then drives the sheet until the order is paid,
 * pending or failed, and a paid order opens the purchased-card screen. giftCardCost stays the list
 * price, giftCardNewCost holds what is left after Sparks, and selectedPaymentMethod decides which
 * payment path runs.
 */
package io.qualedor.ui.shop.giftcards

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore

import io.qualedor.R
import io.qualedor.data.PaymentMethodItem
import io.qualedor.databinding.FragmentPurchaseGiftcardBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.toDollarString
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardDetailResponse
import io.qualedor.ui.shop.PaymentMethodsFragment
import io.qualedor.ui.shop.activity_download_strike

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sheet can be built two ways: the five-argument constructor fills the lateinit fields
 * directly, while the no-argument one, used when the system recreates the fragment, leaves them to
 * onAttach and onCreate, which take the context from attachment and the card, cashback and cost
 * from the saved bundle.
 */
@Suppress("DEPRECATION")
class PurchaseGiftCardFragment() : BottomSheetDialogFragment() {

    /**
     * Context for preferences, toasts, Glide and the package manager; set by the constructor or,
     * failing that, in onAttach.
     */
    lateinit var mainContext: Context
    /**
     * Host activity used as the context for the failure and insufficient-funds alert dialogs.
     */
    private lateinit var activity: Activity
    private lateinit var giftCardItemDetail: GiftCardDetailResponse
    private lateinit var cashBackPercentage: String
    /**
     * List price in dollars; Sparks never reduce it, and it is the amount sent to the checkout.
     */
    var giftCardCost: Double = 0.0

    /**
     * Delegates to the empty constructor, then stores the caller's values; the card, cashback and
     * cost are also written to the saved-state bundle so a recreated instance can restore them.
     */
    constructor(mainContext: Context, activity: Activity, giftCardItemDetail: GiftCardDetailResponse, cashBackPercentage: String, giftCardCost: Double) : this() {
        this.mainContext = mainContext
        this.activity = activity
        this.giftCardItemDetail = giftCardItemDetail
        this.cashBackPercentage = cashBackPercentage
        this.giftCardCost = giftCardCost
    }

    /**
     * Fills the context and activity only when the constructor did not, which happens when the
     * fragment is recreated through the no-argument constructor.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mainContext.isInitialized) {
            mainContext = context
            activity = requireActivity()
        }
    }

    /**
     * Restores the card, cashback text and list price written by onSaveInstanceState; on a first
     * creation the bundle is null and the constructor values stay in place. A missing cashback key
     * falls back to an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            giftCardItemDetail = savedInstanceState.getSerializable("giftCardItemDetail") as GiftCardDetailResponse
            cashBackPercentage = savedInstanceState.getString("cashBackPercentage", "")
            giftCardCost = savedInstanceState.getDouble("giftCardCost")
        }
    }

    /**
     * Writes the three values onCreate reads back, under the same keys; giftCardNewCost and the
     * selected wallet are not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("giftCardItemDetail", giftCardItemDetail)
        outState.putString("cashBackPercentage", cashBackPercentage)
        outState.putDouble("giftCardCost", giftCardCost)
    }

    /**
     * View binding assigned in onCreateView; the binding getter throws NullPointerException
     * through !! if read before that.
     */
    private var _binding: FragmentPurchaseGiftcardBinding? = null
    internal val binding: FragmentPurchaseGiftcardBinding get() = _binding!!
    private val TAG = "PurchaseGiftCardFragment"
    private var runnable: Runnable? = null
    private var handler = Handler(Looper.getMainLooper())
    private val repeatPeriod: Long = 1000
    private var handlerCountDown = Handler(Looper.getMainLooper())
    /**
     * Koin supplies both view models, created lazily on first access.
     */
    internal val walletViewModel: WalletViewModel by viewModel<WalletViewModel> ()
    internal val giftCardViewModel: GiftCardViewModel by viewModel<GiftCardViewModel> ()
    /**
     * Firestore client shared by the wallet-list query and the order-status listener.
     */
    val db = FirebaseFirestore.getInstance()
    var btcRate = ""
    /**
     * Wallet chosen by selectWallet; its name picks the in-app or external branch on confirm, and
     * its openAppPrefix builds the deep link in payWithWallet.
     */
    var selectedPaymentMethod : PaymentMethodItem? = null
    /**
     * Amount left to pay after Sparks, reset to giftCardCost in init and whenever the checkbox is
     * cleared; 0.0 means Sparks cover the card, and then no invoice is paid or handed to a wallet.
     */
    var giftCardNewCost: Double = 0.0
    /**
     * Wallets from the Firestore query in rank order, passed to the picker sheet and searched for
     * the preselected wallet.
     */
    private val paymentMethods = arrayListOf<PaymentMethodItem>()

    /**
     * Builds a BottomSheetDialog on the activity with the fragment's theme and, once shown, forces
     * the sheet fully open and sets skipCollapsed so a downward drag hides it rather than stopping
     * at a collapsed height. If the design_bottom_sheet view is not found, the behaviour is left
     * unchanged.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }.apply {
            setOnShowListener {
                val bottomSheet = (this as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if(bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                }
            }
        }
    }

    /**
     * Inflates the binding and runs init inside checkIfFragmentAttached before returning the root,
     * so the listeners and async loads started by init target this binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPurchaseGiftcardBinding.inflate(inflater, container, false)

        checkIfFragmentAttached {
            init()
        }

        return binding.root
    }

    /**
     * Wires the whole sheet. Two async loads start here: the Firestore wallet list and the BTC
     * price. Only the price callback fills the amounts and attaches the Sparks, picker and confirm
     * listeners, so if the price request fails the user sees a toast and those controls get no
     * handlers.
     */
    private fun init() {

        val appPrefs = AppPreferences.getInstance(mainContext)
        val authToken = appPrefs.authToken

        // Closes through the dialog; requests already started keep running.
        binding.exit.setOnClickListener { dialog?.dismiss() }

        // Get the payment methods
        db.collection("lightningwallets")
            .orderBy("rank") // sort by rank
            .get()
            .addOnSuccessListener { result ->
                if(result.size() != 0 ) {

                    // Each field is read through a string template, so a missing field becomes the
                    // text "null" rather than a Kotlin null.
                    for(doc in result) {

                        val paymentOption = PaymentMethodItem(
                            "${doc.data["logo"]}",
                            "${doc.data["name"]}",
                            "${doc.data["openappprefix"]}",
                            "${doc.data["rank"]}"
                        )
                        paymentMethods.add(paymentOption)
                    }

                    // Get the users previously selected wallet
                    val lastUsedWallet = appPrefs.getSelectedWallet()
                    // A stored wallet name is matched against the list; if no wallet has that name
                    // nothing is selected, selectedPaymentMethod stays null and confirm takes the
                    // external-wallet branch. With duplicate names each match is selected in turn
                    // and the last one wins.
                    if(lastUsedWallet != "") {
                        paymentMethods.forEach {
                            if(it.name == lastUsedWallet) {
                                selectWallet(it)
                            }
                        }
                    } else  {
                        // With no stored wallet, one fixed wallet name is preferred when showCash
                        // is true; otherwise the first, lowest-ranked wallet is used, and
                        // paymentMethods[0] exists because the query returned at least one
                        // document.
                        if(appPrefs.showCash() == true) {
                            paymentMethods.forEach {
                                if(it.name == "Strike") {
                                    selectWallet(it)
                                }
                            }
                        } else {
                            selectWallet(paymentMethods[0])
                        }
                    }
                }
            }

        // get the logo of the gift card
        Glide
            .with(this)
            .load(giftCardItemDetail.merchantDetails?.merchantInfo?.logoImageUrl)
            .into(binding.logoIV)

        // set background and text colours
        val fontColor = giftCardItemDetail.merchantDetails?.merchantInfo?.fontColor
            ?: "#ffffff"
        // A null font colour falls back to white through the elvis above, and the let here also
        // turns an empty string into white; any other text must be a colour Color.parseColor
        // accepts or it throws IllegalArgumentException. The same rule is applied to the four text
        // views below.
        binding.cardAmountTV.setTextColor(Color.parseColor(
            (fontColor ?: "#ffffff").let {
                if (it != "") it else "#ffffff"
            }
        ))

        binding.currencyTV.setTextColor(Color.parseColor(
            (fontColor ?: "#ffffff").let {
                if (it != "") it else "#ffffff"
            }
        ))

        binding.cardNumberDisplayTV.setTextColor(Color.parseColor(
            (fontColor ?: "#ffffff").let {
                if (it != "") it else "#ffffff"
            }
        ))

        binding.cardDummyNumberTV.setTextColor(Color.parseColor(
            (fontColor ?: "#ffffff").let {
                if (it != "") it else "#ffffff"
            }
        ))

        // The background colour is applied only when present and non-empty; otherwise the card
        // keeps its layout colour.
        val backgroundColor = giftCardItemDetail.merchantDetails?.merchantInfo?.backgroundColor
        if (backgroundColor != null && backgroundColor != "") {
            binding.giftCardCV.setCardBackgroundColor(Color.parseColor("$backgroundColor"))
        }

        // Starts the payable amount at the list price so confirm and the status handlers see a
        // full-price order until Sparks are applied.
        giftCardNewCost = giftCardCost

        // The rate text keeps only its whole-dollar part: "43,210.5678" splits on the dot to
        // "43,210" and loses its comma to become "43210".
        walletViewModel.getBtcCurrentPrice(authToken.toString(), { result ->
            btcRate = result.bpi.USD.rate.split(".")[0].replace(",", "")

            binding.barTitle.text = "${giftCardItemDetail.merchantDetails?.merchantInfo?.name}"
            binding.cardAmountTV.text = giftCardCost.toDollarString()
            binding.btnConfirm.text = "Pay ${giftCardCost.toDollarString()}"
            binding.toPayTV.text = giftCardCost.toDollarString()
            binding.sparksAccountBalanceTV.text = "${WalletViewModel.currentUserWalletSparksBalance} Sparks available"

            // Shown cashback is the factor times the list price, truncated by toInt: a factor of
            // "0.05" on a 50.0 card gives 2.5, shown as 2.
            val additionalCashBackPercentage = cashBackPercentage.toDouble() * giftCardCost
            binding.txtCashbackAmount.text = additionalCashBackPercentage.toInt().toString()

            // redeem the sparks balance or not
            binding.sparksCB.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {

                    // subtract sparks from the gift card cost
                    // 100 sparks = 1 USD

                    val userSparkBalanceToUSD =
                        WalletViewModel.currentUserWalletSparksBalance?.toDouble()?.div(100)

                    // Sparks convert at 100 per dollar, so a balance of 2500 becomes 25.0; a null
                    // balance skips the whole update and leaves the previous texts.
                    if(userSparkBalanceToUSD != null)
                    {
                        // The whole balance's dollar value is subtracted, so the result goes below
                        // zero when the balance is worth more than the card.
                        giftCardNewCost = giftCardCost - userSparkBalanceToUSD

                        // calculate the additional cashback percentage
                        val additionalCashBackPercentage = cashBackPercentage.toDouble() * giftCardNewCost
                        binding.txtCashbackAmount.text = additionalCashBackPercentage.toInt().toString()

                        // With a 50.0 card and 25.0 of Sparks the new cost 25.0 is at least the
                        // Sparks value, so the reduced price and redeem label show. With 20.75 and
                        // 50.0 of Sparks it is -29.25, the second case, whose label asks for 20 ×
                        // 100 = 2000 Sparks from the truncated list price. A positive cost below
                        // the Sparks value matches neither case, and only the cashback text
                        // changes.
                        if (giftCardNewCost >= userSparkBalanceToUSD) {
                            binding.toPayTV.text = giftCardNewCost.toDollarString()
                            binding.btnConfirm.text = "Redeem ${WalletViewModel.currentUserWalletSparksBalance} Sparks and Pay ${giftCardNewCost.toDollarString()}"
                        } else if (giftCardNewCost <= 0) {
                            val needSparks = (giftCardCost.toInt() * 100)
                            binding.btnConfirm.text = "Redeem $needSparks Sparks"

                            // Clamps the negative remainder so later checks treat the card as
                            // fully covered by Sparks.
                            giftCardNewCost = 0.0

                            // Cashback shows 0 when no money is paid.
                            binding.txtCashbackAmount.text =  0.0.toInt().toString()
                            binding.toPayTV.text = "$0.00"
                        }
                    }

                } else {

                    // switch is off, so no change in value from a Sparks redeem
                    giftCardNewCost = giftCardCost
                    // calculate the additional cashback percentage
                    val additionalCashBackPercentage = cashBackPercentage.toDouble() * giftCardCost
                    // Clearing the checkbox has restored the list price in giftCardNewCost;
                    // cashback and both labels are recomputed from the list price.
                    binding.txtCashbackAmount.text = additionalCashBackPercentage.toInt().toString()

                    binding.btnConfirm.text = "Pay ${giftCardCost.toDollarString()}"
                    binding.toPayTV.text = giftCardCost.toDollarString()
                }

                // FLAG_IGNORE_GLOBAL_SETTING makes the tick vibrate even when the system haptic
                // setting is off.
                binding.sparksCB.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }

            // Opens the picker sheet over the activity with the same wallet list; the choice comes
            // back through GiftCardViewModel.selectedPaymentMethod when that sheet is dismissed,
            // via selectCardAfterDismiss.
            binding.selectPaymentMethod.setOnClickListener {
                val selectPaymentMethod = PaymentMethodsFragment(mainContext, paymentMethods)
                selectPaymentMethod.show(
                    requireActivity().supportFragmentManager,
                    selectPaymentMethod.tag
                )
                selectCardAfterDismiss(selectPaymentMethod)
                binding.selectPaymentMethod.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }

            binding.btnConfirm.setOnClickListener {

                // Only the wallet named "Spark Wallet" takes the in-app path, which locks the
                // button and shows the animation; any other name, or no selection, takes the
                // external path, which swaps to the waiting layout. Both send the list price as
                // text (50.0 becomes "50.0"), the checkbox state and "lightning".
                when (selectedPaymentMethod?.name) {

                    "Spark Wallet" -> {

                        binding.btnConfirm.text = "Confirming Purchase..."
                        binding.btnConfirm.isEnabled = false
                        binding.layoutPaymentOptions.visibility = View.GONE
                        binding.purchasingGiftCardLottie.visibility = View.VISIBLE
                        binding.purchasingGiftCardLottie.playAnimation()

                        // Purchase from Spark wallet
                        generateGiftCardPaymentInvoice(
                            "${giftCardItemDetail.merchantDetails?.merchantInfo?.id}",
                            "${giftCardItemDetail.merchantDetails?.eCodeInfo?.id}",
                            "$giftCardCost",
                            binding.sparksCB.isChecked,
                            "lightning",
                            false
                        )
                    }
                    else ->
                    {

                        // Purchase from external wallet
                        binding.layoutConfirmPayment.visibility = View.GONE
                        binding.layoutWaitingForPayment.visibility = View.VISIBLE

                        generateGiftCardPaymentInvoice(
                            "${giftCardItemDetail.merchantDetails?.merchantInfo?.id}",
                            "${giftCardItemDetail.merchantDetails?.eCodeInfo?.id}",
                            "$giftCardCost",
                            binding.sparksCB.isChecked,
                            "lightning",
                            true
                        )
                    }
                }

                binding.btnConfirm.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
        }, {
            // Price failure: only a toast; the amounts keep their layout defaults and none of the
            // listeners above are attached.
            Toast.makeText(mainContext, "$it", Toast.LENGTH_SHORT).show()
        })

    }


    /**
     * Reports whether the package manager knows the package: getApplicationInfo throws
     * NameNotFoundException for an unknown name, which is logged and mapped to false.
     */
    fun applicationIsInstall(packageName: String): Boolean {
        val pm: PackageManager = mainContext.packageManager
        var installed = try {
            pm.getApplicationInfo(packageName, 0)
            true

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
        return installed
    }

    /**
     * Runs the purchase as nested callbacks: BTC price, then a checkout token for the merchant,
     * code and amount, then the Lightning purchase that returns the invoice. useExternalWallet
     * picks whether payLNBC pays it or the invoice goes to the selected wallet app, and a snapshot
     * listener on the giftcards document named by the invoice id then follows the order. Token and
     * purchase failures restore the confirm UI.
     */
    fun generateGiftCardPaymentInvoice(
        merchantId: String,
        eCodeId: String,
        amount : String,
        useSparks : Boolean,
        paymentMethod: String,
        useExternalWallet : Boolean) {

        val appPrefs = AppPreferences.getInstance(mainContext)
        val authToken = appPrefs.authToken

        // The rate is fetched again here so the value recorded with the purchase is current;
        // parsing matches init.
        walletViewModel.getBtcCurrentPrice(authToken.toString(), { result ->

            val btcRate = result.bpi.USD.rate.split(".")[0].replace(",", "")

            // A null checkout token becomes the text "null" through the template and is still sent
            // to the purchase call.
            giftCardViewModel.generateCheckoutToken(authToken.toString(), merchantId, eCodeId, amount, useSparks,

                { result ->

                    val checkoutToken = "${result.checkoutInfo?.checkoutToken}"

                    giftCardViewModel.purchaseGiftCardWithLightning(
                        authToken.toString(),
                        paymentMethod,
                        checkoutToken,

                        { result ->

                            // save the USD and BTC rates at purchase time
                            walletViewModel.setAmount("USD", btcRate, amount)

                            val waitingForPayment = "Waiting for payment"
                            binding.waitingForPaymentTV.text = waitingForPayment

                            val waitingForPaymentDescription = "Please confirm the payment on your wallet app. OR copy the lnbc address into a wallet of your choice."
                            binding.waitingForPaymentDescriptionTV.text = waitingForPaymentDescription

                            // Only the first payment entry is used; a null entry or invoice
                            // becomes "null" in the templates below.
                            val lnbcInvoice = result.paymentInfo[0]?.invoice
                            // The wallet button is shown on every path; a PENDING status hides it
                            // again.
                            binding.btnPayWithWallet.visibility = View.VISIBLE

                            // The in-app wallet pays the invoice itself; the status document then
                            // follows the order as for an external wallet.
                            if (!useExternalWallet) {
                                // In-app path: the invoice is paid only while money is still owed.
                                // The amount passed is the shared WalletViewModel.btcAmount, read
                                // after setAmount above, and a failed payment closes the sheet.
                                if (giftCardNewCost != 0.0) payLNBC("$lnbcInvoice", "${WalletViewModel.btcAmount}", amount) { paid -> if (!paid) dismiss() }
                            } else if(paymentMethod != "sparkcash") {

                                // The shown callers always pass "lightning", so this branch runs
                                // for every external purchase; it wires a reopen button and a copy
                                // action, then opens the wallet at once.
                                if(giftCardNewCost != 0.0) {
                                    binding.btnPayWithWallet.setOnClickListener {
                                        payWithWallet("$lnbcInvoice")
                                    }

                                    binding.btcAddressUrl.text = "$lnbcInvoice"
                                    binding.txtCopyAddress.setOnClickListener {
                                        Toast.makeText(
                                            mainContext,
                                            "LNBC copied to clipboard.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // The invoice is copied under the label
                                        // "giftCardLNBCAddress"; if no clipboard service is
                                        // returned, the ?. call skips the copy.
                                        val clipboard: ClipboardManager? = ContextCompat.getSystemService(
                                            mainContext, ClipboardManager::class.java)
                                        val clip = ClipData.newPlainText("giftCardLNBCAddress", "$lnbcInvoice")
                                        clipboard?.setPrimaryClip(clip)

                                        binding.txtCopyAddress.performHapticFeedback(
                                            HapticFeedbackConstants.VIRTUAL_KEY,
                                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                        )
                                    }


                                    payWithWallet("$lnbcInvoice")
                                }
                            }

                            // The order document is keyed by invoice id; a null id names the
                            // document "null".
                            val docRef = db.collection("giftcards").document("${result.paymentInfo[0]?.invoiceId}")

                            // follow the purchase status of the gift card
                            docRef.addSnapshotListener { snapshot, e ->
                                if (e != null) {
                                    // Listener error: a toast, then return so the snapshot is not
                                    // read.
                                    Toast.makeText(
                                        mainContext,
                                        "Error creating lightning purchase, Contact support@helpdesk.example",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@addSnapshotListener
                                }

                                // The listener runs on every change to the document, so the sheet
                                // follows the order through PENDING to PAID or FAILED; other
                                // status values change nothing.
                                if (snapshot != null && snapshot.exists()) {
                                    Log.d(TAG, "Current data: ${snapshot.data}")
                                    val orderStatus = snapshot.getString("status")

                                    if(orderStatus == "PAID") {
                                        // Template reads turn missing fields into "null", which
                                        // the has flags below treat like an empty string.
                                        val deliveryURL = "${snapshot.getString("deliveryURL")}"
                                        val pin = "${snapshot.getString("pin")}"
                                        val securityCode = "${snapshot.getString("securityCode")}"
                                        val barcode = "${snapshot.getString("barcode")}"
                                        val giftCardID = "${snapshot.getString("giftCardID")}"

                                        // Instructions and disclaimer are joined into one HTML
                                        // string for the next screen.
                                        val giftCardRedemptionInstructions = "${snapshot.getString("redemptionInstructionsHtml")}" + "${snapshot.getString("disclaimerHtml")}"

                                        if(deliveryURL != null || deliveryURL != "null"
                                            && pin != null || pin != "null"
                                            && securityCode != null || securityCode != "null"
                                            && barcode != null || barcode != "null") {
                                            // Each has flag is false when its field is empty or
                                            // missing: a document without pin gives pin "null" and
                                            // hasPinCode false.
                                            goToGiftCardPurchased(
                                                giftCardID,
                                                amount,
                                                deliveryURL,
                                                pin,
                                                hasPinCode = pin != "" && pin != "null",
                                                securityCode,
                                                hasSecurityCode = securityCode != "" && securityCode != "null",
                                                barcode,
                                                hasBarcode = barcode != "" && barcode != "null",
                                                giftCardRedemptionInstructions)
                                        }
                                    } else if(orderStatus == "PENDING") {
                                        // Payment has arrived and the card is being issued, so the
                                        // wallet button is hidden.
                                        binding.btnConfirm.text = "Creating Gift Card..."
                                        binding.waitingForPaymentTV.text = "Creating Gift Card..."
                                        binding.waitingForPaymentDescriptionTV.text = "Please wait while we process your payment."
                                        binding.btnPayWithWallet.visibility = View.GONE
                                    } else if(orderStatus == "FAILED") {

                                        val errorMessage = "${snapshot.getString("errorMessage")}"

                                        if(errorMessage != null && errorMessage != "null") {
                                            // The server's errorMessage is shown unless it read as
                                            // "null"; then a generic failure text is used.
                                            MaterialAlertDialogBuilder(activity)
                                                .setTitle("Gift Card Purchase Failed!")
                                                .setMessage(errorMessage)
                                                .setPositiveButton("OK") { dialog, _ ->
                                                    dialog.dismiss()
                                                }.show()
                                        } else {
                                            MaterialAlertDialogBuilder(activity)
                                                .setTitle("Gift Card Purchase Failed!")
                                                .setMessage("The purchase you have tried to complete has failed. Please contact support@helpdesk.example.")
                                                .setPositiveButton("OK") { dialog, _ ->
                                                    dialog.dismiss()
                                                }.show()
                                        }

                                        // Restores the confirm UI from before the purchase so the
                                        // user can retry at the list price.
                                        binding.layoutPaymentOptions.visibility = View.VISIBLE
                                        binding.purchasingGiftCardLottie.visibility = View.GONE

                                        binding.purchasingGiftCardLottie.cancelAnimation()
                                        binding.btnConfirm.text = "Pay ${giftCardCost.toDollarString()}"
                                        binding.btnConfirm.isEnabled = true

                                    }
                                } else {
                                    // An absent order document shows a toast and restores the
                                    // confirm UI.
                                    Toast.makeText(
                                        mainContext,
                                        "Error creating lightning purchase, Contact support@helpdesk.example",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    binding.layoutPaymentOptions.visibility = View.VISIBLE
                                    binding.purchasingGiftCardLottie.visibility = View.GONE
                                    binding.purchasingGiftCardLottie.cancelAnimation()
                                    binding.btnConfirm.text = "Pay ${giftCardCost.toDollarString()}"
                                    binding.btnConfirm.isEnabled = true
                                }
                            }
                        }, {

                            // Purchase request failure: toast and restore the confirm UI.
                            Toast.makeText(
                                mainContext,
                                "$it",
                                Toast.LENGTH_SHORT
                            ).show()

                            binding.layoutPaymentOptions.visibility = View.VISIBLE
                            binding.purchasingGiftCardLottie.visibility = View.GONE
                            binding.purchasingGiftCardLottie.cancelAnimation()
                            binding.btnConfirm.text = "Pay ${giftCardCost.toDollarString()}"
                            binding.btnConfirm.isEnabled = true
                        })
                }, {

                    // Checkout token failure: toast and restore the confirm UI.
                    Toast.makeText(mainContext, "$it", Toast.LENGTH_SHORT).show()

                    binding.layoutPaymentOptions.visibility = View.VISIBLE
                    binding.purchasingGiftCardLottie.visibility = View.GONE
                    binding.purchasingGiftCardLottie.cancelAnimation()
                    binding.btnConfirm.text = "Pay ${giftCardCost.toDollarString()}"
                    binding.btnConfirm.isEnabled = true
                })
        }, {
            // Only a toast here; the layout changes made by the confirm click stay in place.
            Toast.makeText(mainContext, "$it", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Pays an address from the app's wallet through walletViewModel.pay and reports to onComplete:
     * true when the result carries an id, false otherwise or on request failure. Currency is
     * "LIGHTNING" for addresses starting with "lightning:" or "lnbc" in any case, else "BTC"; any
     * "$" is stripped from the USD amount, so "$25.00" becomes "25.00".
     */
    private fun payLNBC(address: String, amount: String, usdAmount: String, onComplete: (Boolean) -> Unit) {
        val appPrefs = AppPreferences.getInstance(mainContext)
        val authToken = appPrefs.authToken

        val currency = if (address.lowercase().startsWith("lightning:") || address.lowercase().startsWith("lnbc")) "LIGHTNING" else "BTC"

        walletViewModel.pay("$authToken", address, currency, usdAmount.replace("$", ""), amount, "",
            { result ->

                if (result.id != null) {
                    onComplete(true)
                } else {
                    // onComplete runs before the alert is built; the caller dismisses the sheet on
                    // false, and the alerts use the host activity as context rather than the
                    // sheet.
                    onComplete(false)

                    // "failed_low_fee", compared in lower case, is shown as insufficient funds;
                    // any other status gets the generic error.
                    if (result.status?.lowercase() == "failed_low_fee") {
                        MaterialAlertDialogBuilder(activity)
                            .setTitle("Insufficient funds")
                            .setMessage("You do not have enough funds in your account to pay this invoice.")
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            .show()

                    } else {
                        MaterialAlertDialogBuilder(activity).setTitle("Error Paying Invoice.")
                            .setMessage("An error occurred paying this invoice. Please check if your balance is greater than the gift card value or contact support@helpdesk.example")
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }
            },
            {
                onComplete(false)
                Toast.makeText(
                    mainContext,
                    "$it",
                    Toast.LENGTH_SHORT
                ).show()
            })
    }

    /**
     * Opens the purchased-card screen with the code fields and flags from the status document plus
     * the merchant logo, colours, name and description from giftCardItemDetail. invoiceID carries
     * the document's giftCardID and is sent as the "giftCardID" extra.
     */
    internal fun goToGiftCardPurchased(
        invoiceID: String,
        amount: String,
        redemptionURL : String,
        pin : String,
        hasPinCode : Boolean,
        securityCode : String,
        hasSecurityCode : Boolean,
        barcode : String,
        hasBarcode : Boolean,
        giftCardRedemptionInstructions : String
    ) {
        checkIfFragmentAttached {
            val intent = Intent(context, activity_giftcard_purchased::class.java).apply {
                putExtra("giftCardID", invoiceID)
                putExtra("giftCardAmount", amount)
                putExtra("giftCardLogo", giftCardItemDetail.merchantDetails?.merchantInfo?.logoImageUrl)
                putExtra("giftCardBackgroundColor", giftCardItemDetail.merchantDetails?.merchantInfo?.backgroundColor)
                putExtra("giftCardFontColor", giftCardItemDetail.merchantDetails?.merchantInfo?.fontColor)
                putExtra("giftCardTitle", giftCardItemDetail.merchantDetails?.merchantInfo?.name)
                putExtra("giftCardDescription", giftCardItemDetail.merchantDetails?.eCodeInfo?.description)
                putExtra("giftCardRedemptionInstructions", giftCardRedemptionInstructions)
                putExtra("giftCardRedemptionURL", redemptionURL)
                putExtra("hasPinCode", hasPinCode)
                putExtra("pin", pin)
                putExtra("hasSecurityCode", hasSecurityCode)
                putExtra("securityCode", securityCode)
                putExtra("hasBarcode", hasBarcode)
                putExtra("barcode", barcode)
            }
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Opens the invoice in the selected wallet: the wallet's openAppPrefix goes before the invoice
     * and the result is launched as an ACTION_VIEW URI. With no wallet selected the prefix is the
     * text "null".
     */
    internal fun payWithWallet(invoice : String) {

        val invoiceToOpen : String = "${selectedPaymentMethod?.openAppPrefix}" + "${invoice}"
        checkIfFragmentAttached {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(invoiceToOpen))
                requireActivity().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no app handles the link and the selected wallet is not the one name
                // compared here, a toast names the wallet; for that wallet, or any other exception
                // message, the download screen opens.
                if (e.localizedMessage.lowercase().contains("no activity found") && selectedPaymentMethod?.name != "Strike") {
                    Toast.makeText(mainContext, "${selectedPaymentMethod?.name} was not found to open this payment.", Toast.LENGTH_LONG).show()
                } else {
                    val intent = Intent(context, activity_download_strike::class.java)
                    requireActivity().startActivity(intent)
                }
            }
        }
    }

    /**
     * Attaches a dismiss listener to the picker's dialog after 500 ms, because show() commits its
     * transaction asynchronously and the dialog does not exist yet when show returns; if it is
     * still null after the delay, no listener is set. On dismiss the picker's choice, shared
     * through GiftCardViewModel.selectedPaymentMethod, is applied with selectWallet. Handler()
     * without a looper uses the calling thread's looper, here the main thread of the click.
     */
    private fun selectCardAfterDismiss(fragment: BottomSheetDialogFragment) {
        Handler().postDelayed({
            fragment.dialog?.apply {
                setOnDismissListener {
                    GiftCardViewModel.selectedPaymentMethod?.let { selectWallet(it) };
                    fragment.dismiss()
                }
            }
        }, 500)
    }

    private fun dismissDialogs() {
        requireActivity().supportFragmentManager.fragments.takeIf { it.isNotEmpty() }?.forEach { f->
            (f as? DialogFragment)?.let { df->
                df.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Applies a wallet choice: stores its name so the next sheet preselects it, makes it the
     * selected method for confirm and payWithWallet, and shows its logo and name.
     */
    private fun selectWallet(paymentMethodItem: PaymentMethodItem) {

        val appPrefs = AppPreferences.getInstance(mainContext);
        appPrefs.putSelectedWallet(paymentMethodItem.name)

        selectedPaymentMethod = paymentMethodItem

        Glide
            .with(mainContext)
            .asBitmap()
            .load(paymentMethodItem.logo)
            .into(binding.paymentMethodIV)

        binding.selectPaymentMethodIV.text = "Payment Method: ${paymentMethodItem.name}"
    }
}
