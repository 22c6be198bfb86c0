/*
 * Shows a grid of entry options, each with its cost in sats, a converted USD amount and its number
 * of entries, and tracks one checked option. checkedPosition holds the selected index. Each bind
 * fills that row's background and reports it through onItemClick(option, true). A tap moves the
 * check, schedules a redraw of the old row and reports the new state. getSelected reads the same
 * checkedPosition. walletViewModel serves as a converter: each bind sets an amount and then reads
 * usdAmount back.
 */
package io.qualedor.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.databinding.ItemEntryOptionBinding
import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.repo.data.EntryOption

class entryOptionsViewAdapter(
    val context: Context,
    val walletViewModel: WalletViewModel,
    val rate: String,
    val selectedEntry: String,
    var entryOptions: ArrayList<EntryOption>,
    val onItemClick: (EntryOption, Boolean) -> Unit
) : RecyclerView.Adapter<entryOptionsViewAdapter.entryOptionsAdapter>() {

    private val TAG = entryOptionsViewAdapter::class.java.simpleName

    class entryOptionsAdapter(val binding: ItemEntryOptionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts at the index given by selectedEntry, or 1 when none is given, so the second option is
     * pre-selected by default; getSelected() returns null if that index is past the end of the list.
     */
    private var checkedPosition = selectedEntry.toIntOrNull() ?: 1;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): entryOptionsAdapter {
        val inflater = LayoutInflater.from(parent.context)

        return entryOptionsAdapter(
            ItemEntryOptionBinding.inflate(inflater)
        )
    }

    override fun onBindViewHolder(holder: entryOptionsAdapter, position: Int) {

        val entryOption = entryOptions[position]
        holder.binding.item = entryOption

        // selectedEntry is compared with the position as text, so "2" matches only position 2, and
        // a non-numeric value matches no row.
        if(selectedEntry == "" + position) {
            holder.binding.layoutMain.background = AppCompatResources.getDrawable(context, R.drawable.background_entry_option_filled)
            // onItemClick runs during binding, so it can fire again each time this row is rebound,
            // for example after a scroll or notifyItemChanged.
            onItemClick(entryOption, true)
        }

        // With checkedPosition 1, row 1 gets the filled background and every other row gets the
        // border, which clears any fill a recycled view still carries.
        val selected = checkedPosition
        if (selected != -1) {
            if (selected == position) {
                holder.binding.layoutMain.background = AppCompatResources.getDrawable(context, R.drawable.background_entry_option_filled)
                onItemClick(entryOption, true)
            } else {
                holder.binding.layoutMain.background = AppCompatResources.getDrawable(context, R.drawable.background_entry_option_border)
            }
        }

        holder.binding.txtSats.text = entryOption.cost + " sats"
        // setAmount must run before usdAmount is read. When usdAmount is null, txtUsdAmount keeps
        // whatever text the recycled view last had.
        walletViewModel.setAmount("SATS", rate, entryOption.cost.toString())
        val usdAmount = walletViewModel.usdAmount
        if (usdAmount != null) {
            holder.binding.txtUsdAmount.text = toDollarString(usdAmount.toDouble())
        }
        holder.binding.entryAmount.text = entryOption.entries.toString()

        // isClicked is local to this bind, so it resets to false whenever the row is rebound, and
        // the first tap after a rebind always fills the row.
        var isClicked = false
        holder.itemView.setOnClickListener(View.OnClickListener {
            if(checkedPosition != position) {
                // notifyItemChanged only schedules a rebind. By the time it runs, checkedPosition
                // already holds the new position, so the old row is drawn with the border.
                notifyItemChanged(checkedPosition)
                checkedPosition = position
            }
            // A second tap on the same row removes the fill and reports false, but checkedPosition
            // stays on this row, so getSelected still returns it.
            if (isClicked) {
                isClicked = false
                holder.binding.layoutMain.background = AppCompatResources.getDrawable(context, R.drawable.background_entry_option_border)
                onItemClick(entryOption, false)
            }
            else {
                isClicked = true
                holder.binding.layoutMain.background = AppCompatResources.getDrawable(context, R.drawable.background_entry_option_filled)
                onItemClick(entryOption, true)
            }
        })
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return entryOptions.size
    }

    /**
     * Returns null when checkedPosition is -1 or past the end of the list.
     */
    fun getSelected(): EntryOption? {
        if (checkedPosition != -1) {
            return entryOptions.getOrNull(checkedPosition)
        }
        return null
    }

    companion object {
        val SPAN_SIZE = 3
    }
}
