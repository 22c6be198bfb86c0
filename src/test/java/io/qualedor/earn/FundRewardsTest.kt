/*
 * A Robolectric test of funding a rewards account in two ways from the reward detail screen. It
 * opens the fund sheet and follows the checkout link started by goToWyre. It expects a pending
 * order that, once the backend follows the link, raises the BTC total to 0.00231425. It then opens
 * the transfer sheet, copies the address and deposits 100,000 sats to it. Last, the activity is
 * restored, and both sheets must come back showing the same address.
 */
package io.qualedor.earn

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.earn.EarnFragment
import io.qualedor.ui.earn.rewards.FundRewardsFragment
import io.qualedor.ui.earn.rewards.activity_reward_detail
import io.qualedor.ui.home.payment.fund.TransferFragment
import io.qualedor.wallet.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FundRewardsTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun fundRewardsWithWyreAndByTransfer() {
        val uid = Earn.rewardsUser("fund.ann@mail.example")
        val main = Host.startSignedIn()
        val earn = Earn.tab<EarnFragment>(main, R.id.navigation_earn)
        Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() }
        earn.binding.bitcoinRewards.performClick()
        val detail = Host.next(main) as activity_reward_detail
        detail.findViewById<View>(R.id.btnAddMoney).performClick()
        Host.idle()
        val fund = detail.supportFragmentManager.fragments.filterIsInstance<FundRewardsFragment>().single()
        assertTrue(Earn.texts(fund.requireView()).contains("Receive BTC into Rewards+"))

        fund.requireView().findViewById<View>(R.id.goToWyre).performClick()
        var checkout: Intent? = null
        // Polls until the button has started an activity, which must be a plain VIEW intent for
        // the checkout page.
        Host.waitFor("checkout page") { checkout = shadowOf(detail).nextStartedActivity; checkout != null }
        assertEquals(Intent.ACTION_VIEW, checkout!!.action)
        assertEquals("PENDING", Host.backend.ordersOf(uid).single()["status"])
        Host.backend.followLink(checkout!!.dataString!!)
        // The 1e-9 tolerance absorbs floating-point error in the BTC total.
        assertEquals(0.00231425, (Earn.details()["totalBalances"] as Map<*, *>)["BTC"] as Double, 1e-9)

        fund.requireView().findViewById<View>(R.id.goToTransferBitcoinWallet).performClick()
        Host.idle()
        val transfer = detail.supportFragmentManager.fragments.filterIsInstance<TransferFragment>().single().requireView()
        assertTrue(transfer.findViewById<ImageView>(R.id.qrCodeIV).drawable != null)
        transfer.findViewById<View>(R.id.txtCopyLink).performClick()
        val copied = detail.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(Earn.rewardsAddress(), copied)
        // The copied text must equal both the rewards address and the address shown in the sheet.
        assertEquals(copied, transfer.findViewById<TextView>(R.id.btcAddressUrl).text.toString())
        // 100,000 sats is 0.001 BTC, so the total rises from 0.00231425 to 0.00331425.
        assertTrue(Host.backend.depositToAddress(copied, 100_000))
        assertEquals(0.00331425, (Earn.details()["totalBalances"] as Map<*, *>)["BTC"] as Double, 1e-9)
        // rebuilt by the system, the sheets are back with the same address
        val rebuilt = Host.restore(detail)
        Wallets.sheet(rebuilt, FundRewardsFragment::class.java)
        assertEquals(copied, Wallets.sheet(rebuilt, TransferFragment::class.java).requireView().findViewById<TextView>(R.id.btcAddressUrl).text.toString())
    }
}
