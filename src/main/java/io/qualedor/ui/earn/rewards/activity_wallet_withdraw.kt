/*
 * Runs a withdrawal screen where the user types an amount on a numeric pad, switches its unit
 * between USD, BTC and SATS, and then submits and confirms a transfer of USDC or BTC. Each key
 * press goes to enterAmount or backspace, which rebuild the formatted paymentAmount from the raw
 * digit string tempAmountEntered and pass it to calculateBtc. There the view model converts the
 * amount, and the minimum and maximum checks enable or disable Next. Those fields, plus
 * paymentCurrency and btcRate, are state shared by every handler. The keypad is wired only after
 * the BTC price loads, and the confirm step only after createTransfer succeeds, so the order is
 * price, entry, create, confirm.
 */
package io.qualedor.ui.earn.rewards

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.R
import io.qualedor.databinding.ActivityWalletWithdrawBinding
import io.qualedor.extension.commaToPeriod
import io.qualedor.extension.to2Decimal
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.GetRewardsWalletDetailResponse
import io.qualedor.widget.numPad.NumPadClick
import io.qualedor.widget.numPad.numPadClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_wallet_withdraw : AppCompatActivity() {
    lateinit var binding: ActivityWalletWithdrawBinding
    private val TAG: String = "activity_wallet_withdraw"
    private val walletViewModel: WalletViewModel by viewModel()
    /**
     * Formatted amount as shown on screen: prefixed with "$" in USD, six decimal places in BTC,
     * plain digits in SATS, and an empty string after Clear.
     */
    var paymentAmount = "$0.00"
    /**
     * Raw digits typed since the last Clear or unit switch, with no decimal point; each unit's
     * formatter places the point by counting from the right.
     */
    var tempAmountEntered = ""
    /**
     * Integer part of the USD price of one BTC, with thousands commas removed; it stays empty
     * until the price request succeeds.
     */
    var btcRate = ""
    /**
     * Holds one of "USD", "BTC" or "SATS"; the label shown on screen for "SATS" is "SAT".
     */
    var paymentCurrency = "USD"
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser
    /**
     * Read once when the activity is constructed, so the max-amount buttons use whatever balances
     * the view model held at that moment; when it is null those buttons fall back to 0.
     */
    var detail: GetRewardsWalletDetailResponse? = WalletViewModel.getRewardsWalletDetailResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val authToken = AppPreferences.getInstance(this).authToken
        binding.topBar.backArrow.visibility = View.VISIBLE
        binding.topBar.backArrow.setOnClickListener {
            finish()
        }
        // Runs before the price request, so the title, the max button and the Next handler are set
        // from the intent whether or not the price loads.
        getIncomingIntent()

        // The keypad listeners are attached only inside the success callback, so key presses do
        // nothing until the price arrives or if it fails, and btcRate is never empty when a
        // conversion runs.
        walletViewModel.getBtcCurrentPrice("${authToken}", {
            // Keeps only the digits before the decimal point, e.g. a rate of "43,210.5678" becomes
            // "43210".
            btcRate = it.bpi.USD.rate.split(".")[0].replace(",", "")
            binding.numPad.setOnNumPadClickListener(
                    NumPadClick(object : numPadClickListener {
                        override fun onNumpadClicked(nums: Int) {
                            // a negative key value means backspace
                            if (!nums.toString().contains("-")) {
                                enterAmount(nums)
                            } else {
                                backspace()
                            }

                        }
                    })
            )

            binding.numPad.setOnClearNumPadClickListener(
                    NumPadClick(object : numPadClickListener {
                        override fun onNumpadClicked(nums: Int) {
                            // Clear empties both the typed digits and the formatted amount, so the
                            // next key press starts a new amount from nothing.
                            paymentAmount = ""
                            tempAmountEntered = ""
                            if (paymentCurrency == "USD") {
                                binding.txtReceiveAmount.setText("0.000000")
                            } else if (paymentCurrency == "BTC") {
                                binding.txtReceiveAmount.setText("0")
                            } else if (paymentCurrency == "SATS") {
                                binding.txtReceiveAmount.setText("$" + "0.00")
                            }
                        }
                    })
            )

        }, {
            Toast.makeText(this, "Unable to load BTC price.", Toast.LENGTH_SHORT).show()
        })

        binding.txtConversionAmount.setText("0.000000 BTC")
        // This first handler only cycles the unit and resets the displayed texts, leaving
        // paymentAmount and tempAmountEntered as they were. After the first key press,
        // calculateBtc replaces it with getCurrency, and from then on a switch converts the
        // current amount instead.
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
    }

    /**
     * Appends one digit and reformats. In USD the digits fill from the cents: keys 1, 2, 3 give
     * "0.01", "0.12", then "$1.23". In BTC they fill from the sixth decimal place: 5 gives
     * "0.000005" and 1234567 gives "1.234567". In SATS the digits are the amount itself.
     */
    private fun enterAmount(keypadNum: Int) {
        if (paymentCurrency == "USD") {
            // Caps USD at eight characters before the key is added, so input stops once the amount
            // reaches a form such as "123456.78".
            if (paymentAmount.removePrefix("$").length < 9) {

                // A zero pressed on the untouched starting amount is ignored, so it never becomes
                // the first typed digit.
                if (paymentAmount == "$0.00" && keypadNum == 0) {
                    paymentAmount = "$0.00"
                } else {
                    tempAmountEntered += keypadNum

                    val amount = if (tempAmountEntered.length == 1) {
                        "0.0" + keypadNum
                    } else if (tempAmountEntered.length == 2) {
                        "0." + tempAmountEntered
                    } else if (tempAmountEntered.length > 2) {
                        // All but the last two digits become dollars, e.g. "12345" gives head
                        // "123" and tail "45", shown as "123.45".
                        val head: String =
                                tempAmountEntered.substring(0, tempAmountEntered.length - 2)
                        val tail: String =
                                tempAmountEntered.substring(
                                        tempAmountEntered.length - 2,
                                        tempAmountEntered.length
                                )

                        "${head}.${tail}"
                    } else {
                        tempAmountEntered + ".00"
                    }
                    paymentAmount = amount
                }
            }
            // Every USD path ends with one leading dollar sign, whether the value was just
            // rebuilt, left unchanged by the cap, or emptied by Clear.
            if (!paymentAmount.contains("$")) {
                paymentAmount = "$" + paymentAmount
            }

        } else if (paymentCurrency == "BTC") {
            // The length check counts the decimal point, so input stops at a form such as
            // "123.456789".
            if (paymentAmount.length < 10) {

                if (paymentAmount == "0.000000" && keypadNum == 0) {
                    paymentAmount = "0.000000"
                } else {
                    tempAmountEntered += keypadNum
                    val amount =
                            if (tempAmountEntered.isNotEmpty()) {

                                if (tempAmountEntered.length == 1) {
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
                                    // The last six digits are the fraction, e.g. "12345678" gives
                                    // "12.345678".
                                    val head =
                                            tempAmountEntered.substring(0, tempAmountEntered.length - 6)
                                    val tail =
                                            tempAmountEntered.substring(
                                                    tempAmountEntered.length - 6,
                                                    tempAmountEntered.length
                                            )
                                    "${head}.${tail}"
                                } else {
                                    tempAmountEntered
                                }
                            } else {
                                "0.000000"
                            }
                    paymentAmount = amount
                }
                if (!paymentAmount.contains("$")) {
                    paymentAmount = "${paymentAmount}"
                }
            }
        } else if (paymentCurrency == "SATS") {

            // SATS has no length cap; a zero is ignored only while the amount is exactly "0".
            if (paymentAmount == "0" && keypadNum == 0) {
                paymentAmount = "0"
            } else {
                tempAmountEntered += keypadNum
                paymentAmount = tempAmountEntered
            }
            paymentAmount = "${paymentAmount}"
        }
        binding.txtReceiveAmount.setText("${paymentAmount}")
        // The dollar sign is stripped so calculateBtc and the view model receive a plain number
        // string.
        calculateBtc(paymentAmount.replace("$", ""))
    }

    /**
     * Removes the last typed digit and reformats with the same rules as enterAmount. When nothing
     * has been typed since the last Clear or unit switch, it does nothing, so an amount produced
     * by getCurrency or by a max button cannot be shortened digit by digit.
     */
    private fun backspace() {
        if (paymentCurrency == "USD") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered =
                        tempAmountEntered.substring(0, tempAmountEntered.length - 1)
                // Deleting the only digit leaves "0.00", which the prefix step below shows as
                // "$0.00".
                val amount =
                        if (tempAmountEntered.isNotEmpty()) {
                            if (tempAmountEntered.length == 1) {
                                "0.0" + tempAmountEntered

                            } else if (tempAmountEntered.length == 2) {
                                "0." + tempAmountEntered

                            } else if (tempAmountEntered.length > 2) {
                                val head: String =
                                        tempAmountEntered.substring(0, tempAmountEntered.length - 2)
                                val tail: String =
                                        tempAmountEntered.substring(
                                                tempAmountEntered.length - 2,
                                                tempAmountEntered.length
                                        )

                                "${head}.${tail}"

                            } else {
                                tempAmountEntered + ".00"
                            }

                        } else {
                            "0.00"
                        }

                paymentAmount = amount
                if (!paymentAmount.contains("$")) {
                    paymentAmount = "$" + paymentAmount
                }
                binding.txtReceiveAmount.setText("${paymentAmount}")
                calculateBtc(paymentAmount.replace("$", ""))
            }
        } else if (paymentCurrency == "BTC") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered =
                        tempAmountEntered.substring(0, tempAmountEntered.length - 1)

                // BTC falls back to "0.000000" when the last digit is removed.
                val amount =
                        if (tempAmountEntered.isNotEmpty()) {

                            if (tempAmountEntered.length == 1) {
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
                                val head =
                                        tempAmountEntered.substring(0, tempAmountEntered.length - 6)
                                val tail =
                                        tempAmountEntered.substring(
                                                tempAmountEntered.length - 6,
                                                tempAmountEntered.length
                                        )
                                "${head}.${tail}"
                            } else {
                                tempAmountEntered
                            }
                        } else {
                            "0.000000"
                        }
                paymentAmount = amount
                if (!paymentAmount.contains("$")) {
                    paymentAmount = "${paymentAmount}"
                }
                binding.txtReceiveAmount.setText("${paymentAmount}")
                calculateBtc(paymentAmount.replace("$", ""))
            }
        } else if (paymentCurrency == "SATS") {
            if (tempAmountEntered.isNotEmpty()) {
                tempAmountEntered =
                    tempAmountEntered.substring(0, tempAmountEntered.length - 1)
                // In SATS, removing the last digit leaves an empty amount; calculateBtc then skips
                // the conversion and the caption keeps its previous text.
                paymentAmount = tempAmountEntered

                if (!paymentAmount.contains("$")) {
                    paymentAmount = "${paymentAmount}"
                }


                binding.txtReceiveAmount.setText("${paymentAmount}")
                calculateBtc(paymentAmount.replace("$", ""))
            }

        }

    }

    /**
     * Converts the amount through setAmount, which fills the view model's btcAmount, usdAmount and
     * satsAmount, then validates it. An amount of 0.042 BTC or more turns the caption red and
     * disables Next without changing the caption's text. Below that, anything under 0.05 USD shows
     * the minimum message and disables Next. A valid amount shows the next unit in the cycle: BTC
     * for USD, SATS for BTC, USD for SATS.
     */
    private fun calculateBtc(receiveAmount: String) {
        if (receiveAmount.isNotEmpty()) {
            walletViewModel.setAmount(paymentCurrency, btcRate, receiveAmount)
            if (walletViewModel.btcAmount.toDouble() < 0.042) {
                if (paymentCurrency == "USD") {
                    // In USD the typed amount is already the dollar value, so it is compared
                    // directly; the other units compare the converted usdAmount.
                    if (receiveAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(getColor(R.color.red))
                        binding.txtConversionAmount.setText("Enter amount above $" + 0.05.toString() + " USD")
                        binding.btnNext.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(getColor(R.color.greyFont))
                        binding.btnNext.isEnabled = true
                        binding.txtConversionAmount.setText("${walletViewModel.btcAmount} BTC")
                    }
                } else if (paymentCurrency == "BTC") {
                    if (walletViewModel.usdAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(getColor(R.color.red))
                        binding.txtConversionAmount.setText("Enter amount above $" + 0.05.toString() + " USD")
                        binding.btnNext.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(getColor(R.color.greyFont))
                        binding.btnNext.isEnabled = true
                        binding.txtConversionAmount.setText("${walletViewModel.satsAmount} SATS")
                    }
                } else if (paymentCurrency == "SATS") {
                    if (walletViewModel.usdAmount.toDouble() < 0.05) {
                        binding.txtConversionAmount.setTextColor(getColor(R.color.red))
                        binding.txtConversionAmount.setText("Enter amount above $" + 0.05.toString() + " USD")
                        binding.btnNext.isEnabled = false
                    } else {
                        binding.txtConversionAmount.setTextColor(getColor(R.color.greyFont))
                        binding.btnNext.isEnabled = true
                        binding.txtConversionAmount.setText("${walletViewModel.usdAmount.toDouble().toDollarString()} USD")
                    }
                }
            } else {
                binding.txtConversionAmount.setTextColor(getColor(R.color.red))
                binding.btnNext.isEnabled = false
            }
        }
        // Runs on every call, even with an empty amount, and replaces the toggle handler set in
        // onCreate with getCurrency.
        binding.layoutBtcConversion.setOnClickListener {
            getCurrency()
        }

    }

    /**
     * Moves to the next unit while keeping the value: it converts the current amount from the old
     * unit, then shows the converted figure in the new unit and the next unit's figure in the
     * caption. Clearing tempAmountEntered makes the next key press start a new amount instead of
     * extending the converted one.
     */
    private fun getCurrency() {

        if (paymentCurrency == "USD") {
            // The conversion must run before paymentCurrency changes, because setAmount is given
            // the unit the amount is currently in.
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)

            paymentCurrency = "BTC"
            paymentAmount = walletViewModel.btcAmount
            tempAmountEntered = ""
            binding.txtReceiveAmount.setText("${paymentAmount}")
            binding.paymentCurrency.setText("BTC")
            binding.txtConversionAmount.setText("${walletViewModel.satsAmount} SATS")
        } else if (paymentCurrency == "BTC") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)
            paymentCurrency = "SATS"
            paymentAmount = walletViewModel.satsAmount
            tempAmountEntered = ""
            binding.txtReceiveAmount.setText("${paymentAmount}")
            binding.paymentCurrency.setText("SAT")
            binding.txtConversionAmount.setText("${
                walletViewModel.usdAmount.toDouble().toDollarString()
            } USD")
        } else if (paymentCurrency == "SATS") {
            walletViewModel.setAmount(paymentCurrency, btcRate, paymentAmount)
            paymentCurrency = "USD"
            paymentAmount = walletViewModel.usdAmount.toDouble().toDollarString()
            tempAmountEntered = ""
            binding.txtReceiveAmount.setText("${paymentAmount}")
            binding.paymentCurrency.setText("USD")
            binding.txtConversionAmount.setText("${walletViewModel.btcAmount} BTC")
        } else {
            paymentCurrency = "USD"
            binding.paymentCurrency.setText("USD")
        }

    }

    /**
     * Acts only when a "currency" extra is present; the string templates turn a missing currency
     * or address into the text "null".
     */
    private fun getIncomingIntent() {
        if (intent.hasExtra("currency")) {
            val currency = intent.getStringExtra("currency")
            val address = intent.getStringExtra("address")
            getDetail("$currency", "$address")
        }
    }

    /**
     * Sets up the title and max button for "USDC" or "BTC" only, but installs the Next handler for
     * any currency value.
     */
    private fun getDetail(currency: String, address: String) {
        val authToken = AppPreferences.getInstance(this).authToken

            if (currency == "USDC") {
                binding.topBar.barTitle.setText("USDC Withdraw")
                // Hiding the unit toggle keeps USDC withdrawals in USD entry mode.
                binding.layoutBtcConversion.visibility = View.GONE
                val amountInBalance = detail?.rewardDetails?.totalBalances?.USDC ?: 0
                binding.btnUseMaxAmount.setOnClickListener {
                    paymentCurrency = "USD"
                    // The balance is rounded by to2Decimal and set without a dollar sign;
                    // tempAmountEntered is left as it was, so a later key press rebuilds the
                    // amount from those digits, not from this value.
                    binding.txtReceiveAmount.setText("${amountInBalance.toDouble().to2Decimal()}")
                    paymentAmount = "${amountInBalance.toDouble().to2Decimal()}"
                    calculateBtc("${amountInBalance.toDouble().to2Decimal()}")
                }
            } else if (currency == "BTC") {
                val amountInBalance = detail?.rewardDetails?.totalBalances?.BTC ?: 0

                binding.btnUseMaxAmount.setOnClickListener {
                    binding.paymentCurrency.setText("BTC")
                    paymentCurrency = "BTC"
                    // The raw BTC balance is used as is, with no six-decimal formatting.
                    binding.txtReceiveAmount.setText(amountInBalance.toString())
                    paymentAmount = amountInBalance.toString()
                    calculateBtc(amountInBalance.toString())
                }

                binding.topBar.barTitle.setText("BTC Withdraw")
            }

        // Each successful createTransfer reassigns the confirm handler, so only the latest
        // transfer reference can be confirmed.
        binding.btnNext.setOnClickListener {

                if (paymentAmount != "") {
                    // Disabling Next while the request is pending stops repeated taps from
                    // creating several transfers; each callback below decides what to restore.
                    binding.btnNext.isEnabled = false
                    binding.btnNext.text = "Loading..."
                    var amountText = ""

                    if (currency == "USDC") {
                        amountText = paymentAmount.replace("$", "")
                    } else if (currency == "BTC") {
                        // For BTC the amount sent is the view model's latest btcAmount from
                        // calculateBtc, not the typed text, so an amount entered in USD or SATS is
                        // sent as its BTC value.
                        amountText = walletViewModel.btcAmount.toString()
                    }
                    // createTransfer returns a reference plus the source, destination and fee
                    // amounts, which are shown for review before anything is confirmed.
                    walletViewModel.createTransfer("${authToken}", "${commaToPeriod("${amountText}")}",
                            "${currency}", address, {
                        // Kept for the confirm step; if it is null, the template sends the text
                        // "null".
                        val transferRefID = it.transferRefId
                        binding.enterTransferAmountLL.visibility = View.GONE
                        binding.feeAmountLL.visibility = View.VISIBLE

                        val dest = it.dest
                        if (currency == "USDC") {
                            val sourceValue = it.sourceAmount?.toDouble()
                            val destValue = it.destAmount?.toDouble()
                            val feeValue = it.totalFees?.toDouble()
                            binding.finalPaymentCurrencyTV.text = "USD"
                            binding.txtFinalReceiveAmount.text = destValue?.toDollarString()
                            binding.withdrawAmount.text = sourceValue?.toDollarString() ?: "Error"
                            binding.networkFeeTV.text = feeValue?.toDollarString() ?: "Error"
                            binding.totalAmountTV.text = destValue?.toDollarString() ?: "Error"
                            // Strips the URI scheme from the destination so only the address is
                            // shown.
                            binding.addressTV.text = "${dest}".replace("ethereum:", "")
                            binding.amountWithdrawSuccessTV.text =
                                    "You've successfully initiated withdraw of ${destValue?.toDollarString()} $currency"
                        } else if (currency == "BTC") {
                            val sourceAmount = it.sourceAmount
                            val destAmount = it.destAmount
                            val totalFees = it.totalFees

                            // Each BTC figure is multiplied by the integer BTC price, e.g. 0.001
                            // BTC at a rate of "43210" gives 43.21 USD; a missing value counts as
                            // 0.0.
                            val sourceUsd = (sourceAmount?.toDouble() ?: 0.0) * btcRate.toDouble()
                            val destUsd = (destAmount?.toDouble() ?: 0.0) * btcRate.toDouble()
                            val feeUsd = (totalFees?.toDouble() ?: 0.0) * btcRate.toDouble()

                            binding.withdrawAmountUSD.setText(sourceUsd.toDollarString())
                            binding.networkFeeTVUSD.setText(feeUsd.toDollarString())
                            binding.totalAmountUSDTV.setText(destUsd.toDollarString())


                            binding.finalPaymentCurrencyTV.text = "BTC"
                            binding.txtFinalReceiveAmount.text = "$destAmount"
                            binding.withdrawAmount.text = sourceAmount
                            binding.networkFeeTV.text = "$totalFees"
                            binding.totalAmountTV.text = "$destAmount"
                            binding.addressTV.text = "${dest}".replace("bitcoin:", "")
                            binding.amountWithdrawSuccessTV.text =
                                    "You've successfully initiated withdraw of $destAmount $currency"
                        }
                        // The confirm button is wired only after a transfer exists; it is disabled
                        // while its request is pending.
                        binding.btnConfirm.setOnClickListener {
                            binding.btnConfirm.isEnabled = false
                            binding.btnConfirm.text = "Loading..."
                            walletViewModel.confirmTransfer("${authToken}", "${transferRefID}", {
                                binding.feeAmountLL.visibility = View.GONE
                                binding.layoutPaymentSuccess.visibility = View.VISIBLE
                                binding.lottieSuccess.playAnimation()
                                binding.btnClose.setOnClickListener {
                                    finish()
                                }
                            }, {
                                // On failure the button is restored, so the user can retry
                                // confirming the same reference.
                                binding.btnConfirm.isEnabled = true
                                binding.btnConfirm.text = "Confirm"
                                Toast.makeText(this, "${it}", Toast.LENGTH_SHORT).show()
                            })
                        }
                    }, {
                        // On failure Next is restored and the error is shown; the entered amount
                        // and unit are kept.
                        binding.btnNext.isEnabled = true
                        binding.btnNext.text = "Next"
                        Toast.makeText(this, "${it}", Toast.LENGTH_SHORT).show()
                    })
                }



        }


    }
}
