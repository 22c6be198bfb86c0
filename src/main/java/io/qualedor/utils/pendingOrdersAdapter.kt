/*
 * Renders pending order records as RecyclerView cards. Each card shows the provider name in upper
 * case, the raw status text, the fee and the purchase amount as dollar strings, and an amount
 * color chosen from the status. Tapping a card opens its tracking URL through an ACTION_VIEW
 * intent when the URL is not empty.
 */
package io.qualedor.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.ItemPendingOrderCardBinding
import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.PendingOrderItem
import java.util.ArrayList

// This handles the recycle view to pending order items
class pendingOrdersAdapter(var pendingOrders: ArrayList<PendingOrderItem>, val context: Context, val fragmentManager: FragmentManager, val finished: (BottomSheetDialogFragment, Boolean) -> Unit) :
        RecyclerView.Adapter<pendingOrdersAdapter.PendingOrderViewHolder>() {
    private val TAG = "paymentsAdapter"


    class PendingOrderViewHolder(val binding: ItemPendingOrderCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingOrderViewHolder {
        val binding = ItemPendingOrderCardBinding.inflate(LayoutInflater.from(parent.context))
        return PendingOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PendingOrderViewHolder, position: Int) {
        val item = pendingOrders[position]
        holder.binding.item = item
        holder.itemView.setOnClickListener {
            holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // An empty tracking_url makes the tap do nothing beyond haptic feedback. Any other
            // value is parsed as a URI and opened with the adapter's context.
            if (item.tracking_url != "") {
                val builder = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(item.tracking_url)
                )
                context.startActivity(builder)
            }
        }

        // A null provider shows an empty name instead of failing.
        holder.binding.txtName.text = item.provider?.uppercase() ?: ""
        holder.binding.txtDescription.text = item.status

        holder.binding.txtFee.text = item.fees.toString().toDouble().toDollarString()
        holder.binding.txtFee.setTextColor(context.getColor(R.color.colorAccent))
        // Status is lower-cased only for choosing the color, while txtDescription above shows it
        // as received. A null status becomes "null" and takes the white default.
        val status = item.status.toString().lowercase()
        when (status) {
            "expired" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
            }
            "failed" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))

            }
            "pending" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.colorAccent))
            }
            "complete" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.green))
            }
            "canceled" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
            }
            else -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.white))
            }
        }


        val localCurrencyValue = item.purchaseAmount.toString().toDouble()
        holder.binding.txtAmount.text = localCurrencyValue.toDollarString()


        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return pendingOrders.size
    }

    companion object {
        val SPAN_SIZE = 2
    }
}
