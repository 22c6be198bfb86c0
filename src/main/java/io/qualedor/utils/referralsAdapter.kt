/*
 * Lists referrals, filling each card with the friend's email, phone number and sats award, plus
 * two checkboxes for phone verification and spending one hundred. Both checkboxes are tinted by
 * getRadioButtonColor, red when unchecked and green when checked.
 */
package io.qualedor.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.qualedor.R
import io.qualedor.databinding.ItemReferralBinding
import io.qualedor.repo.data.ReferralsDetail

/**
 * referralsAdapter is used to list referrals with details of their invited friend's activities.
 */
class referralsAdapter(
	var referrals: ArrayList<ReferralsDetail>,
	var referralSatsEarned: String,
	val context: Context
) :
	RecyclerView.Adapter<referralsAdapter.ReferralsViewHolder>() {
	private val TAG = referralsAdapter::class.java.simpleName
	
	companion object {
		val SPAN_SIZE = 2
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralsViewHolder {
		val itemBinding = ItemReferralBinding.inflate(LayoutInflater.from(parent.context))
		return ReferralsViewHolder(itemBinding)
	}
	
	override fun onBindViewHolder(holder: ReferralsViewHolder, position: Int) {
		val referralList = referrals[position]
		holder.binding.apply {
			item = referralList
			// getRadioButtonColor builds a new ColorStateList on each call, so every bind creates
			// two.
			phoneVerifiedCheck.buttonTintList = getRadioButtonColor()
			spend100Check.buttonTintList = getRadioButtonColor()
			emailTV.text = referralList.email
			phoneNumberTV.text = referralList.phoneNumber
			// Comparing with true turns a null flag into unchecked, so it shows red like a false
			// one.
			phoneVerifiedCheck.isChecked = referralList.phoneVerified == true
			spend100Check.isChecked = referralList.spentOneHundred == true
			satsEarnedTV.text = referralList.satsAward
		}
		holder.binding.executePendingBindings()
	}
	
	private fun getRadioButtonColor(): ColorStateList {
		// States are matched in order; the first entry, negative state_checked, matches any
		// unchecked box and maps to the first color, red.
		val states = arrayOf(
			intArrayOf(-android.R.attr.state_checked),
			intArrayOf(android.R.attr.state_checked)
		)
		val colors = intArrayOf(
			ContextCompat.getColor(context, R.color.red),
			ContextCompat.getColor(context, R.color.green)
		)
		return ColorStateList(states, colors)
	}
	
	override fun getItemCount(): Int {
		return referrals.size
	}
	
	class ReferralsViewHolder(val binding: ItemReferralBinding) : RecyclerView.ViewHolder(binding.root)
}
