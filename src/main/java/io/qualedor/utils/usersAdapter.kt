/*
 * Shows users as cards with a profile photo and username, and reports a tapped user to the
 * onSuccess callback. Each bind fills the data-binding item and sets the click listener. It then
 * loads the avatar and username directly.
 */
package io.qualedor.utils

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.qualedor.R
import io.qualedor.databinding.ItemUserCardBinding
import io.qualedor.repo.data.User

import java.util.ArrayList

class usersAdapter(
    var users: ArrayList<User>,
    val context: Context,
    val onSuccess: (User) -> Unit
) : RecyclerView.Adapter<usersAdapter.UserViewHolder>() {

    private val TAG = "paymentsAdapter"

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding =
            ItemUserCardBinding.inflate(LayoutInflater.from(parent.context))
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val obj = users[position]

        holder.binding.item = obj

        // FLAG_IGNORE_GLOBAL_SETTING asks for the vibration even when the user has turned off
        // haptic feedback in system settings.
        holder.itemView.setOnClickListener {
            holder.itemView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            // onSuccess receives the user captured at bind time for this position.
            onSuccess(obj)
        }

        obj?.let {
            // A null photoURL becomes the string "null" through toString. The comparison below
            // therefore sends missing URLs to the blank avatar drawable.
            val photo = obj.photoURL.toString()
            if (photo != "null") {
                Glide.with(context).load(photo).into(holder.binding.imgProfile)
            } else {
                Glide.with(context)
                    .asDrawable()
                    .load(R.drawable.blankavatar)
                    .into(holder.binding.imgProfile)
            }
            // it and obj refer to the same user inside this let block.
            holder.binding.txtUsername.text = it.username
        }

        // Applies the pending data-binding changes for item immediately, so the card is drawn with
        // this user's data.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = users.size


    class UserViewHolder(val binding: ItemUserCardBinding) : RecyclerView.ViewHolder(binding.root)
}
