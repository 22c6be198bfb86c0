/*
 * Shows one card's balance, number, expiry, CVV and transactions for the card id in the launching
 * intent. onCreate inflates the binding and calls getIncomingIntent. That method asks the view
 * model for the card's details; its success callback fills the views and wires pull-to-refresh,
 * renew, combine-balance and wallet buttons. It then requests transactions, which initTransactions
 * hands to a RecyclerView adapter. Refreshing reruns this whole path, so every listener is
 * reassigned on each load.
 */
package io.qualedor.ui.shop.visa

import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.internal.bind.util.ISO8601Utils

import io.qualedor.databinding.ActivityVisaCardDetailBinding
import io.qualedor.extension.toDollarString
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard
import io.qualedor.repo.data.paywithmoon.PaywithMoonCardTransaction
import io.qualedor.utils.visa.cardTransactionsAdapter

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_visa_card_detail : AppCompatActivity() {

    /**
     * Assigned in onCreate before getIncomingIntent runs, so nothing may touch the views earlier.
     */
    private lateinit var binding : ActivityVisaCardDetailBinding

    private val payWithMoonViewModel: PayWithMoonViewModel by viewModel()

    private val REQUEST_CODE_PUSH_TOKENIZE = 3


    /**
     * Set by getIncomingIntent before getTransactions reads it; the transfer filter also compares
     * against it.
     */
    var cardId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisaCardDetailBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val authToken = AppPreferences.getInstance(this)?.authToken

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }

        getIncomingIntent()
    }

    /**
     * Does nothing unless the intent carries "cardId"; otherwise the title, details and
     * transactions stay unloaded.
     */
    private fun getIncomingIntent() {
        val authToken = AppPreferences.getInstance(this)?.authToken
        if (intent.hasExtra("cardId")) {
            // Interpolating turns a missing extra into the text "null" instead of a Kotlin null;
            // last4 behaves the same way.
            cardId = "${intent.getStringExtra("cardId")}"
            val last4 = "${intent.getStringExtra("last4")}"

            binding.barTitle.text = "Card $last4"

            payWithMoonViewModel.getCardDetails("$authToken", cardId, { card ->
                val amount = card.balance?.toDouble()?.toDollarString() ?: "Error Loading"
                binding.cardAmountTV.text = amount

                val cardno = "${card.pan}"
                val cardNo = cardno.replace(" ", "")
                // Spaces are stripped, then the digits are regrouped in fours, so
                // "4111111111111111" becomes "4111 1111 1111 1111"; the view changes only when
                // this differs from the raw value.
                val cardInt = cardNo.chunked(4).joinToString(" ")

                if (cardInt != cardno)
                    binding.cardNumberTV.text = cardInt

                val cardExpiration = "${card.exp}"
                val cardExp = cardExpiration.replace(" ", "")
                // Regroups in pairs joined by a slash, so "0327" becomes "03/27"; the view is left
                // untouched when the result matches the raw value.
                val cardExpInt = cardExp.chunked(2).joinToString("/")
                if(cardExpInt != cardExpiration)
                    binding.expTV.text = cardExpInt

                binding.cvvTV.text = card.cvv

                val apiDate = card.expiration
                val outputFormatter = SimpleDateFormat("MM/dd/yyyy")


                // Expects an ISO 8601 timestamp with milliseconds and a zone offset; any other
                // form throws ParseException and falls through to ISO8601Utils.
                var inputFormatter  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

                var date: Date? = null
                if (apiDate != null) {
                    try {
                        date = inputFormatter.parse(apiDate)
                    }catch (e: ParseException){
                        // A value this fallback also rejects leaves date null.
                        date = try {
                            ISO8601Utils.parse(apiDate, ParsePosition(0))
                        } catch (e2: ParseException) {
                            null
                        }
                    }
                }

                // Only a parsed date updates the label, so an unparseable or null expiration keeps
                // whatever text it had.
                date?.let {
                    val updatedDate = outputFormatter.format(it)
                    binding.cardExpirationDateTV.text = updatedDate
                }


                // Set inside the success callback, so pull-to-refresh only responds after the
                // first successful load.
                binding.pullToRefresh.setOnRefreshListener {
                    binding.pullToRefresh.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    refresh()
                }
                // Stops the spinner that refresh turned on once fresh details have arrived.
                binding.pullToRefresh.isRefreshing = false

                binding.goToRenewCard.setOnClickListener {
                    // On either outcome a dialog shows the result; the card details on screen are
                    // not reloaded afterwards.
                    payWithMoonViewModel.renewCard("$authToken", cardId, { res ->
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Success!")
                            .setMessage("Card $last4 has been successfully renewed.")
                            .setPositiveButton("OK") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }, { err ->
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Error!")
                            .setMessage(err)
                            .setPositiveButton("OK") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    })
                }

                binding.goToTransferBalance.setOnClickListener {
                    val allCards = arrayListOf<PaywithMoonCard>()
                    PayWithMoonViewModel.getAllCards()!!.forEach {
                        // Skips cards whose balance is null or zero and the card shown here; with
                        // balances 0, 5.00 and this card, only the 5.00 card is offered.
                        if((it.balance?.toDouble() ?: 0.0) == 0.0 || "${it.id}" == cardId){
                        }else allCards.add(it)
                    }

                    if(allCards.isNotEmpty()) {
                        // The sheet gets the candidate cards plus this card and its last4 for the
                        // combine flow.
                        val cardSlideUp = CombineBalanceFragment(this, supportFragmentManager, allCards, card, last4)
                        cardSlideUp.show(supportFragmentManager, cardSlideUp.tag)
                    }else{
                        Toast.makeText(this, "No Cards to combine", Toast.LENGTH_SHORT).show()
                    }
                }

                binding.addToGooglePay.setOnClickListener {
                    // Attempt to push card to google pay
                    payWithMoonViewModel.addToGooglePay(this.packageManager, this, "${card.pan}")

                }


            }, { err ->
                Toast.makeText(this, "$err", Toast.LENGTH_SHORT).show()
            })

            // Runs alongside the details request rather than after it, so the two can finish in
            // either order.
            getTransactions()
        }
    }

    /**
     * Turns the spinner on first; the details success callback in getIncomingIntent turns it off.
     */
    private fun refresh() {
        binding.pullToRefresh.isRefreshing = true
        getIncomingIntent()
    }

    private fun getTransactions() {
        val authToken = AppPreferences.getInstance(this)?.authToken

        // A response with no transaction list is ignored; failures show the error text as a toast.
        payWithMoonViewModel.getCardTransactions("$authToken", cardId, {transactionResp ->
            transactionResp.transactions?.let { initTransactions(it) }
        }, {
            Toast.makeText(this, "$it", Toast.LENGTH_SHORT).show()
        })

    }

    private fun initTransactions(transactions: ArrayList<PaywithMoonCardTransaction>) {
        // An empty list leaves the previous adapter in place, so a refresh that returns nothing
        // keeps the old rows.
        if(transactions.size != 0){
            val vLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)

            binding.visaCardsRV.layoutManager = vLayoutManager
            val mAdapter = cardTransactionsAdapter(transactions, this, supportFragmentManager)
            binding.visaCardsRV.setHasFixedSize(false)
            binding.visaCardsRV.adapter = mAdapter
        }

    }

    /**
     * Waits one second so the sheet can create its dialog; if the dialog still does not exist
     * then, no listener is attached.
     */
    private fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        // Once the sheet's dialog exists, dismiss all dialog fragments when it is dismissed
        Handler().postDelayed({
            fragment.dialog?.setOnDismissListener { dismissDialogs() }
        }, 1000)
    }

    private fun dismissDialogs() {
        val fragments = supportFragmentManager.fragments

        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment is DialogFragment) {
                    // Dismissing while allowing state loss avoids an exception if the activity's
                    // state has already been saved.
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun handleAddToGooglePayClick() {
    }


}
