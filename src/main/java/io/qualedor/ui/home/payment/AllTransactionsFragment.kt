/*
 * Asks WalletViewModel for the user's payments and, when they arrive, hides the loading shimmer
 * and fills the list.
 */
package io.qualedor.ui.home.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.qualedor.databinding.FragmentAllTransactionsBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.utils.paymentsAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet listing the wallet's payments, newest first; a row opens its PaymentDetailFragment.
 */
class AllTransactionsFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentAllTransactionsBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private val walletViewModel: WalletViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAllTransactionsBinding.inflate(inflater, container, false)
        // Without a stored auth token the sheet shows its bare layout: no title, no close handler
        // and no request.
        val authToken = AppPreferences.getInstance(requireContext()).authToken ?: return binding.root

        binding.barTitle.text = "Transactions"
        binding.exit.setOnClickListener { dialog?.dismiss() }
        // Results come back through callbacks, and each callback's UI work runs inside
        // checkIfFragmentAttached.
        walletViewModel.getPayments(authToken, { payments ->
            checkIfFragmentAttached {
                binding.shimmer.visibility = View.GONE
                // The empty string and the no-op row lambda are passed to paymentsAdapter as they
                // stand; the parent fragment manager is the one rows use for their sheets.
                binding.paymentsRV.adapter = paymentsAdapter(payments, "", requireContext(), parentFragmentManager) { _, _ -> }
            }
        }, {
            // The failure callback's text is shown directly as the toast.
            checkIfFragmentAttached { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        })
        return binding.root
    }
}
