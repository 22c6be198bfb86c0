/*
 * Shows each PaywithMoonCard as a row: onCreateViewHolder inflates the data-binding layout, and
 * onBindViewHolder fills it from giftCards, colors the balance and opens activity_visa_card_detail
 * on tap. The row count comes from itemSize rather than from the list, so itemSize must not exceed
 * giftCards.size, or binding the last rows throws IndexOutOfBoundsException.
 */
package io.qualedor.utils.visa

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.bind.util.ISO8601Utils
import io.qualedor.R
import io.qualedor.databinding.ItemMyVisaCardBinding
import io.qualedor.extension.toDollarString
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard
import io.qualedor.ui.shop.visa.activity_visa_card_detail
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class myVisaCardsAdapter(
    var giftCards: ArrayList<PaywithMoonCard>,
    var itemSize: Int,
    val context: Context,
) :
    RecyclerView.Adapter<myVisaCardsAdapter.myVisaCardsAdapter>() {
    private val TAG = "myVisaCardsAdapter"

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): myVisaCardsAdapter {
        val binding =
            ItemMyVisaCardBinding.inflate(LayoutInflater.from(parent.context))
        return myVisaCardsAdapter(binding)
    }

    override fun onBindViewHolder(holder: myVisaCardsAdapter, position: Int) {
        val card: PaywithMoonCard = giftCards[position]
        holder.binding.item = card


        val token = AppPreferences.getInstance(context).authToken

        holder.itemView.setOnClickListener {
            val intent = Intent(context, activity_visa_card_detail::class.java)
            // The detail screen receives both values as string extras, and the pan is sent under
            // the key last4.
            intent.putExtra("cardId", card.id.toString())
            intent.putExtra("last4", card.pan.toString())
            context.startActivity(intent)
        }

        // Only a balance equal to zero turns red; a null balance makes the comparison false and
        // takes the green branch.
        if (card.balance?.toDouble() == 0.00) {
            holder.binding.cardAmountTV.setTextColor(context.getColor(R.color.red))
        } else {
            holder.binding.cardAmountTV.setTextColor(context.getColor(R.color.green))
        }


        holder.binding.cardNumberTV.text = "** ${card.pan}"
        holder.binding.cardAmountTV.text = card.balance?.toDouble()?.toDollarString() ?: "$0.00"


        val created_date = card.created_at

        val sdf: DateFormat = SimpleDateFormat("MMM dd, hh:mm aaa")
        var date: Date? = null
        try {
            // This pattern needs milliseconds and a zone offset, and input without either throws
            // ParseException. The fallback then tries a looser ISO-8601 parse, and if that also
            // fails, runCatching turns it into null.
            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(created_date)
        } catch (e: ParseException) {
            // Fall back to a lenient ISO-8601 parse
            date = runCatching { ISO8601Utils.parse(card.created_at, ParsePosition(0)) }.getOrNull()
        }
        date?.let { sdf.format(it) }

        // Applies the item binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous card.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return itemSize
    }

    class myVisaCardsAdapter(val binding: ItemMyVisaCardBinding) :
        RecyclerView.ViewHolder(binding.root)
}
