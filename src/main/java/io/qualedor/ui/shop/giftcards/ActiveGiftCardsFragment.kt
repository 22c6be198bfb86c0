/*
 * Loads the user's gift cards for one status and shows them filtered by the search text.
 * loadGiftCards replaces the cached giftCards list from the server. showGiftCards rebuilds the
 * adapter from that cache on every keystroke, with no new request. updateStatus moves a card
 * between active and used, then makes every ActiveGiftCardsFragment in the same fragment manager
 * reload, including UsedGiftCardsFragment, so both tabs stay in step.
 */
package io.qualedor.ui.shop.giftcards

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import io.qualedor.databinding.FragmentActiveGiftcardsBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.MyGiftCardItem
import io.qualedor.utils.giftcards.myGiftCardsAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tab of the user's gift cards with the given status ("active" here), searchable by merchant. A
 * card's button moves it to the other status, and every gift-card tab reloads.
 */
open class ActiveGiftCardsFragment() : Fragment() {

    private lateinit var mainActivity: Activity
    /**
     * Only the value "active" turns on the adapter's active mode. Any other value makes
     * updateStatus set cards back to active.
     */
    private var status: String = "active"

    constructor(mainActivity: Activity, status: String = "active") : this() {
        this.mainActivity = mainActivity
        this.status = status
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mainActivity.isInitialized) {
            mainActivity = requireActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The fallback is the current value, so a missing key keeps the default, active.
            status = savedInstanceState.getString("status", status)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("status", status)
    }

    private var _binding: FragmentActiveGiftcardsBinding? = null
    private val binding get() = _binding!!
    private val giftCardViewModel: GiftCardViewModel by viewModel()
    /**
     * Holds the last response unfiltered. Filtering never changes it.
     */
    private val giftCards = arrayListOf<MyGiftCardItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActiveGiftcardsBinding.inflate(inflater, container, false)
        AppPreferences.getInstance(mainActivity).authToken ?: return binding.root

        binding.giftCardsRV.layoutManager = LinearLayoutManager(mainActivity)
        // Typing re-filters the cached list and does not fetch.
        binding.searchTI.doOnTextChanged { _, _, _, _ -> showGiftCards() }
        loadGiftCards()
        return binding.root
    }

    /**
     * Public so that sibling tabs can be told to reload after a status change. The cache is
     * replaced only on success. That happens even if the fragment has detached, but the redraw
     * does not.
     */
    fun loadGiftCards() {
        val authToken = AppPreferences.getInstance(mainActivity).authToken ?: return
        giftCardViewModel.getUserGiftCards(authToken, status, { response ->
            giftCards.clear()
            giftCards.addAll(response.giftCards ?: arrayListOf())
            checkIfFragmentAttached { showGiftCards() }
        }, {
            checkIfFragmentAttached { Toast.makeText(mainActivity, it, Toast.LENGTH_SHORT).show() }
        })
    }

    private fun showGiftCards() {
        val search = binding.searchTI.text.toString()
        // Case-insensitive substring match on the merchant name. An empty search keeps every card.
        val shown = giftCards.filterTo(ArrayList()) { it.merchantName.toString().contains(search, ignoreCase = true) }
        // A new adapter is created on each filter pass, and its count is the filtered size.
        binding.giftCardsRV.adapter = myGiftCardsAdapter(shown, status == "active", shown.size,
            requireActivity().supportFragmentManager, mainActivity, mainActivity) { updateStatus(it) }
    }

    private fun updateStatus(giftCard: MyGiftCardItem) {
        val authToken = AppPreferences.getInstance(mainActivity).authToken ?: return
        // From the active tab a card becomes used, and from the used tab it becomes active.
        val newStatus = if (status == "active") "used" else "active"
        giftCardViewModel.updateGiftCardStatus(authToken, newStatus, giftCard.giftCardID.toString(), {
            Toast.makeText(mainActivity, "Gift card marked as $newStatus.", Toast.LENGTH_SHORT).show()
            checkIfFragmentAttached {
                // Reloads every gift-card tab held by this fragment manager, this one included.
                parentFragmentManager.fragments.filterIsInstance<ActiveGiftCardsFragment>().forEach { it.loadGiftCards() }
            }
        }, {
            Toast.makeText(mainActivity, it, Toast.LENGTH_SHORT).show()
        })
    }
}
