/*
 * Shows lightning wallet entries as RecyclerView cards. Each card is bound through data binding,
 * gets its logo loaded by Glide from the item's `logo` value, and has its name set. Tapping a card
 * passes its item to `onTap`. `SPAN_SIZE` is a shared constant of 2.
 */
package io.qualedor.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.qualedor.data.LightningWalletItem
import io.qualedor.databinding.ItemLightningWalletBinding
import io.qualedor.preferences.AppPreferences

class LightningWalletsAdapter(var lightningWallets: ArrayList<LightningWalletItem>,
                              val context: Context, val onTap: (LightningWalletItem) -> Unit) : RecyclerView.Adapter<LightningWalletsAdapter.LightningWalletHolder>() {

    private val TAG = "LightningWalletsAdapter"

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LightningWalletHolder {
        val binding = ItemLightningWalletBinding.inflate(LayoutInflater.from(parent.context))
        return LightningWalletHolder(binding)
    }

    override fun onBindViewHolder(holder: LightningWalletHolder, position: Int) {
        val item = lightningWallets[position]
        holder.binding.item = item
        val preferences = AppPreferences.getInstance(context)
        val authToken = preferences.authToken
        // The listener captures this bind's item, so a recycled holder reports the wallet it now
        // displays rather than an earlier one.
        holder.itemView.setOnClickListener {
            onTap(item)
        }
        Glide.with(context)
                .asBitmap()
                .load(item.logo)
                .into(holder.binding.selectedWalletIV)
        // The name is written directly to the view, in addition to what the bound item supplies
        // through the layout.
        holder.binding.walletNameTV.text = item.name


        // Flushes pending bindings immediately, so the card shows its data on the current frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = lightningWallets.size

    class LightningWalletHolder(val binding: ItemLightningWalletBinding) : RecyclerView.ViewHolder(binding.root)

}
