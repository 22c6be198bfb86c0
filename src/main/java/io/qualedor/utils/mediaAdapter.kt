/*
 * Shows news items as cards with a thumbnail, a title and a read time, and opens a screen chosen
 * by mediaType when a card is tapped. "online" items open activity_web with title and url extras.
 * "article" items are stored through NewsManager.setDetail and open activity_media_detail with the
 * item itself as the "detail" extra. Any other mediaType gives haptic feedback but opens nothing.
 */
package io.qualedor.utils

import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.qualedor.data.NewsItem
import io.qualedor.databinding.ItemMediaCardBinding
import io.qualedor.ui.card.NewsManager
import io.qualedor.ui.card.activity_media_detail
import io.qualedor.ui.web.activity_web

class mediaAdapter(var news: ArrayList<NewsItem>, val context: Context) :
    RecyclerView.Adapter<mediaAdapter.newsAdapter>() {

    private val TAG = newsAdapter::class.java.simpleName
    class newsAdapter(val binding: ItemMediaCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): newsAdapter {
        val inflater = LayoutInflater.from(parent.context)

        return newsAdapter(
            ItemMediaCardBinding.inflate(inflater)
        )
    }

    override fun onBindViewHolder(holder: newsAdapter, position: Int) {

        val mediaItem = news[position]
        holder.binding.item = mediaItem
        // Loading into imgMedia replaces whatever image the recycled card showed before.
        Glide.with(context).load(mediaItem.thumbnail.toString()).into(holder.binding.imgMedia)
        holder.binding.txtMediaTitle.text = mediaItem.mediaTitle
        holder.binding.txtReadTime.text = mediaItem.readTime
        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // mediaType is matched exactly and case-sensitively against "online" and
                // "article".
                if(mediaItem.mediaType == "online") {
                    val intent = Intent(context, activity_web::class.java)
                    intent.putExtra("title", mediaItem.mediaTitle)
                    intent.putExtra("url", mediaItem.mediaUrl)
                    context.startActivity(intent)
                } else if(mediaItem.mediaType == "article") {
                    // The article detail screen gets the full item in the intent, beside url and
                    // title.
                    NewsManager.setDetail(mediaItem)
                    val intent = Intent(context, activity_media_detail::class.java)
                    // This putExtra overload accepts the item only because NewsItem is Parcelable
                    // or Serializable, so the detail screen receives a copy.
                    intent.putExtra("detail", mediaItem)
                    intent.putExtra("url", mediaItem.mediaUrl)
                    intent.putExtra("title", mediaItem.mediaTitle)
                    context.startActivity(intent)
                }
            }
        })
        // Pushes the new item into the binding immediately, so the recycled card shows current
        // data before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return news.size
    }

    companion object {
        val SPAN_SIZE = 2
    }
}
