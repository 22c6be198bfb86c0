/*
 * Shows each payment as a card with an amount, an icon and colour chosen by the payment type, a
 * formatted creation time and a description. onBindViewHolder does all the per-row work. It reads
 * one SparksPaymentItem from payments, fills the data-binding item, and then sets the views
 * directly. Every call builds a fresh output formatter and parser for the timestamp.
 */
package io.qualedor.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.bind.util.ISO8601Utils

import io.qualedor.R
import io.qualedor.databinding.ItemSparksPaymentCardBinding
import io.qualedor.extension.setTint
import io.qualedor.repo.data.SparksPaymentItem

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class sparksPaymentsAdapter(
    var payments: ArrayList<SparksPaymentItem>,
    val context: Context,
    val fragmentManager: FragmentManager,
    val finished: (BottomSheetDialogFragment, Boolean) -> Unit
) : RecyclerView.Adapter<sparksPaymentsAdapter.SparksPaymentViewHolder>() {

    private val TAG = sparksPaymentsAdapter::class.java.simpleName

    companion object {
        val SPAN_SIZE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparksPaymentViewHolder {
        val binding =
            ItemSparksPaymentCardBinding.inflate(LayoutInflater.from(parent.context))
        return SparksPaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SparksPaymentViewHolder, position: Int) {
        val obj = payments[position]

        holder.binding.item = obj
        // A null amount stays null through the safe call, and the string template below then
        // writes it out as text.
        var m = obj.amount
        var value = m?.toInt()
        holder.binding.txtAmount.text = "${value}"
        // The type is lowercased so that any capitalisation of withdrawal or deposit matches. Any
        // other value falls through to the white styling.
        val type = obj.type.toString().lowercase()
        if (type == "withdrawal") {
            //Sent
            Glide.with(context).load(R.drawable.ic_sent)
                .into(holder.binding.imgPayment)
            // Each branch sets the icon, the tint and the text colour together. A recycled card
            // then never keeps the previous payment's colours.
            holder.binding.imgPayment.setTint(R.color.red)
            holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
        } else if (type == "deposit") {
            //Received
            Glide.with(context).load(R.drawable.ic_receive)
                .into(holder.binding.imgPayment)
            holder.binding.txtAmount.setTextColor(context.getColor(R.color.green))
            holder.binding.imgPayment.setTint(R.color.green)
        } else {
            // Unknown types reuse the received icon but are drawn in white, so they stay visually
            // apart from deposits.
            Glide.with(context).load(R.drawable.ic_receive)
                .into(holder.binding.imgPayment)
            holder.binding.txtAmount.setTextColor(context.getColor(R.color.white))
            holder.binding.imgPayment.setTint(R.color.white)
        }

        val createdAt = obj.createdAt

        // The output pattern gives an abbreviated month, a two-digit day and a 12-hour time with
        // an AM/PM marker. It uses the device's default locale and time zone.
        val outputFormatter = SimpleDateFormat("MMM dd, hh:mm aaa")
        var date: Date?
        try {
            // The first attempt needs milliseconds and an ISO offset such as Z or +02:00.
            // Timestamps without milliseconds fail here and go to the fallback.
            date =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(createdAt)
        } catch (e: ParseException) {
            date = try {
                // Gson's ISO 8601 parser accepts looser forms of the same standard. Its
                // ParseException becomes null, so a bad timestamp never stops the row from
                // binding.
                ISO8601Utils.parse(obj.createdAt, ParsePosition(0))
            } catch (e2: ParseException) {
                null
            }
        }

        // When neither parser succeeds, txtDate is not written for this row.
        if (date != null) {
            holder.binding.txtDate.text = outputFormatter.format(date)
        }

        // An empty description explicitly clears the name, so a recycled card does not show an
        // earlier payment's text.
        if (obj.description.toString().isNotEmpty()) {
            holder.binding.txtName.text = obj.description
        } else {
            holder.binding.txtName.text = ""
        }

        // Applies the pending data-binding changes for item now, rather than on the next frame, so
        // the row is drawn with this payment's data.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = payments.size

    class SparksPaymentViewHolder(val binding: ItemSparksPaymentCardBinding) :
        RecyclerView.ViewHolder(binding.root)
}
