/*
 * Binds Spark Cash payment records to list cards, showing a dollar amount, an icon, a tint and a
 * title picked by transaction type, a formatted creation date and a description. On each bind the
 * adapter takes the item for that position from payments and gives it to the data-binding object,
 * then sets the views directly. The order matters: the date step runs after the type step and can
 * replace the "FAILED" text that the type step writes.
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
import io.qualedor.databinding.ItemSparkCashPaymentCardBinding
import io.qualedor.extension.setTint
import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.sparkcash.SparkCashPaymentItem

class sparkCashPaymentsAdapter(
    var payments: ArrayList<SparkCashPaymentItem>,
    val context: Context,
    val fragmentManager: FragmentManager,
    val finished: (bottomSheetDialog: BottomSheetDialogFragment, autoPay: Boolean) -> Unit
) :
    RecyclerView.Adapter<sparkCashPaymentsAdapter.ViewHolder>() {
    val TAG = "sparkCashPaymentsAdapter"

    companion object {
        const val SPAN_SIZE = 2
    }

    class ViewHolder(val binding: ItemSparkCashPaymentCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated with no parent, so layout params on the card's root are not
        // resolved against the RecyclerView.
        val binding = ItemSparkCashPaymentCardBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = payments[position]
        holder.binding.item = item

        // A null amount gives empty text, and any other value is turned into a Double and
        // formatted as dollars.
        holder.binding.txtAmount.text = item.amount?.toDouble()
            ?.toDollarString() ?: ""

        // A null transaction_type becomes "null" and takes the else branch. That branch never sets
        // txtName's text or colour, so both keep their earlier values.
        when (item.transaction_type.toString().lowercase()) {
            "withdrawal" -> {
                Glide.with(context).load(R.drawable.ic_sent).into(holder.binding.imgPayment)
                holder.binding.imgPayment.setTint(R.color.white)
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.white))
                holder.binding.txtName.text = "Gift Card Purchase"
            }
            "deposit" -> {
                Glide.with(context).load(R.drawable.ic_receive).into(holder.binding.imgPayment)
                holder.binding.imgPayment.setTint(R.color.green)
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.green))
                holder.binding.txtName.setTextColor(context.getColor(R.color.green))
                holder.binding.txtName.text = "Spark Cash Deposit"
            }
            "deposit_failed" -> {
                Glide.with(context).load(R.drawable.ic_receive).into(holder.binding.imgPayment)
                holder.binding.imgPayment.setTint(R.color.red)
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
                holder.binding.txtName.setTextColor(context.getColor(R.color.red))
                holder.binding.txtName.text = "Spark Cash Deposit"
                // "FAILED" stays on screen only when createdAt is null or neither parser can read
                // it, because a parsed date below writes over txtDate.
                holder.binding.txtDate.text = "FAILED"
            }
            else -> {
                Glide.with(context).load(R.drawable.ic_receive).into(holder.binding.imgPayment)
                holder.binding.imgPayment.setTint(R.color.white)
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.white))
            }
        }

        val createdDate = item.createdAt
        val outStringDate = "MMM dd, hh:mm aaa"
        val outSdf: java.text.DateFormat = java.text.SimpleDateFormat(outStringDate)

        // When createdAt is null, date handling is skipped and txtDate keeps what the type branch
        // or an earlier bind left in it.
        createdDate?.let {
            try {
                // This pattern needs milliseconds and an offset, as in "2021-03-04T10:15:30.123Z",
                // and the output is formatted in the device's time zone.
                val inFormat: java.text.DateFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                inFormat.parse(it)?.let { out ->
                    holder.binding.txtDate.text = outSdf.format(out)
                }
            } catch (e: java.text.ParseException) {
                // Fall back to the lenient ISO 8601 parser
                runCatching { ISO8601Utils.parse(item.createdAt, java.text.ParsePosition(0)) }.getOrNull()?.let {
                    holder.binding.txtDate.text = outSdf.format(it)
                }
            }
        }

        // A null description turns into the text "null", which is not empty, so this branch runs
        // and the elvis makes the text "". Both branches therefore give "" for null.
        if(item.description.toString().isNotEmpty()) {
            holder.binding.txtDescription.text = item.description ?: ""
        } else {
            holder.binding.txtDescription.text = ""
        }

        // Applies the binding of item right away, so the card's views are final before
        // RecyclerView measures it.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return payments.size
    }

}
