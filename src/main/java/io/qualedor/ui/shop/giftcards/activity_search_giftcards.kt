/*
 * Shows a two-column grid of gift cards whose names match the search text passed in the launching
 * intent. onCreate wires the back arrow and then filters the class-level
 * GiftCardViewModel.giftCardSearchList, which must already be filled before this screen opens. The
 * filtered copy goes to initGiftCards, which attaches giftCardsSearchAdapter.
 */
package io.qualedor.ui.shop.giftcards

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import io.qualedor.databinding.ActivitySearchGiftcardsBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.utils.giftcards.giftCardsSearchAdapter

class activity_search_giftcards : AppCompatActivity() {
    private lateinit var binding: ActivitySearchGiftcardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchGiftcardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.setOnClickListener {
            finish()
        }

        getIncomingIntent()
    }

    private fun getIncomingIntent() {
        // Without a searchText extra, or when the shared list is null, the grid never gets an
        // adapter and stays empty.
        if (intent.hasExtra("searchText")) {
            val fullSearchList = GiftCardViewModel.giftCardSearchList
            if (fullSearchList == null) {
                return
            }

            val searchText = intent.getStringExtra("searchText")
            var searchList : ArrayList<GiftCardItem>  = ArrayList()
            // A null or empty search text shows the full list unfiltered.
            if(searchText.isNullOrEmpty()) {
                searchList.addAll(fullSearchList)
            } else {
                // Matching is a case-insensitive substring test on the trimmed text, and items
                // with a null name never match.
                val giftCardSearchText = searchText.toString().lowercase().trim()
                fullSearchList.forEach {
                    // The size check runs before each add, so adding continues while the list
                    // holds 0 to 15 items, which keeps at most 16 matches.
                    if(it.name?.lowercase()?.contains(giftCardSearchText) == true && searchList.size <= 15) {
                        searchList.add(it)
                    }
                }
            }
            initGiftCards(searchList)
        }
    }

    private fun initGiftCards(list: ArrayList<GiftCardItem>) {
        var giftCardsCount = list.size
        if (giftCardsCount == 0) {
            return
        }
        val layoutManager = GridLayoutManager(this, 2)
        binding.giftCardsRV.layoutManager = layoutManager
        val adapter = giftCardsSearchAdapter(list, giftCardsCount, this)
        // The view cache is sized to the whole list, so cards scrolled off screen are kept instead
        // of being rebound.
        binding.giftCardsRV.setItemViewCacheSize(giftCardsCount)
        binding.giftCardsRV.setHasFixedSize(true)
        binding.giftCardsRV.adapter = adapter
    }
}
