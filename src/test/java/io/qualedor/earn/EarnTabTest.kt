/*
 * Robolectric tests of the Earn tab. Each test seeds a rewards user, starts the app signed in,
 * opens the tab, and waits until the account balance text fills before checking the rewards
 * figures. The first test also pulls to refresh after a deposit. The second runs under a German
 * default locale and puts the old one back afterwards.
 */
package io.qualedor.earn

import android.view.View
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.earn.EarnFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EarnTabTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun earnTabShowsRewardsOfAnApprovedAccountAndRefreshes() {
        Earn.rewardsUser("tab.ann@mail.example", usdc = 100, sats = 1_000_000)
        val main = Host.startSignedIn()
        val earn = Earn.tab<EarnFragment>(main, R.id.navigation_earn)
        Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() }
        // 0.01 BTC at the whole-dollar price 43210
        assertEquals("$100.00", earn.binding.txtRewardsBalance.text.toString())
        assertEquals("$432.10", earn.binding.txtBtcRewardsBalance.text.toString())
        // The account total adds the two balances: $100.00 plus $432.10 is $532.10.
        assertEquals("$532.10", earn.binding.accountBalance.text.toString())
        assertEquals("Reward Rate: 8.00%", earn.binding.rateUSDC.text.toString())
        assertEquals("Reward Rate: 4.00%", earn.binding.rateBTC.text.toString())
        assertTrue(earn.binding.numberOfDaysUntilNextPayoutTV.text.startsWith("Number of days until the next payout: "))
        assertEquals(View.GONE, earn.binding.sparkRewardsKyc.visibility)

        // Another 1,000,000 sats doubles the holding to 0.02 BTC, so after the pull the BTC figure
        // must become $864.20.
        Host.backend.depositToAddress(Earn.rewardsAddress(), 1_000_000)
        Host.pull(earn.binding.pullToRefresh)
        Host.waitFor("refreshed") { earn.binding.txtBtcRewardsBalance.text.toString() == "$864.20" }
    }

    @Test
    fun earnTabLoadsWhereTheDecimalSeparatorIsAComma() {
        Earn.rewardsUser("tab.comma@mail.example", usdc = 100, sats = 1_000_000)
        val default = Locale.getDefault()
        // German formatting uses a comma as its decimal separator. The test only checks that the
        // tab still fills its texts under that locale, and the finally block restores the default
        // so later tests run under the usual one.
        Locale.setDefault(Locale.GERMANY)
        try {
            val earn = Earn.tab<EarnFragment>(Host.startSignedIn(), R.id.navigation_earn)
            Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() }
            assertTrue(earn.binding.earnedAmountYesterdayTV.text.startsWith("Yesterday you earned $"))
        } finally {
            Locale.setDefault(default)
        }
    }
}
