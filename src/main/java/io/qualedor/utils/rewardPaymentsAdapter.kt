/*
 * Binds a list of reward payment records to card rows in a RecyclerView. Each row gets its record
 * set on the data binding. The adapter then fills the amount, status label, amount colour and
 * created time by hand from the record's fields. Tapping a row opens activity_web on that record's
 * transaction details page.
 */
package io.qualedor.utils

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.bind.util.ISO8601Utils
import io.qualedor.R
import io.qualedor.databinding.ItemRewardPaymentCardBinding
import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.RewardPaymentItem
import io.qualedor.ui.web.activity_web
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

class rewardPaymentsAdapter(
    var payments: ArrayList<RewardPaymentItem>,
    val context: Context,
    var btcConversionRate: String,
    val wyreTransactionDetailsUrl: String,
    val fragmentManager: FragmentManager,
    val finished: (bottomSheetDialog: BottomSheetDialogFragment, autoPay: Boolean) -> Unit
) :
    RecyclerView.Adapter<rewardPaymentsAdapter.ViewHolder>() {
    val TAG = "rewardPaymentsAdapter"

    companion object {
        const val SPAN_SIZE = 2
    }

    class ViewHolder(val binding: ItemRewardPaymentCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRewardPaymentCardBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = payments[position]
        holder.binding.item = item

        holder.itemView.setOnClickListener {
            val intent = Intent(context, activity_web::class.java)
            // The details URL is the base string with the record id appended directly, with no
            // separator added.
            intent.putExtra("url", "${wyreTransactionDetailsUrl}${item.id}")
            intent.putExtra("title", "Track Order")
            context.startActivity(intent)
        }

        if(item.sourceCurrency == "BTC") {
            holder.binding.amountTV.text = "${item.destAmount}"
        } else if(item.sourceCurrency == "USD" && item.destCurrency == "BTC") {
            holder.binding.amountTV.text =  "${item.destAmount}"
        } else {
            holder.binding.amountTV.text = item.destAmount?.toDouble()
                ?.toDollarString() ?: ""
        }

        if (item.type == "TRANSFER") {
            // A TRANSFER with a null source sets no status text. A source of bitcoin:EXTERNAL, or
            // one starting with ethereum:0x, counts as a deposit.
            if (item.source != null) {
                if (item.source == "bitcoin:EXTERNAL" || item.source?.startsWith("ethereum:0x") == true)
                    holder.binding.txtStatus.text = "Transfer Deposit"
                else
                    holder.binding.txtStatus.text = "Transfer"
            }
        } else {
            if (item.source == "service:Interest Payments") {
                holder.binding.txtStatus.text = "Reward Deposit"
            } else {
                // A null status shows as the text null, because toString on a nullable value
                // returns that string.
                holder.binding.txtStatus.text = item.status.toString()
            }
        }
        // Matched on the lowercased status: canceled, expired and failed turn the amount red, and
        // pending uses the accent colour. Paid, null and any other status stay white.
        when (item.status.toString().lowercase()) {
            "canceled" -> {
                holder.binding.amountTV.setTextColor(context.getColor(R.color.red))
            }
            "pending" -> {
                holder.binding.amountTV.setTextColor(context.getColor(R.color.colorAccent))
            }
            "paid" -> {
                holder.binding.amountTV.setTextColor(context.getColor(R.color.white))
            }
            "expired" -> {
                holder.binding.amountTV.setTextColor(context.getColor(R.color.red))
            }
            "failed" -> {
                holder.binding.amountTV.setTextColor(context.getColor(R.color.red))
            }
            else -> {
                holder.binding.amountTV.setTextColor(context.getColor(R.color.white))
            }
        }

        val createdDate = item.createdAt
        val outStringDate = "MMM dd, hh:mm aaa"
        // Output is 12-hour time with an AM/PM marker, in the device's default time zone and
        // locale.
        val outSdf: DateFormat = SimpleDateFormat(outStringDate)
        try {
            // The strict pattern requires milliseconds and a zone offset, so a timestamp without
            // milliseconds throws ParseException and goes to the fallback below. If both parsers
            // fail, txtTime is left unset.
            val inFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
            inFormat.parse(createdDate)?.let { out ->
                holder.binding.txtTime.text = outSdf.format(out)
            }
        } catch (e: ParseException) {
            // Fall back to the lenient ISO 8601 parser
            runCatching { ISO8601Utils.parse(item.createdAt, java.text.ParsePosition(0)) }.getOrNull()?.let {
                holder.binding.txtTime.text = outSdf.format(it)
            }
        }

        // Applies the item binding now rather than on the next frame, so the reused row shows this
        // record at once.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        // The count is read from payments on each call, so changing that list needs a matching
        // notify call for the rows to refresh.
        return payments.size
    }

}
