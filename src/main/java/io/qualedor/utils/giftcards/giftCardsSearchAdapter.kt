/*
 * Shows gift card search results as rows. Each row gets the item through data binding, a logo
 * loaded with Glide, the item's name and a card tinted with the item's background color. Tapping a
 * row records the item with GiftCardViewModel and then starts the gift card detail activity. The
 * view holder keeps the layout's own card color, so rows without a color can fall back to it.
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

import io.qualedor.databinding.ItemGiftCardSearchBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.ui.shop.giftcards.activity_giftcard_detail

import java.util.ArrayList

class giftCardsSearchAdapter(
    var giftCards: ArrayList<GiftCardItem>,
    var itemSize: Int,
    val context: Context
) : RecyclerView.Adapter<giftCardsSearchAdapter.giftCardsAdapter>() {
    companion object {
        val SPAN_SIZE = 2
    }
    private val TAG = "giftCardsAdapter"
    /**
     * The count comes from itemSize, not from the list, so itemSize must not exceed giftCards.size
     * or binding will index past the end of the list.
     */
    override fun getItemCount(): Int {
        return itemSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): giftCardsAdapter {
        val binding: ItemGiftCardSearchBinding =
            ItemGiftCardSearchBinding.inflate(LayoutInflater.from(parent.context))
        return giftCardsAdapter(binding)
    }

    override fun onBindViewHolder(holder: giftCardsAdapter, position: Int) {
        val item = giftCards[position]
        holder.binding.item = item
        val token = AppPreferences.getInstance(context).authToken
        val vendor = item.vendor
        holder.itemView.setOnClickListener {
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            GiftCardViewModel.setGiftCardItemDetail(item)
            var intent = Intent(context, activity_giftcard_detail::class.java)
            context.startActivity(intent)
        }
        val logoImageUrl = item.logoImageUrl
        val backgroundColor = item.backgroundColor

        // Holders are reused, so the else branch resets the color; without it, a row with no color
        // would keep the color set for an earlier item.
        if (backgroundColor != null && backgroundColor != "") {
            holder.binding.logoBackground.setCardBackgroundColor(Color.parseColor(backgroundColor.toString()))
        } else {
            holder.binding.logoBackground.setCardBackgroundColor(holder.defaultCardColor)
        }
        Glide.with(context).load(logoImageUrl).into(holder.binding.logoIV)
        holder.binding.nameTV.text = item.name
        holder.binding.executePendingBindings()
    }

    class giftCardsAdapter(val binding: ItemGiftCardSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is read once when the holder is created, before any bind changes it, so it holds
         * the color given in the layout.
         */
        val defaultCardColor = binding.logoBackground.cardBackgroundColor
    }
}
