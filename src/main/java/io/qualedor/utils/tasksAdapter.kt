/*
 * Lists tasks as cards styled by their status, and turns a tap into both an action and a
 * completion request. onBindViewHolder fills the card from a TaskDetail and styles "to_do" and
 * "done" differently. It then installs a click listener. The listener first opens a destination
 * chosen by the task's tag: a store page, a social profile or the invite screen. It then always
 * calls accountViewModel.updateTask with the held token to mark the task done. On success that
 * call restyles the same holder as done; on failure it shows the returned message in a toast. The
 * "done" styling is written twice, in the bind and in the success callback, and the two copies
 * must be kept in step.
 */
package io.qualedor.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.qualedor.R
import io.qualedor.databinding.ItemTaskCardBinding
import io.qualedor.extension.setTint
import io.qualedor.models.AccountViewModel
import io.qualedor.repo.data.TaskDetail
import io.qualedor.ui.profile.invite.activity_invite

import java.util.ArrayList

class tasksAdapter(
    var tasks: ArrayList<TaskDetail>,
    var token: String,
    val accountViewModel: AccountViewModel,
    val supportFragmentManager: FragmentManager,
    val context: Context
) : RecyclerView.Adapter<tasksAdapter.TaskViewHolder>() {

    private val TAG = tasksAdapter::class.java.simpleName

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding =
            ItemTaskCardBinding.inflate(LayoutInflater.from(parent.context))
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val obj = tasks[position]

        holder.binding.item = obj

        // Glide loads the icon into logoIV asynchronously, using the URL's string form.
        Glide.with(context).load(obj.icon_url.toString()).into(holder.binding.logoIV)
        holder.binding.titleTV.text = obj.title
        holder.binding.descriptionTV.text = obj.description

        // "to_do" and "done" each set their own colours and icon, so a recycled card shows its
        // new status; any other status leaves the card's earlier styling in place.
        if (obj.status == "to_do") {
            holder.binding.statusTV.text = "To Do"
            holder.binding.mainCard.setCardBackgroundColor(context.getColor(R.color.cardBackgroundColor))
            holder.binding.statusCard.setCardBackgroundColor(context.getColor(R.color.cardBackgroundColor))
            holder.binding.titleTV.setTextColor(context.getColor(R.color.white))
            holder.binding.descriptionTV.setTextColor(context.getColor(R.color.greyFont))
            holder.binding.statusTV.setTextColor(context.getColor(R.color.white))
            // For "to_do", setTint(null) is passed to both images and the status image is removed.
            // This undoes what the "done" branch applies when a card is reused.
            holder.binding.logoIV.setTint(null)
            holder.binding.statusIV.setTint(null)
            holder.binding.statusIV.setImageDrawable(null)
        } else if (obj.status == "done") {
            holder.binding.statusTV.text = "Done"
            holder.binding.mainCard.setCardBackgroundColor(context.getColor(R.color.task_completed))
            holder.binding.statusCard.setCardBackgroundColor(context.getColor(R.color.task_completed))
            holder.binding.titleTV.setTextColor(context.getColor(R.color.task_completed_text))
            holder.binding.descriptionTV.setTextColor(context.getColor(R.color.task_completed_text))
            holder.binding.statusTV.setTextColor(context.getColor(R.color.task_completed_text))
            holder.binding.logoIV.setTint(R.color.task_completed_text)
            holder.binding.statusIV.setTint(R.color.task_completed_text)
            holder.binding.statusIV.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_task_completed
                )
            )
        }

        // The listener is set again on every bind, which replaces the previous one. It captures
        // this row's obj and holder.
        holder.itemView.setOnClickListener {
            if (obj.tag == "rate_us") {
                val uri: Uri =
                    "market://details?id=io.qualedor".toUri()
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // FLAG_ACTIVITY_MULTIPLE_TASK is added to the app-scheme intent only. The web
                // fallback below is started without it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                // If no installed app handles the store scheme, startActivity throws
                // ActivityNotFoundException and the store's web page is opened instead.
                try {
                    context.startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=io.qualedor")
                        )
                    )
                }
            } else if (obj.tag == "task_twitter") {
                val uri: Uri =
                    "twitter://user?user_id=example_handle".toUri()
                val goToTwitter = Intent(Intent.ACTION_VIEW, uri)
                goToTwitter.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    // Works the same way as the store case: the app URI is tried first, and the
                    // web profile page is opened when no app can handle it.
                    context.startActivity(goToTwitter)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/example_handle")
                        )
                    )
                }
            } else if (obj.tag == "spread_the_love") {
                // Opens the invite activity with an explicit intent, so no fallback is needed.
                context.startActivity(Intent(context, activity_invite::class.java))
            }
            // Runs for every tag, including tags with no action above, and even when the task is
            // already done. The request is sent after the activity has been started.
            accountViewModel.updateTask(
                token,
                obj._id.toString(),
                "done", {
                    // Repeats the "done" branch's styling on the captured holder. obj.status
                    // itself is not changed here, so a later rebind styles the card from whatever
                    // status the list holds.
                    holder.binding.statusTV.text = "Done"
                    holder.binding.mainCard.setCardBackgroundColor(context.getColor(R.color.task_completed))
                    holder.binding.statusCard.setCardBackgroundColor(context.getColor(R.color.task_completed))
                    holder.binding.titleTV.setTextColor(context.getColor(R.color.task_completed_text))
                    holder.binding.descriptionTV.setTextColor(context.getColor(R.color.task_completed_text))
                    holder.binding.statusTV.setTextColor(context.getColor(R.color.task_completed_text))
                    holder.binding.logoIV.setTint(R.color.task_completed_text)
                    holder.binding.statusIV.setTint(R.color.task_completed_text)
                    holder.binding.statusIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_task_completed
                        )
                    )
                }, {
                    // The failure value passed to this callback is shown as a short toast.
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            )

        }

        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = tasks.size

    class TaskViewHolder(val binding: ItemTaskCardBinding) : RecyclerView.ViewHolder(binding.root)
}
