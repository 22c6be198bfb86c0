/*
 * Drives the rewards wallet under Robolectric. A rewards user with a purchase is set up, then the
 * app starts signed in and the Earn tab opens the reward detail screen. Its texts, pending-deposit
 * sheet and payment rows are then read back. The setup calls come before Host.startSignedIn, so
 * the app loads data that already exists.
 */
package io.qualedor.earn

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.repo.data.RewardPaymentItem
import io.qualedor.ui.earn.EarnFragment
import io.qualedor.ui.earn.rewards.activity_reward_detail
import io.qualedor.ui.home.PendingFragment
import io.qualedor.utils.rewardPaymentsAdapter
import io.qualedor.wallet.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsWalletTest {
    /**
     * prepare clears the app's static sign-in state and points the API setting at the local
     * backend; finish stops the global Koin so the next App.onCreate can start it again.
     */
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun walletDetailShowsBalanceHistoryAndPendingDeposits() {
        Earn.rewardsUser("wallet.ann@mail.example", sats = 2_000_000)
        Earn.buy("BTC", 50)
        val main = Host.startSignedIn()
        val earn = Earn.tab<EarnFragment>(main, R.id.navigation_earn)
        Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() }
        earn.binding.bitcoinRewards.performClick()
        val detail = Host.next(main) as activity_reward_detail
        val pendingRow = detail.findViewById<View>(R.id.layoutPendingDeposits)
        Host.waitFor("history") { detail.findViewById<RecyclerView>(R.id.paymentsRV).adapter != null && pendingRow.isShown }
        val screen = Host.screen(detail)
        // subList(1, 8) skips the first text on screen and compares the next seven, so any new
        // text above the balance block shifts every expected entry.
        assertEquals(listOf("Bitcoin Rewards", "BTC Rewards", "0.02", "BTC", "$864.20 USD", "Reward rate", "4.00%"), screen.subList(1, 8))
        assertEquals("Transfer Deposit", screen[11])
        assertEquals("0.02", screen.last())

        pendingRow.performClick()
        Host.idle()
        // single() fails if the click opened no pending sheet or more than one.
        val pending = detail.supportFragmentManager.fragments.filterIsInstance<PendingFragment>().single()
        assertEquals(listOf("$50.00", "PENDING", "$0.00", "WYRE"), Earn.texts(pending.requireView()).takeLast(4))

        // a purchase paid in dollars and received in bitcoin shows its bitcoin amount
        val bought = RewardPaymentItem("p1", null, "2024-05-01T10:00:00.000Z", null, "wyre", "bitcoin:x", "USD", "BTC", 50, 0.00115,
            "PURCHASE", null, null, "PAID", null, null, null, null, null, null)
        // The adapter is built directly with one item and a no-op click handler, so a single row
        // can be bound and read apart from the screen's own list.
        val rows = rewardPaymentsAdapter(arrayListOf(bought), detail, "43210", "", detail.supportFragmentManager) { _, _ -> }
        // View type 0 and position 0 are passed as given; position 0 is the only item in the list.
        val row = rows.onCreateViewHolder(FrameLayout(detail), 0).also { rows.onBindViewHolder(it, 0) }
        assertEquals("0.00115", row.binding.amountTV.text.toString())
        // rebuilt by the system, the sheet lists the same deposit
        val rebuilt = Wallets.sheet(Host.restore(detail), PendingFragment::class.java)
        assertEquals(listOf("$50.00", "PENDING", "$0.00", "WYRE"), Earn.texts(rebuilt.requireView()).takeLast(4))
    }
}
