/*
 * Shows a list of fixed price amounts as dollar labels and reports the tapped amount through the
 * onItemClick callback. The list passed in is kept as mPrices and read directly by getItemCount
 * and onBindViewHolder. Each holder looks up its views once when it is created, so a bind only
 * sets text and a click listener.
 */
package io.qualedor.utils.giftcards

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.qualedor.R

import java.util.ArrayList

class StaticPricesViewAdapter(
    context: Context,
    prices: ArrayList<Number>,
    private val onItemClick: (amount: Int) -> Unit
) :
    RecyclerView.Adapter<StaticPricesViewAdapter.ViewHolder>() {

    private var mPrices: ArrayList<Number>
    private val mContext: Context

    companion object {
        private const val TAG = "StaticPricesViewAdapter"
        val SPAN_SIZE = 3
    }

    init {
        val mImages = ArrayList<String>()
        mPrices = prices
        mContext = context
    }

    inner class ViewHolder
    constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views are found once per holder, so rebinding a recycled row only changes its content.
        var staticPriceTV: TextView = itemView.findViewById(R.id.staticPriceTV) as TextView
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.parent_layout) as RelativeLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent still
        // supplies its layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_static_price, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: called.")
        val number = mPrices[position]
        // toInt drops any fraction, so 25.9 shows as "$25" and a tap reports 25.
        holder.staticPriceTV.text = "$" + number.toInt()
        holder.itemView.setOnClickListener { onItemClick(number.toInt()) }
    }

    override fun getItemCount(): Int {
        return mPrices.size
    }
}
