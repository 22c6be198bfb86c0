/*
 * Robolectric tests of what the Earn tab shows for each kind of account, each set up at the
 * backend through Earn before MainActivity is started signed in. Accounts outside the US get Earn+
 * with no rewards views. US accounts with no state, or in a state outside Rewards+, get the
 * country and state pickers, whose choices change the status text and the Continue button. An open
 * KYC status asks for the ID until it is refreshed after approval, and the last test checks the
 * calculator's figures for three inputs.
 */
package io.qualedor.earn

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.MainActivity
import io.qualedor.ui.earn.EarnFragment
import io.qualedor.ui.earn.rewards.CalculateRewardsFragment
import io.qualedor.ui.earn.rewards.DepositRewardsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Who may join Rewards+: the account's country and state, the state picked on the Earn tab, the KYC status; the calculator's figures. */
@RunWith(RobolectricTestRunner::class)
class EarnRulesTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /**
     * Both are returned because the calculator sheet is attached to the activity, not to the tab.
     */
    private fun earnTab(): Pair<MainActivity, EarnFragment> {
        val main = Host.startSignedIn()
        return main to Earn.tab(main, R.id.navigation_earn)
    }

    /**
     * Selects the adapter item equal to item; first() throws if the spinner has no such item.
     * Host.idle() lets the selection take effect before the screen is read.
     */
    private fun pick(spinner: Spinner, item: String) {
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == item }, false)
        Host.idle()
    }

    @Test
    fun accountOutsideTheUsGetsEarnPlusWithoutRewards() {
        // A non-US phone and a region outside the US make this an account abroad.
        Earn.usUser("abroad@mail.example", state = "Ontario", phone = "+447700900123")
        val (_, earn) = earnTab()
        Host.idle()
        assertEquals("Earn+", earn.binding.barTitle.text.toString())
        assertFalse(earn.binding.sparkRewardsStatusView.isShown || earn.binding.sparkRewardsKyc.isShown || earn.binding.sparkRewardsPlusLL.isShown)
    }

    @Test
    fun usAccountWithoutAStateIsAskedForOne() {
        // The user registered with a US phone but made no identity call, so the account has no
        // state.
        Host.verifiedUser("nostate@mail.example", usPhone = "+14155550199")
        val (_, earn) = earnTab()
        Host.waitFor("state picker") { earn.binding.countrySpnr.adapter != null }
        assertEquals("Select Country and State to see if you can participate in Rewards+", earn.binding.sparkRewardsStatus.text.toString())
    }

    @Test
    fun usAccountOutsideTheRewardsStatesPicksAnEligibleStateToGoOn() {
        // The identity check is passed in NY, a state that the status text below names as
        // excluded.
        Earn.usUser("ny.ann@mail.example", state = "NY")
        val (main, earn) = earnTab()
        val b = earn.binding
        Host.waitFor("state picker") { b.countrySpnr.adapter != null }
        assertEquals("Rewards+", b.barTitle.text.toString())
        assertTrue(b.sparkRewardsStatusView.isShown && b.inviteLL.isShown)

        // Picking Canada gives the USA-only text and hides the state picker. Picking New York back
        // in the US gives the apology and no Continue.
        pick(b.countrySpnr, "Canada")
        assertTrue(b.sparkRewardsStatus.text.startsWith("Due to the local laws and regulations, Spark Rewards+ is currently available only to USA"))
        assertFalse(b.regionSpnr.isShown)
        pick(b.countrySpnr, "United States")
        pick(b.regionSpnr, "New York")
        assertTrue(b.sparkRewardsStatus.text.startsWith("Our apologies, but due to the local laws and regulations of New York"))
        assertFalse(b.btnContinue.isShown)

        // not approved: the calculator's Deposit only closes the sheet
        Host.waitFor("rates") { b.btnCalculatorStatus.hasOnClickListeners() }
        // The rates must have loaded before the status calculator button reacts. With the user not
        // approved, Deposit closes the calculator without opening the deposit sheet.
        b.btnCalculatorStatus.performClick()
        Host.idle()
        val calc = main.supportFragmentManager.fragments.filterIsInstance<CalculateRewardsFragment>().single()
        calc.requireView().findViewById<View>(R.id.btnDeposit).performClick()
        Host.idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is CalculateRewardsFragment || it is DepositRewardsFragment })

        // The picked state decides, not the NY stored for the account. California allows Continue,
        // which swaps the status card for the KYC card.
        pick(b.regionSpnr, "California")
        assertEquals("Your state is allowed for participating in Spark Rewards +", b.sparkRewardsStatus.text.toString())
        b.btnContinue.performClick()
        Host.waitFor("KYC card") { b.sparkRewardsKyc.isShown }
        assertFalse(b.sparkRewardsStatusView.isShown)
    }

    @Test
    fun kycStatusOpenAsksForTheIdThenApprovedShowsRewards() {
        // Opening the custody account leaves KYC open, so the KYC card and Verify show. After the
        // backend approves, the refresh button reloads the status and the rewards view replaces
        // the card.
        Earn.usUser("open.ann@mail.example")
        Earn.openAccount()
        val (_, earn) = earnTab()
        val b = earn.binding
        Host.waitFor("KYC status") { b.kycStatus.text.toString() == "Please verify your ID to become eligible for Spark Rewards+" }
        assertTrue(b.sparkRewardsKyc.isShown && b.btnVerify.isShown)
        Earn.passKyc()
        b.btnRefreshKycStatus.performClick()
        Host.waitFor("rewards") { b.sparkRewardsPlusLL.isShown }
        assertFalse(b.sparkRewardsKyc.isShown)
    }

    @Test
    fun calculatorFigures() {
        Earn.rewardsUser("calc.rules@mail.example")
        val (main, earn) = earnTab()
        Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() && earn.binding.btnCalculator.hasOnClickListeners() }
        earn.binding.btnCalculator.performClick()
        Host.idle()
        val v = main.supportFragmentManager.fragments.filterIsInstance<CalculateRewardsFragment>().single().requireView()
        // Fills the three fields and returns the year text, per-year earnings, per-month earnings
        // and total, in that order.
        fun figures(usdc: String, btc: String, years: String): List<String> {
            v.findViewById<EditText>(R.id.usdcET).setText(usdc)
            v.findViewById<EditText>(R.id.btcET).setText(btc)
            v.findViewById<EditText>(R.id.yearsET).setText(years)
            // The total is cleared first, so the wait below ends only on the new estimate, even
            // when it equals the previous one.
            v.findViewById<TextView>(R.id.totalAmountEarnedTV).text = ""
            v.findViewById<View>(R.id.btnCalculate).performClick()
            Host.waitFor("estimate") { v.findViewById<TextView>(R.id.totalAmountEarnedTV).text.isNotEmpty() }
            // Worked through: $1000 for a year gives 1000 × (1 + 0.08/12)^12 − 1000 ≈ 83.00, and
            // 83.00 / 12 = 6.92. 0.1 BTC is $4,321, and over 3 years its earnings of 4,870.94 −
            // 4,321 = 549.94 show as 549.94 / 3 = 183.31 a year and 549.94 / 36 = 15.28 a month.
            // The $ typed before 1000 still counts as 1000.
            return listOf(R.id.yearDescriptionTV, R.id.rewardsToEarnTV, R.id.rewardsToEarnMonthlyTV, R.id.totalAmountEarnedTV)
                .map { v.findViewById<TextView>(it).text.toString() }
        }
        // blank balances earn nothing
        assertEquals(listOf("In 1 year you would earn:", "$0.00", "$0.00", "$0.00"), figures("", "", "1"))
        // 8% on $1000 compounded monthly: $83.00 in the year, $6.92 a month
        assertEquals(listOf("In 1 year you would earn:", "$83.00", "$6.92", "$1,083.00"), figures("$1000", "", "1"))
        // 4% on 0.1 BTC at the whole-dollar price $43,210 over 3 years
        assertEquals(listOf("In 3 years you would earn:", "$183.31", "$15.28", "$4,870.94"), figures("", "0.1", "3"))
    }
}
