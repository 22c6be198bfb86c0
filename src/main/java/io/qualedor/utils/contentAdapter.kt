/*
 * Shows contest items as cards, each with a banner image loaded through Glide and a title, and
 * opens a contest details dialog when a card is tapped. onCreateViewHolder inflates a card
 * binding, and onBindViewHolder fills it from contestItems at the given position. getItemCount
 * reports the size of that same list, so contestItems must not change without notifying the
 * adapter.
 */
package io.qualedor.utils

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.qualedor.databinding.ItemContentCardBinding
import io.qualedor.repo.data.ContestItem
import io.qualedor.ui.earn.ContestDetailsFragment

class contentAdapter(var contestItems: ArrayList<ContestItem>, val fragmentManager: FragmentManager, val context: Context) :
    RecyclerView.Adapter<contentAdapter.ViewHolder>() {

    private val TAG = contentAdapter::class.java.simpleName
    class ViewHolder(val binding: ItemContentCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        /**
         * The binding is inflated without a parent, so the layout params on the card's XML root
         * are not applied inside the RecyclerView.
         */
        return ViewHolder(
            ItemContentCardBinding.inflate(inflater)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val contestItem = contestItems[position]
        holder.binding.item = contestItem
        Glide.with(context).load(contestItem.banner_url.toString()).into(holder.binding.mediaImg)
        holder.binding.txtTitle.text = contestItem.title
        holder.itemView.setOnClickListener(View.OnClickListener {
            holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // The dialog gets the contest id as text and an empty second argument, and it is shown
            // through the fragmentManager passed in.
            val dialog = ContestDetailsFragment(contestItem._id.toString(), "")
            dialog.show(fragmentManager, dialog.tag)
        })
        // Applies the new item to the binding now instead of on the next frame, so a recycled card
        // does not briefly show the previous item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return contestItems.size
    }

    companion object {
        val SPAN_SIZE = 2
    }
}
