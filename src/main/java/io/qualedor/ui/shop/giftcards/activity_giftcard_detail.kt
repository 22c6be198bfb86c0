/*
 * Shows one gift card's details and lets the user pick an amount, then opens a purchase sheet for
 * it. The card's id comes from the static GiftCardViewModel.giftCardItemDetail, and the activity
 * fetches the full detail with the stored auth token. The success callback fills the views and
 * chooses an input mode. The mode is either a grid of fixed prices or a keypad that builds the
 * amount one digit at a time into paymentAmount. Both modes end in review(), which checks the
 * amount shown in giftCardAmountET against the card's limits before showing
 * PurchaseGiftCardFragment.
 */
package io.qualedor.ui.shop.giftcards

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.qualedor.R
import io.qualedor.databinding.ActivityGiftcardDetailBinding
import io.qualedor.extension.setHtmlText
import io.qualedor.extension.toDollarString
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardDetailResponse
import io.qualedor.utils.giftcards.StaticPricesViewAdapter
import io.qualedor.widget.numPad.NumPadClick
import io.qualedor.widget.numPad.numPadClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Relies on init() setting giftCardDetail before review() reads it, and init() only calls review()
 * from inside the fetch callback.
 */
class activity_giftcard_detail : AppCompatActivity() {
    private val giftCardViewModel by viewModel<GiftCardViewModel>()

    lateinit var binding: ActivityGiftcardDetailBinding

    lateinit var giftCardDetail: GiftCardDetailResponse

    /**
     * The amount as displayed, always with a leading "$" and two decimals once a key has been
     * pressed.
     */
    var paymentAmount = "$0.00"

    /**
     * The raw digits typed so far, read as cents; enterAmount and backspace rebuild paymentAmount
     * from this string every time.
     */
    var tempAmountEntered = ""

    var btcRate = ""

    /**
     * Keypad entry and backspace only change the amount while this is "USD".
     */
    var paymentCurrency = "USD"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftcardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppPreferences.getInstance(this).authToken

