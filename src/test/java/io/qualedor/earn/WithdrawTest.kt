/*
 * Drives a Bitcoin rewards withdrawal to a pasted address, one screen at a time. Each activity is
 * reached with Host.next from the one that started it. Host.waitFor runs the main looper while the
 * local backend answers. The test ends on the app's success text and on the balance the backend
 * now holds.
 */
package io.qualedor.earn

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.earn.EarnFragment
import io.qualedor.ui.earn.rewards.activity_reward_detail
import io.qualedor.ui.earn.rewards.activity_rewards_withdraw
import io.qualedor.ui.earn.rewards.activity_wallet_withdraw
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /**
     * Pasted into the address field, then expected back unchanged there and in the fee summary.
     */
    private val outside = "1A1zP1eP5QGefi2DMPTfTL5SLmv7DivfNa"

    @Test
    fun withdrawBitcoinRewardsToAPastedAddress() {
        val uid = Earn.rewardsUser("withdraw.ann@mail.example", sats = 1_000_000)
        val main = Host.startSignedIn()
        val earn = Earn.tab<EarnFragment>(main, R.id.navigation_earn)
        Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() }
        earn.binding.bitcoinRewards.performClick()
        val detail = Host.next(main) as activity_reward_detail
        detail.findViewById<View>(R.id.btnWithdraw).performClick()
        val choose = Host.next(detail) as activity_rewards_withdraw
        choose.findViewById<View>(R.id.walletRB).performClick()
        choose.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("address", outside))
        val address = choose.findViewById<EditText>(R.id.addressET)
        address.requestFocus()
        // Pasting from the clipboard through the context-menu action, rather than calling setText,
        // runs the field's own paste path.
        address.onTextContextMenuItem(android.R.id.paste)
        assertEquals(outside, address.text.toString())
        choose.findViewById<View>(R.id.btnWalletNext).performClick()
        var amount: activity_wallet_withdraw? = null
        // Host.next gives null until the Next tap has started the amount screen, so the wait keeps
        // retrying it.
        Host.waitFor("amount screen") { amount = Host.next(choose) as activity_wallet_withdraw?; amount != null }
        val a = amount!!
        Host.waitFor("price") { a.binding.numPad.findViewById<View>(R.id.btnNumpad5).hasOnClickListeners() }
        // The keys 5, 0, 0, 0 must read as $50.00 in the assertion below.
        for (key in listOf(R.id.btnNumpad5, R.id.btnNumpad0, R.id.btnNumpad0, R.id.btnNumpad0)) a.binding.numPad.findViewById<View>(key).performClick()
        assertEquals("$50.00", a.binding.txtReceiveAmount.text.toString())
        assertEquals("0.00115713 BTC", a.binding.txtConversionAmount.text.toString())
        a.binding.btnNext.performClick()
        Host.waitFor("fee summary") { a.binding.feeAmountLL.isShown }
        // Skips the screen's first two texts and takes the next eleven. The fee comes out of the
        // amount: 0.00115713 − 0.0001 = 0.00105713 BTC, and $50.00 − $4.32 = $45.68.
        assertEquals(listOf("To", outside, "Amount", "0.00115713", "$50.00", "Network fee", "0.0001", "$4.32", "Total", "0.00105713", "$45.68"),
            Host.screen(a).subList(2, 13))
        a.binding.btnConfirm.performClick()
        Host.waitFor("success") { a.binding.layoutPaymentSuccess.isShown }
        assertEquals("You've successfully initiated withdraw of 0.00105713 BTC", a.binding.amountWithdrawSuccessTV.text.toString())
        // 1,000,000 sats is 0.01 BTC, and 0.01 − 0.00115713 = 0.00884287. So the balance drops by
        // the amount alone, because the fee is paid out of it.
        assertEquals(0.00884287, (Earn.details()["totalBalances"] as Map<*, *>)["BTC"] as Double, 1e-9)
    }
}
