/*
 * Shows a list of roadmap entries as RecyclerView cards, each with a version label, a coloured
 * status line and an optional bulleted feature list. onCreateViewHolder inflates a card binding,
 * onBindViewHolder fills it from the entry at that position, and getItemCount reads the size of
 * the shared roadmap list.
 */
package io.qualedor.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.data.RoadmapItem
import io.qualedor.databinding.ItemRoadmapCardBinding

class roadmapAdapter(
    var roadmap: ArrayList<RoadmapItem>,
    val context: Context
) :
    RecyclerView.Adapter<roadmapAdapter.ViewHolder>() {
    val TAG = "roadmapAdapter"

    companion object {
        const val SPAN_SIZE = 2
    }

    class ViewHolder(val binding: ItemRoadmapCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemRoadmapCardBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = roadmap[position]
        holder.binding.item = item
        // A version of 1.2 shows as "v1.2".
        holder.binding.txtVersion.text = "v${item.version}"

        if (item.features != null) {
            // Each feature becomes one row with a "- " prefix, so ["Dark mode"] shows "- Dark
            // mode" in the list_view row layout.
            val adapter =
                ArrayList<String>()
            item.features?.forEach {
                adapter.add("- ${it}")
            }
            holder.binding.featuredLV.adapter = ArrayAdapter(
                context,
                R.layout.list_view,
                adapter
            )
            holder.binding.featuredLV.setOnItemClickListener { adapterView, view, i, l ->
            }
        }

        holder.binding.txtStatus.text = "- ${item.status}"
        // Status is lowercased before matching, so "Completed" turns green, "in progress" white
        // and "scheduled" yellow.
        when (item.status?.lowercase()) {
            "completed" -> {
                holder.binding.txtVersion.setTextColor(context.getColor(R.color.green))
                holder.binding.txtStatus.setTextColor(context.getColor(R.color.green))
            }
            "in progress" -> {
                holder.binding.txtVersion.setTextColor(context.getColor(R.color.white))
                holder.binding.txtStatus.setTextColor(context.getColor(R.color.white))
            }
            "scheduled" -> {
                holder.binding.txtVersion.setTextColor(context.getColor(R.color.yellow))
                holder.binding.txtStatus.setTextColor(context.getColor(R.color.yellow))
            }
            else -> {
                // This check is case-sensitive, so "Pending" matches no colour and both texts keep
                // their current colour.
                if (item.status == "pending") {
                    holder.binding.txtVersion.setTextColor(context.getColor(R.color.yellow))
                    holder.binding.txtStatus.setTextColor(context.getColor(R.color.yellow))
                }
            }
        }

        // Applies the item variable now, so the card is filled before it is laid out.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return roadmap.size
    }

}
