/*
 * Loads the user's cards through PayWithMoonViewModel and lists them in a vertical RecyclerView.
 * onCreateView skips the request when no auth token is stored. Otherwise getVisaCards asks for all
 * cards, stores a non-empty list in the shared PayWithMoonViewModel.allCards, attaches the adapter
 * and hides the shimmer placeholder. A failed request shows the error as a toast.
 */
package io.qualedor.ui.shop.visa

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.qualedor.databinding.FragmentMyVisacardsBinding
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.utils.visa.myVisaCardsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The context comes through the constructor, or from attach after recreation.
 */
class MyVisaCardsFragment() : Fragment()  {

    private lateinit var mainContext: Context

    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here only when the no-arg constructor was used, as on recreation.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private val payWithMoonViewModel: PayWithMoonViewModel by viewModel()
    private var _binding: FragmentMyVisacardsBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyVisacardsBinding.inflate(inflater, container, false)
        // With no token the empty layout is returned and no request is made, so the shimmer keeps
        // showing.
        if (AppPreferences.getInstance(mainContext).authToken == null) {
            return binding.root
        }


        getVisaCards()


        return binding.root
    }

    private fun getVisaCards(){
        val authToken = AppPreferences.getInstance(mainContext).authToken
        payWithMoonViewModel.getAllCards(authToken.toString(), { allCards ->

            if (allCards.size != 0) {
                // Reached only for a non-empty list; an empty result leaves the RecyclerView
                // without an adapter and leaves the shared list unchanged.
                PayWithMoonViewModel.allCards = allCards
                val itemDecorator = LinearLayoutManager(mainContext, LinearLayoutManager.VERTICAL, false)
                binding.visaCardsRV.layoutManager = itemDecorator
                val adapter = myVisaCardsAdapter(allCards, allCards.size, mainContext)
                binding.visaCardsRV.setHasFixedSize(false)
                binding.visaCardsRV.adapter = adapter
            }

            // Runs on every successful response, whether the list is empty or not.
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
        }, { error ->
            Toast.makeText(mainContext, error, Toast.LENGTH_SHORT).show()
        })
    }




}
