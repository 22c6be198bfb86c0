/*
 * Binds a list of HelpItem values into RecyclerView rows through a data-binding layout and passes
 * a tapped row's item to the `onItem` callback.
 */
package io.qualedor.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.data.HelpItem
import io.qualedor.databinding.LayoutHelpItemBinding

class HelpItemAdapter(var helpItems: ArrayList<HelpItem>,
                    val context: Context,
                    val onItem: (HelpItem) -> Unit): RecyclerView.Adapter<HelpItemAdapter.HelpItemHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolder {
        val binding = LayoutHelpItemBinding.inflate(LayoutInflater.from(parent.context))
        return HelpItemHolder(binding)
    }

    override fun getItemCount() = helpItems.size

    override fun onBindViewHolder(holder: HelpItemHolder, position: Int) {
        val item = helpItems[position]
        holder.binding.item = item
        // The listener captures the item from this bind, so a recycled holder reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { onItem(item) }
        // Applies the item binding right away, so the row draws with its new data instead of
        // waiting for the next frame.
        holder.binding.executePendingBindings()

    }

    class HelpItemHolder(val binding: LayoutHelpItemBinding): RecyclerView.ViewHolder(binding.root)
}
