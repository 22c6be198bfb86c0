/*
 * Binds a list of payment records to card rows in a RecyclerView, giving each row a formatted
 * dollar amount, colors, an icon and a name chosen from its type and status, a readable time
 * parsed from its timestamp, and its description. Tapping a row shows a PaymentDetailFragment
 * bottom sheet through the supplied FragmentManager. For a pending payment, the tap also passes
 * that sheet and true to the finished callback. Rows are read by position from payments on every
 * bind, so the list and getItemCount must stay in step.
 */
package io.qualedor.utils

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.bind.util.ISO8601Utils
import io.qualedor.R
import io.qualedor.databinding.ItemPaymentCardBinding
import io.qualedor.extension.setTint
import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.PaymentItem
import io.qualedor.ui.home.payment.PaymentDetailFragment
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

// This handles the recycle view to payment items
class paymentsAdapter(var payments: ArrayList<PaymentItem>, var btcConversionRate: String, val context: Context, val fragmentManager: FragmentManager, val finished: (BottomSheetDialogFragment, Boolean) -> Unit) :
        RecyclerView.Adapter<paymentsAdapter.PaymentViewHolder>() {
    private val TAG = "paymentsAdapter"


    class PaymentViewHolder(val binding: ItemPaymentCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val binding = ItemPaymentCardBinding.inflate(LayoutInflater.from(parent.context))
        return PaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item = payments[position]
        holder.binding.item = item
        // Stays 0.0 when localEstimate is null or blank. The click listener below captures this
        // value, so in that case the detail sheet receives the formatted zero.
        var parsedAmount: Double = 0.0
        if (!item.localEstimate.isNullOrBlank()) {
            parsedAmount = item.localEstimate.toString().replace("$", "").replace(",", "").toDouble()
            holder.binding.txtAmount.text = parsedAmount.toDollarString()
        } else {
            holder.binding.txtAmount.text = ""
        }
        holder.itemView.setOnClickListener {
            holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            val paymentDetailSheet = PaymentDetailFragment(context, item, holder.binding.txtName.text.toString(), parsedAmount.toDollarString())
            paymentDetailSheet.show(fragmentManager, paymentDetailSheet.tag)
            // Compares against upper-case "PENDING" exactly, unlike the lower-cased checks below,
            // so only that spelling reaches finished.
            if (item.status == "PENDING") {
                finished(paymentDetailSheet, true)
            }
        }
        // toString on a null type or status yields "null", which matches no branch, so such rows
        // get the default white styling and no type-specific icon or name.
        val type = item.type.toString().lowercase()
        val status = item.status.toString().lowercase()
        // Sets a base color from status alone. The type branches below run afterwards and can
        // override it: a paid credit is first set to white here, then to green.
        when (status) {
            "expired" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
                holder.binding.imgPayment.setTint(R.color.red)
            }
            "failed" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
                holder.binding.imgPayment.setTint(R.color.red)
            }
            "pending" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.colorAccent))
                holder.binding.imgPayment.setTint(R.color.colorAccent)
            }
            "canceled" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.red))
                holder.binding.imgPayment.setTint(R.color.red)
            }
            "paid" -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.white))
                holder.binding.imgPayment.setTint(R.color.white)
            }
            else -> {
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.white))
                holder.binding.imgPayment.setTint(R.color.white)
            }
        }
        if (type == "credit") {
            Glide.with(context)
                    .load(R.drawable.ic_receive)
                    .into(holder.binding.imgPayment)

            if (status == "paid") {
                holder.binding.txtName.text = "Payment Received"
                holder.binding.txtAmount.setTextColor(context.getColor(R.color.green))
                holder.binding.imgPayment.setTint(R.color.green)
            } else if (status == "failed") {
                holder.binding.txtName.text = "Failed"
                Glide.with(context).load(R.drawable.ic_receive).into(holder.binding.imgPayment)
                holder.binding.imgPayment.setTint(R.color.red)
            } else {
                holder.binding.txtName.text = "Payment Request"
            }
        } else if (type == "debit") {
            // Only paid, failed and canceled debits get a name and icon here. Other debit statuses
            // keep the colors chosen above.
            when (status) {
                "paid" -> {
                    Glide.with(context)
                            .load(R.drawable.ic_sent)
                            .into(holder.binding.imgPayment)
                    holder.binding.txtName.text = "Payment Sent"
                    holder.binding.txtAmount.setTextColor(context.getColor(R.color.white))
                }
                "failed" -> {
                    holder.binding.txtName.text = "Failed"
                    Glide.with(context)
                            .load(R.drawable.ic_receive)
                            .into(holder.binding.imgPayment)
                }
                "canceled" -> {
                    holder.binding.txtName.text = "Payment Read"
                    Glide.with(context)
                            .load(R.drawable.ic_receive)
                            .into(holder.binding.imgPayment)
                }
            }
        }
        var timestamp = item.time

        // Formats an abbreviated month, the day, and 12-hour time with an AM/PM marker, using the
        // default locale and time zone.
        val textTimeFormat = SimpleDateFormat("MMM dd, hh:mm aaa")
        var textDate: Date? = null


        // Tries a strict pattern with milliseconds and a zone offset first. If that throws, it
        // falls back to Gson's ISO 8601 parser, and if that also throws, the date is null.
        try {
            textDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(timestamp)
        } catch (e: Exception) {
            textDate = try {
                ISO8601Utils.parse(item.time, ParsePosition(0))
            } catch (e2: Exception) {
                null
            }
        }
        // When both parsers fail, txtDate is not touched, so a reused row keeps whatever text it
        // held before.
        if (textDate != null) {
            val textTime = textTimeFormat.format(textDate)
            holder.binding.txtDate.text = textTime
        }

        // A null description becomes the string "null" here, so it takes this branch and sets null
        // text, which a TextView shows as empty.
        if (item.description.toString().length > 0) {
            holder.binding.txtDescription.text = item.description
        } else {
            holder.binding.txtDescription.text = ""
        }

        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    companion object {
        val SPAN_SIZE = 2
    }
}
