/*
 * Binds gift cards into data-bound rows with a logo on a colored card, a name and a cashback
 * label, and opens the gift card detail screen on tap. Positions index giftCards, but getItemCount
 * returns the itemSize passed in. The caller must therefore keep itemSize no larger than
 * giftCards.size, or binding throws an index error, and a smaller itemSize shows only the first
 * cards.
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

import io.qualedor.databinding.ItemGiftCardMainBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.ui.shop.giftcards.activity_giftcard_detail

import java.util.ArrayList

class giftCardsAllAdapter(
    var giftCards: ArrayList<GiftCardItem>,
    var itemSize: Int,
    val context: Context
) :
    RecyclerView.Adapter<giftCardsAllAdapter.giftCardsAdapter>() {

    private val TAG = "giftCardsAdapter"

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): giftCardsAdapter {
        return giftCardsAdapter(
            ItemGiftCardMainBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }


    class giftCardsAdapter(val binding: ItemGiftCardMainBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: giftCardsAdapter, position: Int) {
        val item = giftCards[position]
        holder.binding.item = item

        val mAuthToken = AppPreferences.getInstance(context).authToken

        val mVendor = item.vendor

        holder.itemView.setOnClickListener {
            // Feedback plays before navigation. FLAG_IGNORE_GLOBAL_SETTING asks for the vibration
            // even when the system haptic setting is off.
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            );

            // The item reaches the detail screen through GiftCardViewModel, not the Intent, which
            // carries no extras, and it is stored before the activity starts.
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

    override fun getItemCount() = itemSize
}
