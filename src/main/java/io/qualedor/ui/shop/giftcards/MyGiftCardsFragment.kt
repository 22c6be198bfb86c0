/*
 * Shows the user's gift cards in a bottom sheet titled "My Gift Cards" and keeps a context for
 * reading the stored auth token. The context comes from the secondary constructor or, after
 * recreation, from onAttach. The title is set and loadGiftCards is called only when a token is
 * stored.
 */
package io.qualedor.ui.shop.giftcards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.databinding.FragmentMyGiftCardsBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyGiftCardsFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context

    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fills the context only when the secondary constructor was not used, such as after
        // the framework recreates the fragment.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private var _binding: FragmentMyGiftCardsBinding? = null
    private val binding get() = _binding!!

    private val walletViewModel: WalletViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyGiftCardsBinding.inflate(inflater, container, false)

        // Without a stored token the inflated layout is returned unchanged: no title is set and
        // loading is skipped.
        if (AppPreferences.getInstance(mainContext).authToken == null) {
            return binding.root
        }

        binding.barTitle.text = "My Gift Cards"

        loadGiftCards()

        return binding.root
    }

    private fun loadGiftCards() {

        // The elvis return ends the method when no token is stored.
        val authToken = AppPreferences.getInstance(mainContext).authToken
                ?: return
    }
}
