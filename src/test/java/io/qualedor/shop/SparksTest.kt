/*
 * Drives the Sparks rewards flow under Robolectric for an account created with 100,000 sats that
 * buys a gift card. The test opens the rewards screen from home and checks its balance and history
 * text. It then opens the learn-more screen and its earn sheet, and last follows the redeem button
 * to MainActivity's shop tab. Each screen is reached through Host.next on the activity that
 * started it, so the steps must keep this order.
 */
package io.qualedor.shop

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.LearnMoreDetailsFragment
import io.qualedor.ui.MainActivity
import io.qualedor.ui.home.details.activity_learn_about_sparks
import io.qualedor.ui.home.details.activity_spark_rewards_detail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SparksTest {
    @Before fun setUp() = Shop.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun sparksBalanceHistoryAndLearnMore() {
        val uid = Shop.usUser("sparks@shop.example", sats = 100_000)
        Shop.buyCard(uid, Shop.session(), "m005", "25") // 8% back: 200 Sparks
        val main = Host.startSignedIn()
        main.findViewById<View>(R.id.sparkRewards).performClick()
        val rewards = Host.next(main) as activity_spark_rewards_detail
        // The balance and description are read only after this wait succeeds, so they are checked
        // against a screen that already lists the purchase.
        Host.waitFor("history") { "Earned on Taco Lane gift card" in Host.screen(rewards) }
        assertEquals("200", rewards.binding.txtSparksBalance.text.toString())
        assertTrue(rewards.binding.rewardsDescriptionTV.text.endsWith("You have 200 Sparks towards purchase of a gift card."))

        rewards.binding.btnLearnMore.performClick()
        val learn = Host.next(rewards) as activity_learn_about_sparks
        assertTrue("200" in Host.screen(learn))
        learn.findViewById<View>(R.id.btnEarn).performClick()
        // Host.idle runs before the fragment search, and single() then fails the test unless
        // exactly one LearnMoreDetailsFragment is present.
        Host.idle()
        val sheet = learn.supportFragmentManager.fragments.filterIsInstance<LearnMoreDetailsFragment>().single()
        assertTrue("Earn Sparks" in Shop.shown(sheet.requireView()))

        // Redeem is tapped on the rewards activity, so Host.next is asked of rewards, not of the
        // learn screen.
        rewards.binding.btnRedeem.performClick()
        val shop = Host.next(rewards) as MainActivity
        assertEquals(R.id.navigation_shop, shop.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }
}
