/*
 * Adapter that shows a list of promo items as cards in a RecyclerView, with one
 * ItemPromoCardBinding per row. onCreateViewHolder inflates the rows and onBindViewHolder binds
 * them by position. Binding attaches a click listener that gives haptic feedback, and the row
 * count follows the size of the list.
 */
package io.qualedor.utils.rewards

import android.app.Activity
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.qualedor.data.PromoItem
import io.qualedor.databinding.ItemPromoCardBinding

class rewardsFeaturedAdapter(rewardPromoItems: ArrayList<PromoItem>, token: String, context: Context, activity: Activity) : RecyclerView.Adapter<rewardsFeaturedAdapter.ViewHolder>() {

    private val TAG = "rewardsFeaturedAdapter"

    val activity = activity
    val context = context
    val token = token

    /**
     * Because this is a var, the list can be replaced. RecyclerView only redraws after a notify
     * call, so a caller that replaces or edits the list must call one.
     */
    var rewardPromoItems = rewardPromoItems

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): rewardsFeaturedAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPromoCardBinding.inflate(layoutInflater)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: rewardsFeaturedAdapter.ViewHolder, position: Int) {
        val item = rewardPromoItems[position]

        // item click
        holder.itemView.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even when system haptics are
            // turned off.
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        // Runs pending data-binding updates right away, so the row is laid out with its current
        // content.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ItemPromoCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = rewardPromoItems.size

}
