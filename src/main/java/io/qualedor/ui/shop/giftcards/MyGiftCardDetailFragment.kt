/*
 * Shows one owned gift card in a full-height bottom sheet: its amount, logo, colours, security or
 * PIN code, barcode and the redemption and terms text, with buttons to share, redeem and copy the
 * code. The card item comes either from the secondary constructor or, after the system recreates
 * the fragment, from the saved-state bundle. onCreateView inflates the binding and then calls init
 * to fill the views, so onAttach and onCreate must already have set the context and the card item.
 * Sharing asks GiftCardViewModel for a share link and hands it to the system share chooser.
 */
package io.qualedor.ui.shop.giftcards

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.FragmentMyGiftcardDetailBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.setHtmlText
import io.qualedor.extension.toDollarString
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.MyGiftCardItem
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The no-argument constructor is the one the framework uses when it recreates the fragment, so
 * nothing here may depend on the secondary constructor having run.
 */
class MyGiftCardDetailFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context
    private lateinit var activity: Activity
    private lateinit var giftCardItemDetail: MyGiftCardItem

    /**
     * These arguments are held only in fields and are not put in a Bundle, so they last only as
     * long as this instance.
     */
    constructor(mainContext: Context, activity: Activity, giftCardItemDetail: MyGiftCardItem) : this() {
        this.mainContext = mainContext
        this.activity = activity
        this.giftCardItemDetail = giftCardItemDetail
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs only when the fragment was not built through the secondary constructor, for
        // example after recreation. In that case the attach context and the host activity fill
        // both fields.
        if (!::mainContext.isInitialized) {
            mainContext = context
            activity = requireActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // This reads the key written in onSaveInstanceState, and the two keys must match. The
            // cast expects the stored object to be a MyGiftCardItem.
            giftCardItemDetail = savedInstanceState.getSerializable("giftCardItemDetail") as MyGiftCardItem
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This keeps the card item across recreation, because the secondary-constructor fields are
        // lost when the framework rebuilds the fragment.
        outState.putSerializable("giftCardItemDetail", giftCardItemDetail)
    }

    private var _binding: FragmentMyGiftcardDetailBinding? = null
    /**
     * The binding is non-null only after onCreateView has inflated it, and any earlier access
     * throws.
     */
    private val binding get() = _binding!!

    private val TAG = "MyGiftCardDetailFragment"

    private val giftCardViewModel: GiftCardViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyGiftcardDetailBinding.inflate(inflater, container, false)

        // init reads binding, mainContext and giftCardItemDetail, so it has to run after inflation
        // here.
        checkIfFragmentAttached { init() }

        return binding.root
    }

    private fun init() {

        val authToken = AppPreferences.getInstance(mainContext).authToken

        binding.exit.setOnClickListener {
            dialog?.dismiss()
        }

        // get the data
        val logo = giftCardItemDetail.logo
        val backgroundColor = giftCardItemDetail.backgroundColor
        val fontColor = giftCardItemDetail.fontColor
        val merchantName = giftCardItemDetail.merchantName
        val description = giftCardItemDetail.description
        val redemptionInstructionsHtml = giftCardItemDetail.redemptionInstructionsHtml
        val termsAndConditionsHtml = giftCardItemDetail.termsAndConditionsHtml
        val deliveryURL = giftCardItemDetail.deliveryURL
        val pinCode = giftCardItemDetail.pin
        val securityCode = giftCardItemDetail.securityCode
        val barcode = giftCardItemDetail.barcode

        // The amount is converted to Double and formatted. A null amount leaves the label empty.
        binding.cardAmountTV.text = giftCardItemDetail.amount?.toDouble()?.toDollarString() ?: ""

        binding.btnShare.setOnClickListener {
            // The label shows progress until one of the two callbacks below puts the original text
            // back.
            binding.btnShare.text = "Loading..."

            giftCardViewModel.shareGiftCard(authToken.toString(), giftCardItemDetail.giftCardID.toString(),{ shareGiftCardResponse ->

                binding.btnShare.text = "Share Gift Card"

                checkIfFragmentAttached {

                    // create intent to send URL link
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareGiftCardResponse.shareURL)
                        type = "text/plain"
                    }

                    // A null title makes the chooser use the system's default heading.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    startActivity(shareIntent)
                }
            },{ error ->
                binding.btnShare.text = "Share Gift Card"
                checkIfFragmentAttached {

                    Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()

                }
            })

            binding.btnShare.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        // This rejects null, the empty string and the literal text "null".
        if (securityCode != "" && securityCode != "null" && securityCode != null) {

            binding.codeTypeTV.text = "Security Code"
            binding.codeValueTV.text = securityCode
            binding.codeCV.visibility = View.VISIBLE

            binding.codeCV.setOnClickListener {

                Toast.makeText(mainContext, "Code copied to clipboard.", Toast.LENGTH_SHORT)
                        .show()

                val clipboard = ContextCompat.getSystemService(
                        mainContext,
                        ClipboardManager::class.java
                )

                val clip = ClipData.newPlainText("Security Code", securityCode)

                clipboard?.setPrimaryClip(clip)

                binding.btnRedeem.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
        }

        // This block runs after the security-code block and writes to the same views and the same
        // listener. If both codes exist, the PIN wins: with security code 1234 and PIN 9876, the
        // card shows "Pin Code" and 9876, and a tap copies 9876.
        if (pinCode != "" && pinCode != "null" && pinCode != null) {

            binding.codeTypeTV.text = "Pin Code"
            binding.codeValueTV.text = pinCode
            binding.codeCV.visibility = View.VISIBLE

            binding.codeCV.setOnClickListener {

                Toast.makeText(mainContext, "Pin copied to clipboard.", Toast.LENGTH_SHORT)
                        .show()

                val clipboard = ContextCompat.getSystemService(
                        mainContext,
                        ClipboardManager::class.java
                )

                val clip = ClipData.newPlainText("Pin Code", pinCode)

                clipboard?.setPrimaryClip(clip)

                binding.btnRedeem.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
        }

        if (barcode != "" && barcode != "null" && barcode != null) {

            binding.barcodeValueTV.text = barcode
            binding.barcodeCV.visibility = View.VISIBLE
        }

        // check deliveryURL
        if (deliveryURL != "") {
            // The URL is opened by whatever app handles ACTION_VIEW for it.
            binding.btnRedeem.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deliveryURL)))
            }

            binding.btnRedeem.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        } else {
            // With no delivery URL the redeem button is removed from the layout entirely.
            binding.btnRedeem.visibility = View.GONE
        }

        // Set the logo image
        Glide
                .with(this)
                .load(logo)
                .into(binding.logoIV)

        // missing or empty font color falls back to white
        val textColor = (fontColor ?: "#ffffff").let { if (it != "") it else "#ffffff" }

        // textColor is always a non-empty string here. For example, null or "" becomes "#ffffff",
        // while "#000000" is used as given.
        binding.cardAmountTV.setTextColor(Color.parseColor(textColor))
        binding.currencyTV.setTextColor(Color.parseColor(textColor))

        // A null or empty background color leaves the card with its layout default.
        if (backgroundColor != "" && backgroundColor != null) {
            binding.giftCardCV.setCardBackgroundColor(Color.parseColor(backgroundColor.toString()))
        }

        // set the colors
        if (backgroundColor != "" && backgroundColor != null) {
            binding.giftCardCV.setCardBackgroundColor(Color.parseColor(backgroundColor.toString()))
        }

        // Set the logo image
        Glide
                .with(this)
                .load(logo)
                .into(binding.logoIV)

        // The redemption instructions come first and the terms follow directly in the same text
        // view.
        binding.termsTV.setHtmlText(redemptionInstructionsHtml + termsAndConditionsHtml)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // The sheet view only exists once the dialog is shown, so its size and state are set in
        // this listener rather than at creation.
        dialog.setOnShowListener {
            val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            setupFullHeight(bottomSheet)
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            // Skipping the collapsed state means a downward drag from full height dismisses the
            // sheet instead of stopping halfway.
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT makes the sheet's container as tall as its parent, so the expanded sheet
        // fills the screen.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
