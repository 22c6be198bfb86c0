/*
 * Shows every gift card from the class-level GiftCardViewModel.giftCardDetailList in a two-column
 * grid, with an optional bar title taken from the launching intent. onCreate inflates the layout,
 * shows and wires the back arrow, and then calls init. init sets the title before building the
 * list. If the shared list is null or empty, the grid gets no adapter and stays blank.
 */
package io.qualedor.ui.shop.giftcards

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import io.qualedor.databinding.ActivitySeeAllGiftcardsBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.utils.giftcards.giftCardsAllAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_see_all_giftcards : AppCompatActivity() {
    private lateinit var binding: ActivitySeeAllGiftcardsBinding
    /**
     * This is a Koin-injected instance, but the card list is read from the class-level
     * giftCardDetailList rather than through it.
     */
    private val giftCardViewModel: GiftCardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeeAllGiftcardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppPreferences.getInstance(this).authToken
        binding.backArrow.visibility = View.VISIBLE

        binding.backArrow.setOnClickListener {
            finish()
        }
        init()
    }

    private fun getIncomingIntent() {
        // Without a barTitle extra, the title text from the layout stays.
        if (intent.hasExtra("barTitle")) {
            val title = intent.getStringExtra("barTitle")
            binding.barTitle.text = title
        }
    }

    private fun init() {
        getIncomingIntent()
        val fullList = GiftCardViewModel.giftCardDetailList
        if(fullList != null) {
            initAllGiftCards(fullList)
        }
    }

    private fun initAllGiftCards(list: ArrayList<GiftCardItem>) {
        val giftCardsCount = list.size
        if (giftCardsCount == 0) {
            return
        }
        val layoutManager = GridLayoutManager(this, 2)
        binding.allGiftCardsRV.layoutManager = layoutManager
        val adapter = giftCardsAllAdapter(list, giftCardsCount, this)
        // Unlike the search screen, the grid's size is not fixed here, so it may re-measure when
        // its contents change.
        binding.allGiftCardsRV.setHasFixedSize(false)
        binding.allGiftCardsRV.adapter = adapter

    }
}
