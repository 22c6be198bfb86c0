/*
 * Lets the user key in a dollar amount on a numeric keypad, checks it against a $5 to $500 range,
 * and opens a purchase bottom sheet for that amount. Each digit key appends to a raw digit string,
 * and enterAmount or backspace rebuild the displayed amount from it, with the last two digits as
 * cents. Both methods write the result into the amount field, and that field's text watcher
 * recolors it by range. Review parses the field and shows PurchaseVisaFragment. One second later
 * it hooks the sheet's dismissal so that any open dialogs and this activity close.
 */
package io.qualedor.ui.shop.visa

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.ActivityPurchaseVisaBinding
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.widget.numPad.NumPadClick
import io.qualedor.widget.numPad.numPadClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_purchase_visa: AppCompatActivity() {
    lateinit var binding: ActivityPurchaseVisaBinding
    private val walletViewModel: WalletViewModel by viewModel()

    /**
     * Displayed amount, always with a leading "$" once edited; "$0.00" marks the empty state that
     * the watcher and onResume test for.
     */
    var paymentAmount = "$0.00"
    /**
     * Raw digits typed so far, with the last two as cents; a leading zero is never stored.
     */
    var tempAmountEntered = ""
    var btcRate = ""

    /**
     * Digit entry and backspace only act while this is "USD".
     */
    var paymentCurrency = "USD"
    private val SAVE_TO_GOOGLE_PAY = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseVisaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppPreferences.getInstance(this).authToken

        binding.backArrow.visibility = View.VISIBLE

        binding.backArrow.setOnClickListener {
            finish()
        }
        init()
    }


    private fun init(){

        val minRange = 5.00
        val maxRange = 500.00

        binding.chipMaxAmount.text = "Amount must be between ${minRange.toDollarString()} - ${maxRange.toDollarString()}"

        binding.numPad.setOnNumPadClickListener(NumPadClick(object : numPadClickListener {
            override fun onNumpadClicked(nums: Int) {

                // A keypad value whose text has a minus sign, meaning any negative value, acts as
                // backspace; zero and positive values are appended as digits.
                if (!nums.toString().contains("-")){
                    enterAmount(nums)
                } else {
                    backspace()
                }
            }
        }))

        binding.numPad.setOnClearNumPadClickListener(NumPadClick(object : numPadClickListener {
            override fun onNumpadClicked(nums: Int) {
                // The stored strings are reset and the text field shows the empty "$0.00" state
                // again.
                paymentAmount = "$0.00"
                tempAmountEntered = ""
                binding.giftCardAmountET.setText(paymentAmount)
            }
        }))


        binding.giftCardAmountET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (s.toString() != "$0.00"){
                    if (count > 0){
                        // Values outside the range turn red, for example "$4.99" parses to 4.99 <
                        // 5. Both branches set the same chip background.
                        if (s.toString().removePrefix("$").toDouble() < minRange || s.toString().removePrefix("$").toDouble() > maxRange){
                            binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.red))
                            binding.chipMaxAmount.setChipBackgroundColor(applicationContext.getColorStateList(
                                R.color.cardBackgroundColor))
                        } else {
                            binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.white))
                            binding.chipMaxAmount.setChipBackgroundColor(applicationContext.getColorStateList(
                                R.color.cardBackgroundColor))
                        }
                    }
                } else {
                    // Only the empty "$0.00" state is shown grey.
                    binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.greylight))
                }
            }
        })

        binding.btnReview.setOnClickListener {
            binding.btnReview.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            // Removes "$" before parsing, so "$12.34" becomes 12.34.
            val amount = binding.giftCardAmountET.text.toString().replace("$", "").toDouble()

            val purchaseSheet = PurchaseVisaFragment(baseContext, this, amount)
            purchaseSheet.show(supportFragmentManager, purchaseSheet.tag)
            destroySheetAfterDismiss(purchaseSheet)
        }
    }

    private fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        // The sheet's dialog is read one second after show(), since the show transaction creates
        // it later; if it is still null, no dismiss listener is set.
        Handler().postDelayed({
            val dialog = fragment.dialog
            dialog?.setOnDismissListener {
                dismissDialogs()
                finish()
            }
        },1000)
    }

    private fun dismissDialogs() {
        // An empty fragment list becomes null, so nothing is dismissed; each DialogFragment is
        // dismissed even if state was already saved.
        val fragments = supportFragmentManager.fragments.takeIf { it.isNotEmpty() }
        fragments?.forEach {
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()


        // Any non-empty amount is redrawn white and its chip background is cleared when the screen
        // returns.
        if (binding.giftCardAmountET.text.toString() != "$0.00"){
            binding.giftCardAmountET.setTextColor(applicationContext.getColor(R.color.white))
            binding.chipMaxAmount.setChipBackgroundColor(null)
        }


    }

    private fun enterAmount(keypadNum: Int) {

        if (paymentCurrency == "USD"){
            // The limit counts digits plus the point without "$". For example, "12345.67" (8
            // chars) still takes a digit and becomes "123456.78", after which further digits are
            // ignored.
            if (paymentAmount.removePrefix("$").length < 9) {
                // A zero typed on the empty amount is dropped, so the digit string never starts
                // with 0.
                if (paymentAmount == "$0.00" && keypadNum == 0) {

                    paymentAmount = "$0.00"

                } else {

                    tempAmountEntered += keypadNum
                    // Shifts digits in as cents: "1" gives "0.01", "12" gives "0.12", and "123"
                    // gives "1.23".
                    paymentAmount = if (tempAmountEntered.length == 1) {
                        "0.0${keypadNum}"
                    } else if (tempAmountEntered.length == 2) {
                        "0.${tempAmountEntered}"
                    } else if (tempAmountEntered.length > 2) {
                        val first = tempAmountEntered.substring(0, tempAmountEntered.length - 2)
                        val last = tempAmountEntered.substring(tempAmountEntered.length - 2, tempAmountEntered.length)
                        "${first}.${last}"
                    } else {
                        "${tempAmountEntered}.00"
                    }

                }

            }

            // The built strings lack "$", so it is added here.
            if (!paymentAmount.contains("$"))
                paymentAmount = "$${paymentAmount}"
        }

        binding.giftCardAmountET.setText(paymentAmount)
    }

    private fun backspace() {

        // Does nothing when no digits are stored.
        if (paymentCurrency == "USD" && tempAmountEntered.isNotEmpty()) {

            tempAmountEntered = tempAmountEntered.substring(0, tempAmountEntered.length - 1)

            // Rebuilds from the shortened digits as enterAmount does, for example "123" becomes
            // "12", shown as "$0.12"; with no digits left it becomes "$0.00".
            paymentAmount = if (tempAmountEntered.isEmpty()) {
                "0.00"
            } else if (tempAmountEntered.length == 1){
                "0.0${tempAmountEntered}"
            } else if (tempAmountEntered.length == 2){
                "0.${tempAmountEntered}"
            } else if (tempAmountEntered.length > 2){
                val first = tempAmountEntered.substring(0, tempAmountEntered.length - 2)
                val last = tempAmountEntered.substring(tempAmountEntered.length - 2, tempAmountEntered.length)
                "${first}.${last}"
            } else {
                "${tempAmountEntered}.00"
            }

            if (!paymentAmount.contains("$"))
                paymentAmount = "$${paymentAmount}"

            binding.giftCardAmountET.setText(paymentAmount)

        }
    }


}
