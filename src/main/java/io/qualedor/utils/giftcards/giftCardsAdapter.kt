/*
 * Binds gift cards into data-bound rows with a logo on a colored card, a name and a cashback
 * label, and opens the gift card detail screen on tap. The row count comes from giftCards.size, so
 * every bound position indexes a real item. Each bind fills the row, replaces the click listener,
 * and then flushes pending bindings.
 */
package io.qualedor.utils.giftcards

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.qualedor.databinding.ItemGiftCardBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.ui.shop.giftcards.activity_giftcard_detail

import java.util.ArrayList

class giftCardsAdapter(
    var giftCards: ArrayList<GiftCardItem>,
    var itemSize: Int,
    val context: Context
) :
    RecyclerView.Adapter<giftCardsAdapter.GiftCardViewHolder>() {

    private val TAG = "giftCardsAdapter"

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardViewHolder {
        return GiftCardViewHolder(
            ItemGiftCardBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }


    class GiftCardViewHolder(val binding: ItemGiftCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: GiftCardViewHolder, position: Int) {
        val item = giftCards[position]
        holder.binding.item = item

        val mAuthToken = AppPreferences.getInstance(context).authToken


        holder.itemView.setOnClickListener {
            // Feedback plays before navigation. FLAG_IGNORE_GLOBAL_SETTING asks for the vibration
            // even when the system haptic setting is off.
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            );
            // The item reaches the detail screen through GiftCardViewModel, not the Intent, and it
            // is stored before the activity starts.
            GiftCardViewModel.setGiftCardItemDetail(item)

            val intent = Intent(context, activity_giftcard_detail::class.java)
            context.startActivity(intent)
        }


        val mLogoImageUrl = item.logoImageUrl
        val mBackgroundColor = item.backgroundColor

        /**
         * Color.parseColor throws IllegalArgumentException on an unrecognized string, so the
         * string form of backgroundColor must be a color such as "#1A2B3C", or this bind fails.
         */
        holder.binding.logoBackground.setCardBackgroundColor(Color.parseColor(mBackgroundColor.toString()))


        /**
         * Glide ties the request to the ImageView, so on a recycled row this load replaces the
         * earlier one.
         */
        Glide.with(context)
            .load(mLogoImageUrl)
            .into(holder.binding.logoIV)

        holder.binding.nameTV.text = item.name

        var mCashbackPercentage: String = item.cashbackPercentage.toString()
        /**
         * A string form such as "5.00" becomes "5%", while "5.50" stays "5.50%".
         */
        mCashbackPercentage = mCashbackPercentage.replace(".00", "") + "%"
        holder.binding.percentTV.text = mCashbackPercentage




        /**
         * Applies the item variable immediately, so the row is complete before it is drawn.
         */
        holder.binding.executePendingBindings()

    }

    override fun getItemCount() = giftCards.size
}
