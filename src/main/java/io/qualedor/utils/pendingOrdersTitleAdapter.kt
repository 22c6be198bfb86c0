package io.qualedor.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.qualedor.databinding.ItemPendingOrderTitleCardBinding
import io.qualedor.repo.data.PendingOrderItem

/**
 * pendingOrdersTitleAdapter is used to load the pending payment orders grouped under a header title per order type.
 */
class pendingOrdersTitleAdapter(
	var pendingOrders: ArrayList<PendingOrderItem>,
	val context: Context,
	val fragmentManager: FragmentManager,
	val finished: (fragment: BottomSheetDialogFragment, shouldShowSnack: Boolean) -> Unit
) :
	RecyclerView.Adapter<pendingOrdersTitleAdapter.PendingOrdersTitleViewHolder>() {
	private val TAG = pendingOrdersTitleAdapter::class.java.simpleName
	
	companion object {
		val SPAN_SIZE = 2
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingOrdersTitleViewHolder {
		// Inflating without a parent means the card's root layout params are not applied, so the
		// card takes its size from the RecyclerView's defaults.
		val itemBinding = ItemPendingOrderTitleCardBinding.inflate(LayoutInflater.from(parent.context))
		return PendingOrdersTitleViewHolder(itemBinding)
	}
	
	override fun onBindViewHolder(holder: PendingOrdersTitleViewHolder, position: Int) {
		// Each order type gets one header card, listing every order of that type.
		val pendingOrder = pendingOrders.distinctBy { it.orderType }[position]
		holder.binding.apply {
			item = pendingOrder
		}
		
		// An order type other than the three handled below leaves this list empty, and the card
		// keeps whatever title its layout or an earlier bind left in titleTV.
		var displayOrders = arrayListOf<PendingOrderItem>()
		
		// Get Pending orders based on the order type and assign a title
		when (pendingOrder.orderType) {
			"rewards" -> {
				holder.binding.titleTV.text = "BTC REWARDS +"
				
				// Get the items of this particular type
				pendingOrders.forEach { orderItem ->
					if (orderItem.orderType == "rewards") {
						displayOrders.add(orderItem)
					}
				}
			}
			"lightning" -> {
				holder.binding.titleTV.text = "BITCOIN LIGHTNING"
				
				// Get the items of this particular type
				pendingOrders.forEach { orderItem ->
					if (orderItem.orderType == "lightning") {
						displayOrders.add(orderItem)
					}
				}
			}
			"sparkcash" -> {
				holder.binding.titleTV.text = "SPARK CASH"
				
				// Get the items of this particular type
				pendingOrders.forEach { orderItem ->
					if (orderItem.orderType == "sparkcash") {
						displayOrders.add(orderItem)
					}
				}
			}
		}
		
		// Load RecyclerView
		loadPendingTransactions(displayOrders, holder, position)
		holder.binding.executePendingBindings()
	}
	
	private fun loadPendingTransactions(
		pendingOrdersList: ArrayList<PendingOrderItem>,
		holder: PendingOrdersTitleViewHolder,
		position: Int
	) {
		// Set RecyclerView to Pending Orders List
		holder.binding.paymentsRV.layoutManager = LinearLayoutManager(context)
		// A new child adapter and layout manager are built on every bind, which resets the nested
		// list's scroll position when the card is recycled. The child's finished callback is
		// ignored here, so this adapter's own finished callback is never invoked.
		holder.binding.paymentsRV.adapter =
			pendingOrdersAdapter(pendingOrdersList, context, fragmentManager) { sheet, _ ->
			}
	}
	
	override fun getItemCount(): Int {
		return pendingOrders.distinctBy { it.orderType }.size
	}
	
	class PendingOrdersTitleViewHolder(val binding: ItemPendingOrderTitleCardBinding) :
		RecyclerView.ViewHolder(binding.root)
}
