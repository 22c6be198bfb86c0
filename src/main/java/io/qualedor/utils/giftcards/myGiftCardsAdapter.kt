/*
 * Shows the user's own gift cards as rows with merchant logo, name, dollar amount, order date and
 * a tinted card. Tapping the row's open area shows a MyGiftCardDetailFragment for the item through
 * the supplied FragmentManager. The mark-as-used and mark-as-active buttons both hand the item to
 * the onClick callback. The adapter-wide active flag decides which of those two buttons becomes
 * visible. The order date is an ISO 8601 string; it is tried with two parsers in turn and shown in
 * a short local format.
 */
package io.qualedor.utils.giftcards

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.internal.bind.util.ISO8601Utils

import io.qualedor.databinding.ItemMyGiftcardBinding
import io.qualedor.extension.toDollarString
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.MyGiftCardItem
import io.qualedor.ui.shop.giftcards.MyGiftCardDetailFragment

import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class myGiftCardsAdapter(
    var giftCards: ArrayList<MyGiftCardItem>,
    var active: Boolean,
    var itemSize: Int,
    val fragmentManager: FragmentManager,
    val context: Context,
    val activity: Activity,
    private val onClick: (MyGiftCardItem) -> Unit
) : RecyclerView.Adapter<myGiftCardsAdapter.giftCardsAdapter>() {
    companion object {
        val SPAN_SIZE = 2
    }
    private val TAG = "giftCardsAdapter"
    /**
     * The count is itemSize rather than giftCards.size, so itemSize must stay within the list's
     * bounds.
     */
    override fun getItemCount(): Int {
        return itemSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): giftCardsAdapter {
        val binding: ItemMyGiftcardBinding =
            ItemMyGiftcardBinding.inflate(LayoutInflater.from(parent.context))
        return giftCardsAdapter(binding)
    }

    override fun onBindViewHolder(holder: giftCardsAdapter, position: Int) {
        val item = giftCards[position]
        holder.binding.item = item
        val token = AppPreferences.getInstance(context).authToken
        holder.binding.layoutOpenGiftCard.setOnClickListener {
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

            var bottomsheet =
                MyGiftCardDetailFragment(
                    context,
                    activity,
                    item
                )
            bottomsheet.show(fragmentManager, bottomsheet.tag)
        }
        // The flag applies to every row; only one button is set visible here, and the other keeps
        // the visibility the layout gives it.
        if (active) {
            holder.binding.btnMarkAsUsed.visibility = View.VISIBLE
        } else {
            holder.binding.btnMarkAsActive.visibility = View.VISIBLE
        }
        // Both buttons run the same callback with the same item; which action the call stands for
        // is left to the code that supplied onClick.
        holder.binding.btnMarkAsUsed.setOnClickListener {
            onClick(item)
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
        holder.binding.btnMarkAsActive.setOnClickListener {
            onClick(item)
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
        val logo = item.logo
        val backgroundColor = item.backgroundColor

        // A null color is turned into the text "null" by toString, which parseColor rejects like
        // any unreadable value; the exception is swallowed and the card's color is left as it was.
        if (backgroundColor != "") {
            try {
                holder.binding.logoBackground.setCardBackgroundColor(Color.parseColor(backgroundColor.toString()))
            } catch (e: IllegalArgumentException) {
            }
        }
        Glide.with(context).load(logo).into(holder.binding.logoIV)
        holder.binding.txtName.text = item.merchantName
        // A null amount shows as empty text.
        holder.binding.amountTV.text = item.amount?.toDouble()?.toDollarString() ?: ""
        val dateString = item.orderDate
        // The output uses the device's default locale and time zone, so
        // "2023-03-05T14:30:00.000+01:00" appears as "Mar 05, 01:30 PM" on a device set to UTC.
        val pattern = "MMM dd, hh:mm aaa"
        val outputFormat: DateFormat = SimpleDateFormat(pattern)
        var date: Date? = null
        try {
            // Strict format with milliseconds and an offset, e.g. "2023-03-05T14:30:00.000+01:00".
            // A value without milliseconds fails here and goes to ISO8601Utils, which throws
            // ParseException itself on unreadable input; then the date stays unset.
            val pattern2 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
            val inputFormat = SimpleDateFormat(pattern2)
            date = inputFormat.parse(dateString)
        } catch (e: Exception) {
            // Fall back to the more lenient ISO 8601 parser
            date = try {
                ISO8601Utils.parse(item.orderDate, ParsePosition(0))
            } catch (e: Exception) {
                null
            }
        }

        // When neither parser succeeds, the date text is not touched.
        if (date != null) {
            val formattedDate = outputFormat.format(date)
            holder.binding.txtDate.text = formattedDate
        }
        // This applies the item binding at once instead of on the next frame, so the row shows
        // this item's values right away.
        holder.binding.executePendingBindings()
    }

    class giftCardsAdapter(val binding: ItemMyGiftcardBinding) :
        RecyclerView.ViewHolder(binding.root)
}
