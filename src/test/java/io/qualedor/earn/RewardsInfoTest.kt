/*
 * Robolectric test that an account with the lifeinfoapp role set at the backend gets a Rewards
 * item second in the bottom navigation. Its fragment shows the description with part of it
 * coloured.
 */
package io.qualedor.earn

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.rewards.RewardsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsInfoTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun lifeinfoAccountsHaveTheRewardsInfoTab() {
        val uid = Host.verifiedUser("life.ann@mail.example")
        // With the role set, the second menu item must read Rewards.
        Host.backend.setRole(uid, "lifeinfoapp", true)
        val main = Host.startSignedIn()
        val menu = main.findViewById<BottomNavigationView>(R.id.nav_view).menu
        assertEquals("Rewards", menu.getItem(1).title.toString())
        val rewards = Earn.tab<RewardsFragment>(main, menu.getItem(1).itemId)
        val text = rewards.requireView().findViewById<TextView>(R.id.rewardsDescriptionTV).text
        assertEquals("Sparks can be redeemed and earned by purchasing gift cards. You will earn Sparks back when purchasing a gift card with Bitcoin.", text.toString())
        // indexOf finds the second "Sparks", the one in "Sparks back". Its six characters must
        // carry exactly one colour span, in rewardColor; single() fails on none or on several.
        val at = text.indexOf("Sparks back")
        assertEquals(main.getColor(R.color.rewardColor), (text as Spanned).getSpans(at, at + 6, ForegroundColorSpan::class.java).single().foregroundColor)
    }
}
