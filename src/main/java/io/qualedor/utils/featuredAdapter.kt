/*
 * Shows featured cards with an image and a title, and turns each tap into an outside action chosen
 * by the item's actionurl. The value "sms" asks accountViewModel for a referral link using token.
 * On success it opens the system share sheet with the remote config text "shareAppText" followed
 * by the short link. On failure it shows the error message in a toast. Any other value is parsed
 * as a URI and opened with ACTION_VIEW.
 */
package io.qualedor.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.qualedor.data.FeaturedItem
import io.qualedor.databinding.ItemFeaturedCardBinding
import io.qualedor.models.AccountViewModel

class featuredAdapter(var featuredItems: ArrayList<FeaturedItem>, val remoteConfig: FirebaseRemoteConfig, val accountViewModel: AccountViewModel, val token: String, val context: Context) :
    RecyclerView.Adapter<featuredAdapter.ViewHolder>() {

    private val TAG = featuredAdapter::class.java.simpleName
    class ViewHolder(val binding: ItemFeaturedCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return ViewHolder(
            ItemFeaturedCardBinding.inflate(inflater)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val featuredItem = featuredItems[position]
        holder.binding.item = featuredItem
        // asBitmap makes Glide decode a single still bitmap, so an animated image shows only one
        // frame.
        Glide.with(context)
            .asBitmap()
            .load(featuredItem.imageurl.toString())
            .into(holder.binding.mediaImg)
        holder.binding.txtTitle.text = featuredItem.title
        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // actionurl is compared exactly and case-sensitively, so only the lowercase "sms"
                // takes the referral path.
                if(featuredItem.actionurl == "sms") {
                    // The share sheet opens only inside the success callback, after the referral
                    // link request has finished. Nothing opens if the request fails.
                    accountViewModel.generateReferralLink(token, {response ->
                        val defaultUrl = remoteConfig.getString("shareAppText") + " " + response.shareLink.shortLink
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, defaultUrl)
                            type = "text/plain"
                        }

                        // createChooser with a null title shows the system chooser with its
                        // default title on every share, instead of going straight to a remembered
                        // app.
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        context.startActivity(shareIntent)
                    }, {errMsg ->
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show()
                    })
                }
                else {
                    // If no app handles the parsed URI, the tap does nothing.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(featuredItem.actionurl))
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }

            }
        })
        // Applies the bound item right away so a recycled card does not briefly show the earlier
        // item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return featuredItems.size
    }

    companion object {
        val SPAN_SIZE = 2
    }
}
