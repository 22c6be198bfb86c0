/*
 * Shows a list of cards in a bottom sheet and lets the user pick one. The cards come in through
 * the constructor or, after recreation, through the saved-state bundle. onCreateView then fills a
 * RecyclerView with them, but only when a stored auth token exists. Tapping a card passes it to
 * PayWithMoonViewModel.setSelectedCombineCard and closes the dialog, so the choice leaves the
 * fragment through that call.
 */
package io.qualedor.ui.shop.visa

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.R
import io.qualedor.databinding.FragmentVisaCardsBinding
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard
import io.qualedor.utils.visa.VisaCardsAvailableAdapter
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The cards and context come in through the constructor; a recreated fragment takes the cards
 * from its saved state and the context from the host.
 */
class VisaCardsFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context
    private lateinit var visaCards: ArrayList<PaywithMoonCard>

    constructor(mainContext: Context, visaCards: ArrayList<PaywithMoonCard>) : this() {
        this.mainContext = mainContext
        this.visaCards = visaCards
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The constructor may already have set mainContext. Only a fragment built with the
        // no-argument constructor, as on recreation, takes the host context here.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. On first creation the
            // bundle is null, so the cards set by the constructor stay in place.
            visaCards = savedInstanceState.getSerializable("visaCards") as ArrayList<PaywithMoonCard>
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("visaCards", visaCards)
    }


    private var _binding: FragmentVisaCardsBinding? = null

    /**
     * Throws if it is read before onCreateView has inflated the layout.
     */
    private val binding: FragmentVisaCardsBinding get() = _binding!!

    private var remoteConfig: FirebaseRemoteConfig? = null

    private val payWithMoonViewModel: PayWithMoonViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVisaCardsBinding.inflate(inflater, container, false)
        // Without an auth token the layout is returned with no adapter, so the list stays empty.
        if (AppPreferences.getInstance(mainContext).authToken === null) {
            return binding.root
        }

        remoteConfig = Firebase.remoteConfig
        getVisaCards()
        return binding.root
    }


    private fun getVisaCards() {
        val layoutManager = LinearLayoutManager(mainContext, LinearLayoutManager.VERTICAL, false)
        binding.visaCardsRV.layoutManager = layoutManager
        // The selection is stored through a call on the class itself, not on the
        // payWithMoonViewModel instance, and then the sheet closes.
        val adapter = VisaCardsAvailableAdapter(visaCards, visaCards.size, mainContext) { card ->
            PayWithMoonViewModel.setSelectedCombineCard(card)
            this.dialog?.dismiss()
        }
        binding.visaCardsRV.setHasFixedSize(false)
        binding.visaCardsRV.adapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // Open the sheet fully expanded and skip the collapsed state
        dialog.setOnShowListener {
            // The lookup can return null, so the behavior is only changed when the sheet view is
            // found.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }

        return dialog
    }

}
