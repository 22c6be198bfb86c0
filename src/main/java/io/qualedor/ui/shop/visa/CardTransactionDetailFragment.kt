/*
 * Bottom sheet that shows one card transaction: its formatted date, its dollar amount in three
 * places, and an amount colour chosen by transaction type. The caller passes the context,
 * transaction, title and amount through the secondary constructor. When the system recreates the
 * fragment through the empty constructor, onCreate restores the last three from the bundle written
 * by onSaveInstanceState, and onAttach supplies the context. onCreateView fills the views only
 * when a stored auth token exists, and onCreateDialog makes the sheet open fully expanded.
 */
package io.qualedor.ui.shop.visa

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.internal.bind.util.ISO8601Utils
import io.qualedor.R
import io.qualedor.databinding.FragmentCardTransactionBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywithmoon.PaywithMoonCardTransaction
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class CardTransactionDetailFragment() :BottomSheetDialogFragment() {

    /**
     * Set by the secondary constructor, or by onAttach when the fragment was built with the empty
     * constructor.
     */
    private lateinit var mainContext: Context
    private lateinit var paymentItem: PaywithMoonCardTransaction
    private lateinit var title: String
    private lateinit var usdAmount: String

    constructor(mainContext: Context, paymentItem: PaywithMoonCardTransaction, title: String, usdAmount: String) : this() {
        this.mainContext = mainContext
        this.paymentItem = paymentItem
        this.title = title
        this.usdAmount = usdAmount
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context passed in by the caller is kept rather than replaced by the attach context.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This branch runs only on recreation, so a fresh instance keeps its constructor values.
        // Missing strings come back empty, and onCreateView turns an empty title into "Detail".
        if (savedInstanceState != null) {
            paymentItem = savedInstanceState.getSerializable("paymentItem") as PaywithMoonCardTransaction
            title = savedInstanceState.getString("title", "")
            usdAmount = savedInstanceState.getString("usdAmount", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading a lateinit field that was never set throws, so the fragment must have come from
        // the four-argument constructor or from restored state before it is saved.
        outState.putSerializable("paymentItem", paymentItem)
        outState.putString("title", title)
        outState.putString("usdAmount", usdAmount)
    }

    private var _binding: FragmentCardTransactionBinding? = null
    /**
     * The binding is usable only while _binding holds a view binding; reading it while _binding is
     * null throws.
     */
    private val binding get() = _binding!!
    private lateinit var remoteConfig: FirebaseRemoteConfig

    private var runnable: Runnable? = null
    private var handler : Handler = Handler(Looper.getMainLooper())
    private val repeatPeriod : Long = 5000

    private var handlerCountDown : Handler = Handler(Looper.getMainLooper())

    // inject the wallet view model
    private val walletViewModel by viewModel<WalletViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentCardTransactionBinding.inflate(inflater, container, false)
        val view = binding.root
        val prefs = AppPreferences.getInstance(mainContext)
        // Without an auth token, the inflated layout is returned with none of the transaction
        // fields filled.
        if (prefs.authToken == null) {
            return view

        } else {

            remoteConfig = Firebase.remoteConfig
            if (title != "") {
                binding.barTitle.text = title
            } else {
                binding.barTitle.text = "Detail"
            }
            var transactionDate = ""
            // When the transaction has no data, the date, the amount colour and the amount texts
            // all stay as the layout defines them.
            paymentItem.data?.let {
                transactionDate = it.datetime ?: ""
                // The strict input pattern expects an ISO 8601 timestamp with milliseconds and a
                // zone offset. The output gives the abbreviated month, the day, and a 12-hour time
                // with an AM/PM marker.
                val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                val inputFormat = SimpleDateFormat(DATE_FORMAT)
                val outputFormat = SimpleDateFormat("MMM dd, hh:mm aaa")
                var inputDate: Date? = null

                try {
                    inputDate = inputFormat.parse(transactionDate)
                } catch (e: ParseException) {
                    // Timestamps that fail the strict pattern, such as ones without milliseconds,
                    // are retried with Gson's lenient ISO 8601 parser. If that parser also fails,
                    // the date is left unset.
                    try {
                        inputDate = ISO8601Utils.parse(transactionDate, ParsePosition(0))
                    } catch (e2: ParseException) {
                        inputDate = null
                    }
                }
                // If neither parser succeeds, txtDate keeps its layout text.
                if (inputDate != null) {
                    val outputDate = inputDate.let { outputFormat.format(it) }
                    binding.txtDate.text = outputDate
                }

                // CREATION shows the amount in green and AUTH shows it in red. Any other type
                // keeps the default colour.
                if(paymentItem.type == "CREATION") {
                    binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.green))
                } else if(paymentItem.type == "AUTH") {
                    binding.txtConfirmAmount.setTextColor(mainContext.getColor(R.color.red))
                }

                // The same preformatted string fills the confirmation, amount and total fields,
                // and none of them is recalculated here.
                binding.txtConfirmAmount.text = usdAmount
                binding.txtAmount.text = usdAmount
                binding.txtTotalAmount.text = usdAmount
            }

        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // The anonymous subclass's back handling only calls the default behaviour.
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()

            }

        }

        // open the sheet fully expanded, skipping the collapsed state
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging the expanded sheet down hides it instead of
                // stopping at the peek height.
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }

        return dialog
    }

}
