/*
 * Shows the user's gift cards in two tabs. onCreate links the tab layout to the view pager, then
 * initViewPager fills the pager with an active-cards page and a used-cards page, each given this
 * activity. Both view models are created lazily on first access and are not used in this class.
 */
package io.qualedor.ui.home.details

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.qualedor.databinding.ActivityMyGiftcardsBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.giftcards.MyGiftCardItem
import io.qualedor.ui.shop.giftcards.ActiveGiftCardsFragment
import io.qualedor.ui.shop.giftcards.UsedGiftCardsFragment
import io.qualedor.utils.ViewPagerAdapter

import org.koin.androidx.viewmodel.ext.android.getViewModel

class activity_my_giftcards : AppCompatActivity() {
    private lateinit var binding: ActivityMyGiftcardsBinding
    private val walletViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<WalletViewModel>() }
    private val giftCardViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<GiftCardViewModel>() }

    /**
     * Emptied at the start of each initViewPager call; nothing in this class adds to it.
     */
    var giftCards = arrayListOf<MyGiftCardItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyGiftcardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppPreferences.getInstance(this).authToken

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
        }
        // Once linked, the tab layout takes its tab titles from whatever adapter the pager later
        // gets.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        initViewPager()
    }

    fun initViewPager() {
        AppPreferences.getInstance(this).authToken
        giftCards.clear()
        val vpAdapter = ViewPagerAdapter(supportFragmentManager, 0)
        // Tab order follows the order of addFragment calls, so Active is first and Used second.
        val upcomingEventsFragment = ActiveGiftCardsFragment(this)
        vpAdapter.addFragment(upcomingEventsFragment, "Active")
        val completeEventsFragment = UsedGiftCardsFragment(this)
        vpAdapter.addFragment(completeEventsFragment, "Used")
        // Setting a new adapter replaces any earlier pages, so calling initViewPager again
        // rebuilds both tabs.
        binding.viewPager.adapter = vpAdapter
    }
}
