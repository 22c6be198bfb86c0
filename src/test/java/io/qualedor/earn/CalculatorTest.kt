/*
 * Robolectric test of the Rewards+ calculator sheet on the Earn tab, for a user set up by
 * Earn.rewardsUser whose KYC passed and whose rewards wallet exists. It enters balances and years,
 * checks the four figures, then follows Deposit through the deposit sheet to the USDC reward
 * detail with its funding fragment.
 */
package io.qualedor.earn

import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.earn.EarnFragment
import io.qualedor.ui.earn.rewards.CalculateRewardsFragment
import io.qualedor.ui.earn.rewards.DepositRewardsFragment
import io.qualedor.ui.earn.rewards.FundRewardsFragment
import io.qualedor.ui.earn.rewards.activity_reward_detail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun calculatorEstimatesRewardsAndDepositOpensTheFundSheet() {
        Earn.rewardsUser("calc.ann@mail.example")
        val main = Host.startSignedIn()
        val earn = Earn.tab<EarnFragment>(main, R.id.navigation_earn)
        // The calculator button only does something once its click listener is set, so the wait
        // checks for the listener as well as the balance.
        Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() && earn.binding.btnCalculator.hasOnClickListeners() }
        earn.binding.btnCalculator.performClick()
        Host.idle()
        // single() fails the test unless exactly one calculator sheet is attached to the main
        // screen.
        val calc = main.supportFragmentManager.fragments.filterIsInstance<CalculateRewardsFragment>().single()
        val view = calc.requireView()
        Host.waitFor("first estimate") { view.findViewById<TextView>(R.id.totalAmountEarnedTV).text.isNotEmpty() }
        view.findViewById<EditText>(R.id.usdcET).setText("1000")
        view.findViewById<EditText>(R.id.btcET).setText("0.1")
        view.findViewById<EditText>(R.id.yearsET).setText("2")
        view.findViewById<View>(R.id.btnCalculate).performClick()
        val total = view.findViewById<TextView>(R.id.totalAmountEarnedTV)
        // The total starts as $0.00, so a change means the new estimate has arrived.
        Host.waitFor("estimate") { total.text.toString() != "$0.00" }
        // 8% on $1000 and 4% on 0.1 BTC (at the whole-dollar price $43,210), compounded monthly for 24 months
        assertEquals("In 2 years you would earn:", view.findViewById<TextView>(R.id.yearDescriptionTV).text.toString())
        // Earnings over the 24 months come to 5,853.15 − (1,000 + 4,321) = 532.15. This field
        // shows them per year, 532.15 / 2 = 266.07, and the next field per month, 532.15 / 24 =
        // 22.17.
        assertEquals("$266.07", view.findViewById<TextView>(R.id.rewardsToEarnTV).text.toString())
        assertEquals("$22.17", view.findViewById<TextView>(R.id.rewardsToEarnMonthlyTV).text.toString())
        assertEquals("$5,853.15", total.text.toString())

        view.findViewById<View>(R.id.btnDeposit).performClick()
        Host.idle()
        val deposit = main.supportFragmentManager.fragments.filterIsInstance<DepositRewardsFragment>().single()
        deposit.requireView().findViewById<View>(R.id.goToUSDC).performClick()
        // USDC on the deposit sheet opens the reward detail, which must show its funding fragment
        // and start nothing further.
        val detail = Host.next(main) as activity_reward_detail
        Host.idle()
        assertTrue(detail.supportFragmentManager.fragments.any { it is FundRewardsFragment })
        assertEquals(null, org.robolectric.Shadows.shadowOf(detail).nextStartedActivity)
    }
}
