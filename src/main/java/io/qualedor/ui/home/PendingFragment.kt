/*
 * Shows a list of pending orders that the caller has already fetched, in a bottom sheet, and makes
 * no network call of its own. The list and a context come in through the secondary constructor.
 * The list is serialized into the saved state, and after recreation the context is replaced by the
 * attach context, so pendingOrdersTitleAdapter gets both either way.
 */
package io.qualedor.ui.home

import io.qualedor.extension.expandedSheet
import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.qualedor.databinding.FragmentPendingBinding
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.PendingOrderItem
import io.qualedor.utils.pendingOrdersTitleAdapter

/**
 * Bottom sheet listing the pending deposits and orders, grouped under their order type.
 */
class PendingFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context
    private lateinit var pendingOrders: ArrayList<PendingOrderItem>

    constructor(mainContext: Context, pendingOrders: ArrayList<PendingOrderItem>) : this() {
        this.mainContext = mainContext
        this.pendingOrders = pendingOrders
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context passed to the constructor is kept. Only a sheet built by the no-argument
        // constructor takes the attach context.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The cast relies on onSaveInstanceState having stored this same list type under this
            // key.
            pendingOrders = savedInstanceState.getSerializable("pendingOrders") as ArrayList<PendingOrderItem>
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("pendingOrders", pendingOrders)
    }

    private var _binding: FragmentPendingBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPendingBinding.inflate(inflater, container, false)
        // The token's value is not used. A missing token only stops the list from being built.
        AppPreferences.getInstance(mainContext).authToken ?: return binding.root

        binding.barTitle.text = "Pending"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }
        // The shimmer placeholder is stopped and hidden at once because the data is already in
        // hand.
        binding.shimmer.stopShimmer()
        binding.shimmer.visibility = View.GONE
        binding.paymentsRV.layoutManager = LinearLayoutManager(mainContext)
        // The click lambda given here does nothing with either argument.
        binding.paymentsRV.adapter = pendingOrdersTitleAdapter(pendingOrders, mainContext, requireActivity().supportFragmentManager) { _, _ -> }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog = expandedSheet(fullHeight = false)
}
