/*
 * Adapter that lists card transactions. Each row shows a name, a signed dollar amount, a tinted
 * icon and a formatted date, and a tap opens a CardTransactionDetailFragment sheet. The type
 * decides the binding: CREATION rows show the base amount in green, AUTH rows show the merchant
 * and a red debit, and other types keep a blank name and amount. The click listener captures the
 * amount computed during binding and reads the name from the row's text view, so the sheet shows
 * the same values as the row.
 */
package io.qualedor.utils.visa

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.internal.bind.util.ISO8601Utils

import io.qualedor.R
import io.qualedor.databinding.ItemMoonTransactionCardBinding
import io.qualedor.extension.setTint
import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.paywithmoon.PaywithMoonCardTransaction
import io.qualedor.ui.shop.visa.CardTransactionDetailFragment

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class cardTransactionsAdapter(payments: ArrayList<PaywithMoonCardTransaction>, context: Context, fragmentManager: FragmentManager) : RecyclerView.Adapter<cardTransactionsAdapter.ViewHolder>() {

    private val TAG = "cardTransactionsAdapter"

    val context = context
    /**
     * Used only to show the transaction detail sheet when a row is tapped.
     */
    val fragmentManager = fragmentManager

    var payments = payments

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): cardTransactionsAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemMoonTransactionCardBinding.inflate(layoutInflater)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: cardTransactionsAdapter.ViewHolder, position: Int) {
        val payment = payments[position]

        holder.binding.apply {
            // set vars to render on api call
            item = payment
        }

        val data = payment.data

        // Every row starts with the sent icon. Only the tint set below differs by type.
        Glide.with(context).load(R.drawable.ic_sent).into(holder.binding.imgPayment)
        // Stays 0.0 for other types and for blank amounts, so the detail sheet for such a row gets
        // the dollar form of zero.
        var amount = 0.0

        // Name, amount and tint are cleared first, so nothing carries over from a recycled row
        // for types other than CREATION and AUTH.
        holder.binding.txtName.setText("")
        holder.binding.txtAmount.setText("")
        setTint(holder.binding.imgPayment, null)
        // The comparison is case-sensitive, and a null type matches neither branch.
        if (payment.type.equals("CREATION")) {
            holder.binding.txtName.setText("Card Created")
            data?.amount_base?.let {
                if (!it.isNullOrBlank()) {
                    amount = it.toString().toDouble()
                    holder.binding.txtAmount.setText(toDollarString(amount))
                    holder.binding.txtAmount.setTextColor(context.getColor(R.color.green))
                    setTint(holder.binding.imgPayment, R.color.green)
                }
            }
        } else if (payment.type.equals("AUTH")) {
            holder.binding.txtName.setText(data?.merchant.toString())
            data?.amount?.let {
                if (!it.isNullOrBlank()) {
                    amount = it.toString().replace("-", "").toDouble()
                    holder.binding.txtAmount.setText("-" + toDollarString(amount))
                    holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
                    setTint(holder.binding.imgPayment, R.color.red)
                }
            }
        }

        // A null datetime makes both parsers fail, and the fallback's exception leaves date null.
        val cardDateString = data?.datetime

        // format creation date to human readable
        val fmtOut =  SimpleDateFormat("MMM dd, hh:mm aaa")
        var date: Date?
        val fmtIn =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        try {
            date = fmtIn.parse(cardDateString)
        } catch (e: Exception) {
            date = try {
                ISO8601Utils.parse(cardDateString, ParsePosition(0))
            } catch (e: Exception) {
                null
            }
        }

        // The output reads as a short month, the day, and a 12-hour time with an AM/PM marker,
        // using the device's default locale and time zone.
        if (date != null) {
            val str: String = fmtOut.format(date)
            holder.binding.txtDate.setText(str)
        }

        // view tx
        holder.itemView.setOnClickListener {
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            // When a row has null data, the tap only gives haptic feedback and opens no sheet.
            data?.let {
                // show tx detail sheet
                val transactionDetailFragment = CardTransactionDetailFragment(
                    context,
                    payment,
                    holder.binding.txtName.text.toString(),
                    toDollarString(amount)
                )
                // The sheet is shown through the FragmentManager passed to the adapter, so it is
                // attached to the host that owns this list.
                transactionDetailFragment.show(fragmentManager, transactionDetailFragment.tag) // show sheet
            }
        }

        holder.binding.executePendingBindings()

    }

    class ViewHolder(val binding: ItemMoonTransactionCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = payments.size

}
