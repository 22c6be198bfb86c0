/*
 * Shows payment method entries as RecyclerView cards, each bound through data binding with its
 * item, a Glide-loaded logo and a name. A tap gives haptic feedback and then passes the item to
 * `onTap`. `SPAN_SIZE` is a shared constant of 2.
 */
package io.qualedor.utils

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.qualedor.data.PaymentMethodItem
import io.qualedor.databinding.ItemPaymentMethodBinding
import io.qualedor.preferences.AppPreferences

class PaymentMethodsAdapter(var paymentMethods: ArrayList<PaymentMethodItem>,
                            val context: Context, val onTap: (PaymentMethodItem) -> Unit): RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodHolder>(){

    private val TAG = "PaymentMethodsAdapter"

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodHolder {
        val binding = ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context))
        return PaymentMethodHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentMethodHolder, position: Int) {
        val item = paymentMethods[position]
        holder.binding.item = item
        val preferences = AppPreferences.getInstance(context)
        val authToken = preferences.authToken
        // The listener captures this bind's item, so a recycled holder reports the method it
        // currently shows.
        holder.itemView.setOnClickListener {
            // `FLAG_IGNORE_GLOBAL_SETTING` requests the vibration even when the user's haptic
            // setting is off. It fires before `onTap` runs.
            holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            onTap(item)
        }
        // The logo is loaded asynchronously by Glide into the card's image view from the item's
        // `logo` value.
        Glide.with(context)
                .asBitmap()
                .load(item.logo)
                .into(holder.binding.selectedWalletIV)
        holder.binding.walletNameTV.text = item.name


        // Applies the binding at once, so the card is drawn with this item's data on the current
        // frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = paymentMethods.size

    class PaymentMethodHolder(val binding: ItemPaymentMethodBinding): RecyclerView.ViewHolder(binding.root)
}