        // Finishing comes before the haptic call, which still runs because finish() does not stop
        // the current click handler.
        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
            binding.backArrow.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        KYCViewModel.registrationFinished = false
    }

    override fun onResume() {
        super.onResume()
        // Restores the normal look when the user comes back with an amount already entered, since
        // the text watcher only recolors the field on edits.
        if (binding.giftCardAmountET.text.toString() != "$0.00") {
            binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.white))
            binding.chipMaxAmount.chipBackgroundColor = null
        }
    }

    // Digits are collected as cents; the last two digits form the decimal part.
    internal fun enterAmount(keypadNum: Int) {
        // Each accepted digit is appended to tempAmountEntered and the last two digits become
        // cents, so typing 1, 2, 3 gives "$0.01", "$0.12", then "$1.23".
        if (paymentCurrency == "USD") {
            // Stops accepting digits once the amount without "$" reaches 9 characters, for example
            // "123456.78", which limits entry to six whole-dollar digits.
            if (paymentAmount.removePrefix("$").length < 9) {
                // A leading zero is ignored so the amount cannot become "$0.00" with hidden digits
                // behind it.
                if (!(paymentAmount == "$0.00" && keypadNum == 0)) {
                    tempAmountEntered += keypadNum
                    paymentAmount = when {
                        tempAmountEntered.length == 1 -> {
                            "0.0$keypadNum"
                        }
                        tempAmountEntered.length == 2 -> {
                            "0.$tempAmountEntered"
                        }
                        tempAmountEntered.length > 2 -> {
                            val amount1 = tempAmountEntered.substring(0, (tempAmountEntered.length - 2))
                            val amount2 = tempAmountEntered.substring((tempAmountEntered.length - 2), tempAmountEntered.length)
                            "$amount1.$amount2"
                        }
                        else -> {
                            "$tempAmountEntered.00"
                        }
                    }
                } else {
                    paymentAmount = "$0.00"
                }
            }
            // The string built by the branches above has no "$", so it is added here.
            if (!paymentAmount.contains("$")) paymentAmount = "$" + paymentAmount
        }

        // Runs even when no digit was accepted, which also fires the text watcher set up in
        // init().
        this.binding.giftCardAmountET.setText(paymentAmount)
    }

    /**
     * Mirrors enterAmount in reverse: the last digit is dropped and the display is rebuilt, so
     * "123" becomes "12" and shows "$0.12". With no digits left it shows "$0.00".
     */
    internal fun backspace() {
        if (paymentCurrency == "USD") {
            // With nothing typed, a backspace changes nothing and does not touch the field.
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered = tempAmountEntered.substring(0, tempAmountEntered.length - 1)

                paymentAmount = when {
                    tempAmountEntered.isEmpty() -> {
                        "0.00"
                    }
                    tempAmountEntered.length == 1 -> {
                        "0.0$tempAmountEntered"
                    }
                    tempAmountEntered.length == 2 -> {
                        "0.$tempAmountEntered"
                    }
                    tempAmountEntered.length > 2 -> {
                        val amount1 = tempAmountEntered.substring(0, (tempAmountEntered.length - 2))
                        val amount2 = tempAmountEntered.substring((tempAmountEntered.length - 2), tempAmountEntered.length)
                        "$amount1.$amount2"
                    }
                    else -> {
                        "$tempAmountEntered.00"
                    }
                }

                if (!paymentAmount.contains("$")) paymentAmount = "$$paymentAmount"

                this@activity_giftcard_detail.binding.giftCardAmountET.setText(paymentAmount)
            }
        }
    }

    private fun init() {
        val authToken = AppPreferences.getInstance(this).authToken
        // If the static detail is null, the id sent is the string "null", because toString() on a
        // null Kotlin value returns that text.
        val detail = GiftCardViewModel.giftCardItemDetail
        binding.mainView.visibility = View.VISIBLE
        giftCardViewModel.getGiftCardDetail(
            authToken.toString(), detail?.id.toString(),
            {
                // Stored in the field so review() can read the limits later.
                giftCardDetail = it
                var minRange: Double
                var maxRange: Double

                // Missing instructions or terms fall back to empty HTML, so the dialog buttons
                // below still open.
                val redeemHtml = giftCardDetail.merchantDetails?.eCodeInfo?.redeemInstructionsHtml ?: ""
                val termsHtml =
                    giftCardDetail.merchantDetails?.eCodeInfo?.termsAndConditionsHtml ?: ""

                binding.btnRestrictions.setOnClickListener {
                    binding.btnRestrictions.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                    val restrictionsFragment = TermsGiftCardFragment(baseContext, this, "Restrictions Gift Card Information", termsHtml)
                    restrictionsFragment.show(supportFragmentManager, restrictionsFragment.tag)
                }

                binding.btnRedemptionInstructions.setOnClickListener {
                    binding.btnRedemptionInstructions.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                    val redeemInstructionsFragment = TermsGiftCardFragment(baseContext, this, "Redemption Instructions", redeemHtml)
                    redeemInstructionsFragment.show(supportFragmentManager, redeemInstructionsFragment.tag)
                }

                minRange = giftCardDetail.merchantDetails?.eCodeInfo?.minimumValue?.toDouble() ?: 0.0

                // Minimums below 5 are raised to 5, so a card with a 1.00 minimum still requires
                // at least $5.00.
                if (minRange < 5) {
                    minRange = 5.0
                }

                // A missing maximum becomes 0.0.
                maxRange = giftCardDetail.merchantDetails?.eCodeInfo?.maximumValue?.toDouble() ?: 0.0

                binding.giftCardTitleTV.text = detail?.name

                binding.giftCardShortDescriptionTV.setHtmlText(
                    (giftCardDetail.merchantDetails?.eCodeInfo?.description).toString()
                )

                // Trims trailing zeros from the cashback text, so "5.00" or "5.0" displays as
                // "5%".
                val cashbackPercentage =
                    (detail?.cashbackPercentage).toString()
                        .removeSuffix(".00")
                        .removeSuffix(".0")

                binding.percentTV.text = "$cashbackPercentage%"

                Glide.with(this).load(giftCardDetail.merchantDetails?.merchantInfo?.logoImageUrl)
                    .into(binding.logoIV)

                var backgroundColor =
                    giftCardDetail.merchantDetails?.merchantInfo?.backgroundColor

                // Skips coloring when the merchant sends no color; otherwise the value goes to
                // Color.parseColor, which expects a string such as "#RRGGBB".
                if (!backgroundColor.isNullOrEmpty()) {
                    binding.logoBackground.setCardBackgroundColor(
                        Color.parseColor(backgroundColor.toString())
                    )
                }

                val outOfStock = giftCardDetail.merchantDetails?.merchantInfo?.outOfStock

                // Only an explicit false shows the purchase controls; a null stock flag takes the
                // out-of-stock branch.
                if (outOfStock == false) {
                    binding.btnReview.visibility = View.VISIBLE
                    binding.layoutPriceInput.visibility = View.VISIBLE

                    // With fixed prices the grid replaces the keypad and the range chip. The
                    // chosen price is written straight into the amount field, bypassing
                    // paymentAmount.
                    if (giftCardDetail.merchantDetails?.eCodeInfo?.staticPrices != null) {
                        binding.staticPricesRV.visibility = View.VISIBLE
                        binding.numPad.visibility = View.GONE
                        binding.chipMaxAmount.visibility = View.GONE

                        val staticPricesAdapter =
                            StaticPricesViewAdapter(
                                this,
                                giftCardDetail.merchantDetails?.eCodeInfo?.staticPrices!!,
                                { amount ->

                                    binding.giftCardAmountET.setText(amount.toDollarString())
                                    binding.giftCardAmountET.setTextColor(
                                        getColor(
                                            R.color.white
                                        )
                                    )
                                    binding.btnReview.isEnabled = true
                                })
                        binding.staticPricesRV.layoutManager =
                            GridLayoutManager(this, StaticPricesViewAdapter.SPAN_SIZE)
                        binding.staticPricesRV.adapter = staticPricesAdapter

                        // In this mode no text watcher is attached, so the price callback itself
                        // colors the field and enables the review button.
                        review()
                    } else {
                        // Builds the range shown to the user, for example "Amount must be between
                        // $5.00 - $100.00", using the already raised minimum.
                        binding.chipMaxAmount.text =
                            "Amount must be between ${minRange.toDollarString()} - ${maxRange.toDollarString()}"
                        binding.numPad.visibility = View.VISIBLE

                        binding.numPad.setOnNumPadClickListener(NumPadClick(object : numPadClickListener {
                            override fun onNumpadClicked(nums: Int) {
                                // A key value whose text contains "-", meaning a negative number,
                                // is treated as backspace; every other value is a digit.
                                if (!nums.toString().contains("-")) enterAmount(nums)
                                else backspace()
                            }
                        }))

                        binding.numPad.setOnClearNumPadClickListener(NumPadClick(object : numPadClickListener {
                            override fun onNumpadClicked(nums: Int) {
                                // Clearing resets both the display string and the digit buffer,
                                // which keeps enterAmount and backspace in step.
                                paymentAmount = "$0.00"
                                tempAmountEntered = ""
                                binding.giftCardAmountET.setText(paymentAmount)
                            }
                        }))

                        binding.giftCardAmountET.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) { }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Any non-zero amount enables review here, even one out of range;
                                // review() does the final range check.
                                if (s.toString() != "$0.00") {
                                    binding.btnReview.isEnabled = true

                                    // count is the number of inserted characters; setText replaces
                                    // the whole text, so it is positive whenever a non-empty
                                    // amount is set.
                                    if (count > 0) {
                                        // The text is parsed without "$", so "$12.34" is compared
                                        // as 12.34. Amounts outside the range turn red and amounts
                                        // inside turn white.
                                        if (s.toString().removePrefix("$").toDouble() < minRange ||
                                            s.toString().removePrefix("$").toDouble() > maxRange
                                        ) {
                                            binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.red))
                                            binding.chipMaxAmount.chipBackgroundColor = applicationContext.getColorStateList(R.color.cardBackgroundColor)
                                        } else {
                                            binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.white))
                                            binding.chipMaxAmount.chipBackgroundColor = applicationContext.getColorStateList(R.color.cardBackgroundColor)
                                        }
                                    }
                                } else {
                                    // The zero amount is shown in the light grey color.
                                    binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.greylight))
                                }
                            }

                            override fun afterTextChanged(s: Editable?) { }
                        })

                        review()
                    }
                } else {
                    // Hides the review button and amount input and shows the out-of-stock layout
                    // instead.
                    binding.btnReview.visibility = View.GONE
                    binding.layoutOutOfStock.visibility = View.VISIBLE
                    binding.layoutPriceInput.visibility = View.GONE
                }
            },
            { errorMessage ->
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            })

    }

    private val SAVE_TO_GOOGLE_PAY = 1000

    private fun review() {
        // Repeats the limit rules from init(): a minimum under 5 becomes 5.0 and a missing maximum
        // becomes 0.0.
        var minRange = giftCardDetail.merchantDetails?.eCodeInfo?.minimumValue?.toDouble() ?: 0.0

        if (minRange < 5) {
            minRange = 5.0
        }

        val maxRange = giftCardDetail.merchantDetails?.eCodeInfo?.maximumValue?.toDouble() ?: 0.0

        // Checks the amount only when the button is tapped, reading the field text rather than
        // paymentAmount, so both the keypad and the price grid go through the same checks.
        binding.btnReview.setOnClickListener {
            binding.btnReview.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

            // Parsed before the zero check, and the same value is passed to the purchase sheet.
            val amount = binding.giftCardAmountET.text.toString().replace("$", "").toDouble()

            // "$0.00" counts as no amount entered and shows a separate error dialog.
            if (binding.giftCardAmountET.text.toString() != "$0.00") {

                // Both limits are inclusive. With a range of 5.0 to 100.0, "$5.00" and "$100.00"
                // pass, but "$4.99" shows the error dialog.
                if (binding.giftCardAmountET.text.toString().removePrefix("$")
                        .toDouble() >= minRange &&
                    binding.giftCardAmountET.text.toString().removePrefix("$")
                        .toDouble() <= maxRange
                ) {
                    // Passes the unformatted cashback value, not the trimmed text shown in
                    // percentTV.
                    val cashbackPercentage =
                        (GiftCardViewModel.giftCardItemDetail?.cashbackPercentage).toString()

                    val purchaseFragment = PurchaseGiftCardFragment(
                        baseContext, this,
                        giftCardDetail, cashbackPercentage, amount
                    )
                    purchaseFragment.show(supportFragmentManager, purchaseFragment.tag)

                    // Arranged right after show(), because the sheet's dialog does not exist until
                    // the fragment has been created.
                    destroySheetAfterDismiss(purchaseFragment)
                } else {
                    MaterialAlertDialogBuilder(this).setTitle("Error!")
                        .setMessage("Please enter the correct gift card amount.")
                        .setPositiveButton("OK") { dialog, which ->
                            dialog.dismiss()
                        }
                        .show()
                }

            } else {
                MaterialAlertDialogBuilder(this).setTitle("Error!")
                    .setMessage("Please enter a gift card amount.")
                    .setPositiveButton("OK") { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Waits one second, then attaches a dismiss listener to the sheet's dialog. If the dialog is
     * still null at that point, no listener is attached and closing the sheet leaves other dialogs
     * open.
     */
    private fun destroySheetAfterDismiss(bottomSheet: BottomSheetDialogFragment) {
        Handler().postDelayed(Runnable {
            val bottomSheetDialog = bottomSheet.dialog
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setOnDismissListener {
                    // Closing the purchase sheet closes every dialog fragment the activity holds,
                    // including any opened from it.
                    dismissDialogs()
                }
            }
        }, 1000)
    }

    /**
     * Filters the activity's fragments down to dialog fragments. It dismisses each one while
     * allowing state loss, so this does not throw if the activity has already saved its state.
     */
    private fun dismissDialogs() {
        val dialogs = supportFragmentManager.fragments.takeIf { it.isNotEmpty() }
        dialogs?.mapNotNull { it as? DialogFragment }
            ?.forEach { it.dismissAllowingStateLoss() }
    }
}
