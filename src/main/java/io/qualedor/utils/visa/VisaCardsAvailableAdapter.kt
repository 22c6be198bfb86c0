/*
 * Adapter that lists PaywithMoonCard entries as tappable cards and hands the tapped card to the
 * onTap callback passed in. Each bind sets the card on the data-binding layout and writes the card
 * number and balance texts. The balance is red when it is zero and green otherwise. The row count
 * comes from itemSize rather than from the list, so the caller keeps the two consistent.
 */
package io.qualedor.utils.visa

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.internal.bind.util.ISO8601Utils

import io.qualedor.R
import io.qualedor.databinding.ItemMyVisaCardBinding
import io.qualedor.extension.toDollarString
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class VisaCardsAvailableAdapter(visaCards: ArrayList<PaywithMoonCard>, itemSize: Int, context: Context, val onTap: (PaywithMoonCard) -> Unit) : RecyclerView.Adapter<VisaCardsAvailableAdapter.ViewHolder>() {

    private val TAG = "VisaCardsAvailableAdapter"

    val context = context

    var visaCards = visaCards
    /**
     * onBindViewHolder indexes visaCards by position, so if itemSize is larger than
     * visaCards.size, binding the extra rows throws IndexOutOfBoundsException.
     */
    var itemSize = itemSize

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemMyVisaCardBinding.inflate(layoutInflater)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = visaCards[position]

        holder.binding.apply {
            // set vars to render on api call
            item = card
        }

        val authToken = AppPreferences.getInstance(context).getAuthToken()

        // pass the tapped card to the caller
        holder.itemView.setOnClickListener {
            onTap.invoke(card)
        }

        // card amount color: red for a zero balance, green otherwise
        if (card.balance?.toDouble() == 0.toDouble()) {
            holder.binding.cardAmountTV.setTextColor(context.getColor(R.color.red))
        } else {
            holder.binding.cardAmountTV.setTextColor(context.getColor(R.color.green))
        }

        holder.binding.cardNumberTV.setText("Card " + card.pan)
        holder.binding.cardAmountTV.setText(if (card.balance != null) toDollarString((card.balance).toDouble()) else "$0.00")

        // format creation date to human readable
        val fmtOut =  SimpleDateFormat("MMM dd, hh:mm aaa")


        var date: Date?
        val fmtIn =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        try {
            date = fmtIn.parse(card.created_at)
        } catch (e: ParseException) {
            // This fallback gives null if the string is not ISO 8601 at all.
            date = runCatching { ISO8601Utils.parse(card.created_at, ParsePosition(0)) }.getOrNull()
        }

        if (date != null) {
            val str: String = fmtOut.format(date)
        }

        // Runs pending binding updates now, so the item variable set above is applied before the
        // row is laid out.
        holder.binding.executePendingBindings()

    }

    class ViewHolder(val binding: ItemMyVisaCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = itemSize

}
