/*
 * Shows paywall records in a RecyclerView, handing each item to its row layout through data
 * binding. Tapping a row opens the paywall detail screen for that item.
 */
package io.qualedor.utils

import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.databinding.ItemPaywallBinding
import io.qualedor.repo.data.PaywallItem
import io.qualedor.ui.profile.paywall.activity_paywall_detail
import java.util.ArrayList

// This handles the recycle view to paywall items
class paywallsAdapter(var paywalls: ArrayList<PaywallItem>, val context: Context) :
        RecyclerView.Adapter<paywallsAdapter.PaywallViewHolder>() {
    private val TAG = "paymentsAdapter"


    class PaywallViewHolder(val binding: ItemPaywallBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaywallViewHolder {
        val binding = ItemPaywallBinding.inflate(LayoutInflater.from(parent.context))
        return PaywallViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaywallViewHolder, position: Int) {
        val item = paywalls[position]
        holder.binding.item = item
        // The listener captures the item bound at this position, puts its _id under the "id" extra
        // and starts activity_paywall_detail from the adapter's context.
        holder.itemView.setOnClickListener {
            holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            val intent = Intent(context, activity_paywall_detail::class.java)
            intent.putExtra("id", item._id)
            context.startActivity(intent)
        }

        // Applies the item binding at once, so the row shows this item's data before it is laid
        // out.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return paywalls.size
    }

    companion object {
        val SPAN_SIZE = 2
    }
}
