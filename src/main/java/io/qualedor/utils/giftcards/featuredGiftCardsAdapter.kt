/*
 * Binds featured gift cards into data-bound tiles showing a card image and a cashback label, and
 * opens the gift card detail screen on tap. onBindViewHolder reads giftCards by position, but
 * getItemCount returns the itemSize passed in. The caller must therefore keep itemSize no larger
 * than giftCards.size, or binding throws an index error. An itemSize below the list size shows
 * only the first cards.
 */
package io.qualedor.utils.giftcards

import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.qualedor.databinding.ItemGiftCardFeaturedBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.ui.shop.giftcards.activity_giftcard_detail

import java.util.ArrayList

class featuredGiftCardsAdapter(
    var giftCards: ArrayList<GiftCardItem>,
    var itemSize: Int,
    val context: Context
) :
    RecyclerView.Adapter<featuredGiftCardsAdapter.giftCardsAdapter>() {

    private val TAG = "giftCardsAdapter"

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): giftCardsAdapter {
        return giftCardsAdapter(
            ItemGiftCardFeaturedBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }


    class giftCardsAdapter(val binding: ItemGiftCardFeaturedBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: giftCardsAdapter, position: Int) {
        val item = giftCards[position]
        /**
         * The binding variable is set first, and executePendingBindings at the end applies it at
         * once, so a recycled tile never shows the previous item.
         */
        holder.binding.item = item

        val mAuthToken = AppPreferences.getInstance(context).authToken

        val mVendor = item.vendor

        holder.itemView.setOnClickListener {
            // The tapped item reaches the detail screen through GiftCardViewModel rather than the
            // Intent, which carries no extras, and it is stored before the activity starts.
            GiftCardViewModel.setGiftCardItemDetail(item)

            val intent = Intent(context, activity_giftcard_detail::class.java)
            context.startActivity(intent)
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            );
        }

        val mLogoImageUrl = item.cardImageUrl


        /**
         * dontAnimate turns off Glide's cross-fade, so a recycled tile swaps images with no
         * transition.
         */
        Glide.with(context)
            .load(mLogoImageUrl)
            .dontAnimate()
            .into(holder.binding.giftCardIV)

        var mCashbackPercentage: String = item.cashbackPercentage.toString()
        /**
         * A string form such as "5.00" becomes "5%", while "5.50" stays "5.50%".
         */
        mCashbackPercentage = mCashbackPercentage.replace(".00", "") + "%"
        holder.binding.percentTV.text = mCashbackPercentage


        holder.binding.executePendingBindings()

    }

    override fun getItemCount() = itemSize
}
