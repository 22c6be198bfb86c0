/*
 * Binds each PromoItem to a card showing its title, subtitle and a logo loaded with Glide, and
 * attaches a click listener that maps the item's action string to a screen. Depending on the
 * action, a tap shows FundFragment through the supplied FragmentManager, starts a single activity,
 * or clears the task and relaunches MainActivity at a chosen bottom bar position. The list is read
 * by index in onBindViewHolder and its size is the item count.
 */
package io.qualedor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.qualedor.data.PromoItem
import io.qualedor.databinding.ItemPromoCardBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.ui.MainActivity
import io.qualedor.ui.home.details.activity_lightning_detail
import io.qualedor.ui.home.payment.fund.FundFragment
import io.qualedor.ui.profile.activity_profile
import io.qualedor.ui.profile.invite.activity_invite
import io.qualedor.ui.shop.activity_download_strike

/**
 * promoAdapter is used to load promo shortcuts to key tasks and features.
 */

class promoAdapter(
	var promoItems: ArrayList<PromoItem>,
	val remoteConfig: FirebaseRemoteConfig,
	val accountViewModel: AccountViewModel,
	val token: String,
	val context: Context,
	val activity: Activity,
	val supportFragmentManager: FragmentManager
) :
	RecyclerView.Adapter<promoAdapter.PromoViewHolder>() {
	private val TAG = promoAdapter::class.java.simpleName
	
	companion object {
		val SPAN_SIZE = 2
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
		val itemBinding = ItemPromoCardBinding.inflate(LayoutInflater.from(parent.context))
		return PromoViewHolder(itemBinding)
	}
	
	/**
	 * The click listener is set again on every bind, so a recycled holder always acts on the item
	 * it currently shows.
	 */
	override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
		val promoList = promoItems[position]
		holder.binding.apply {
			item = promoList
			titleTV.text = promoList.title
			Glide.with(context).load(promoList.logo).into(logoIV)
			subtitleTV.text = promoList.subtitle
		}
		
		// Begin intent based on selection
		holder.itemView.setOnClickListener {
			// FLAG_IGNORE_GLOBAL_SETTING makes the tap vibrate even when the user has turned off
			// haptic feedback in system settings.
			holder.itemView.performHapticFeedback(
				HapticFeedbackConstants.VIRTUAL_KEY,
				HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
			)
			
			// An action string that matches none of these branches gives the haptic feedback but
			// opens nothing.
			when (promoList.action) {
				"buybitcoin" -> {
					val intent: FundFragment = FundFragment(this.context)
					intent.show(supportFragmentManager, intent.getTag())
				}
				"downloadstrike" -> {
					val intent = Intent(this.context, activity_download_strike::class.java)
					context.startActivity(intent)
				}
				"giftcards" -> {
					// finishAffinity closes this activity and the ones below it in the task before
					// MainActivity starts again with bottomBarPosition 2; "profilepicture" does
					// the same with 4.
					activity.finishAffinity()
					val intent = Intent(context, MainActivity::class.java)
					intent.putExtra("bottomBarPosition", 2)
					context.startActivity(intent)
				}
				"invitefriend" -> {
					val intent = Intent(context, activity_invite::class.java)
					activity.startActivity(intent)
				}
				"lightningdetail" -> {
					// Open the Lightning detail page
					val intent = Intent(this.context, activity_lightning_detail::class.java)
					activity.startActivity(intent)
				}
				"profilepicture" -> {
					activity.finishAffinity()
					val intent = Intent(context, MainActivity::class.java)
					intent.putExtra("bottomBarPosition", 4)
					context.startActivity(intent)
				}
				"displayname" -> {
					// Launch the user's profile page
					val intent = Intent(this.context, activity_profile::class.java)
					// The username comes from AccountViewModel's companion userDetails, not from
					// the accountViewModel instance, and a null at any step puts a null extra.
					intent.putExtra("username", AccountViewModel.userDetails?.walletInfo?.username)
					activity.startActivity(intent)
				}
			}
		}
		holder.binding.executePendingBindings()
	}
	
	override fun getItemCount(): Int {
		return promoItems.size
	}
	
	class PromoViewHolder(val binding: ItemPromoCardBinding) : RecyclerView.ViewHolder(binding.root)
}
