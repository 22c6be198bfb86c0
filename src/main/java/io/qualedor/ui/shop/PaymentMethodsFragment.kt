/*
 * Lets the user pick one payment method from a list handed in by the caller. The choice is not
 * returned through a callback. It is written to a companion-level field on GiftCardViewModel, so
 * the caller must read that field after the sheet closes. The list is serialized into the saved
 * state, and the context falls back to the attach context.
 */
package io.qualedor.ui.shop

import io.qualedor.extension.expandedSheet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.qualedor.data.PaymentMethodItem
import io.qualedor.databinding.FragmentLightningWalletsBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.utils.PaymentMethodsAdapter

/**
 * Bottom sheet listing the payment methods; a tap stores the choice in
 * GiftCardViewModel.selectedPaymentMethod and closes the sheet. It shares the wallet list's layout.
 */
class PaymentMethodsFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context
    private lateinit var paymentMethods: ArrayList<PaymentMethodItem>

    constructor(mainContext: Context, paymentMethods: ArrayList<PaymentMethodItem>) : this() {
        this.mainContext = mainContext
        this.paymentMethods = paymentMethods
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
            paymentMethods = savedInstanceState.getSerializable("paymentMethods") as ArrayList<PaymentMethodItem>
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("paymentMethods", paymentMethods)
    }

    private var _binding: FragmentLightningWalletsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLightningWalletsBinding.inflate(inflater, container, false)
        // The token's value is not used. A missing token leaves the list empty and unbound.
        AppPreferences.getInstance(mainContext).authToken ?: return binding.root

        binding.barTitle.text = "Payment Method"
        binding.walletsRV.layoutManager = LinearLayoutManager(mainContext)
        // Each tap replaces any earlier selection. Dismissing at once means one choice is made per
        // opening.
        binding.walletsRV.adapter = PaymentMethodsAdapter(paymentMethods, mainContext) { selectedItem ->
            GiftCardViewModel.selectedPaymentMethod = selectedItem
            dialog?.dismiss()
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog = expandedSheet(fullHeight = false)
}
