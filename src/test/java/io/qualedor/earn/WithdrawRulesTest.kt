/*
 * Robolectric tests of the rewards withdrawal, each reaching the address step through addressStep:
 * a rewards user with $20 of USDC and optional sats opens the coin's reward detail from the Earn
 * tab and taps Withdraw. The tests check the address rules, the keypad's minimum amount, the
 * own-wallet choice with the maximum amount, and the scanner panel with its camera permission.
 * next waits for either a started screen or a toast, so a toast left from an earlier step must be
 * cleared first.
 */
package io.qualedor.earn

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.earn.EarnFragment
import io.qualedor.ui.earn.rewards.activity_reward_detail
import io.qualedor.ui.earn.rewards.activity_rewards_withdraw
import io.qualedor.ui.earn.rewards.activity_wallet_withdraw
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The withdraw address check, the amount limits, the own-wallet choice and the scanner's panel. */
@RunWith(RobolectricTestRunner::class)
class WithdrawRulesTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** The address step of the rewards withdraw for [currency], reached from the Earn tab. */
    private fun addressStep(email: String, currency: String, sats: Long = 0): activity_rewards_withdraw {
        // The $20 is bought through the checkout link, and sats, when above zero, are deposited to
        // the rewards wallet's BTC address.
        Earn.rewardsUser(email, usdc = 20, sats = sats)
        val main = Host.startSignedIn()
        val earn = Earn.tab<EarnFragment>(main, R.id.navigation_earn)
        Host.waitFor("rewards") { earn.binding.accountBalance.text.isNotEmpty() }
        (if (currency == "BTC") earn.binding.bitcoinRewards else earn.binding.usdcRewards).performClick()
        val detail = Host.next(main) as activity_reward_detail
        detail.findViewById<View>(R.id.btnWithdraw).performClick()
        return Host.next(detail) as activity_rewards_withdraw
    }

    /**
     * Returns null when the wait ended on a toast with no screen started.
     */
    private fun next(from: Activity): Activity? {
        var started: Activity? = null
        Host.waitFor("answer") { started = Host.next(from); started != null || ShadowToast.getLatestToast() != null }
        return started
    }

    private fun keys(a: activity_wallet_withdraw, vararg digits: Int) {
        // The keypad only reacts once its listeners are set, which the wait label ties to the
        // price. Digits are tapped by their index in ids.
        Host.waitFor("price") { a.binding.numPad.findViewById<View>(R.id.btnNumpad1).hasOnClickListeners() }
        val ids = listOf(R.id.btnNumpad0, R.id.btnNumpad1, R.id.btnNumpad2, R.id.btnNumpad3, R.id.btnNumpad4,
            R.id.btnNumpad5, R.id.btnNumpad6, R.id.btnNumpad7, R.id.btnNumpad8, R.id.btnNumpad9)
        for (d in digits) a.binding.numPad.findViewById<View>(ids[d]).performClick()
    }

    @Test
    fun bitcoinAddressIsCheckedBeforeTheAmountStep() {
        val choose = addressStep("btc.rules@mail.example", "BTC")
        choose.findViewById<View>(R.id.walletRB).performClick()
        choose.findViewById<View>(R.id.btnWalletNext).performClick()
        assertEquals("Please enter wallet address.", ShadowToast.getTextOfLatestToast())
        // Cleared so that next, below, waits for a new answer and not for this toast.
        ShadowToast.reset()
        // A non-empty address gets past the empty check but is refused with a toast, and no amount
        // screen opens.
        choose.findViewById<EditText>(R.id.addressET).setText("1A1zP1eP5QGefi2DMPTfTL5SLmv7DivfNb")
        choose.findViewById<View>(R.id.btnWalletNext).performClick()
        assertNull(next(choose))
        assertEquals("Invalid bitcoin address", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun usdcAddressIsCheckedWhenTheTransferIsMade() {
        val choose = addressStep("usdc.rules@mail.example", "USDC")
        choose.findViewById<View>(R.id.walletRB).performClick()
        choose.findViewById<EditText>(R.id.addressET).setText("0x1234")
        // The USDC address is not checked at this step: the amount screen opens, and the refusal
        // comes only when the transfer is asked for.
        choose.findViewById<View>(R.id.btnWalletNext).performClick()
        val amount = next(choose) as activity_wallet_withdraw
        // Digits are cents: 4 is $0.04, below the $0.05 minimum, so Next stays disabled. Then 4,
        // 0, 0 makes 400 cents, which is $4.00.
        keys(amount, 4)
        assertEquals("Enter amount above $0.05 USD", amount.binding.txtConversionAmount.text.toString())
        assertFalse(amount.binding.btnNext.isEnabled)
        keys(amount, 0, 0)
        assertEquals("$4.00", amount.binding.txtReceiveAmount.text.toString())
        amount.binding.btnNext.performClick()
        Host.waitFor("refusal") { ShadowToast.getLatestToast() != null }
        // After the refusal the button is back to Next, and no fee summary is shown.
        assertEquals("Invalid deposit address", ShadowToast.getTextOfLatestToast())
        assertTrue(amount.binding.btnNext.isEnabled && amount.binding.btnNext.text == "Next")
        assertFalse(amount.binding.feeAmountLL.isShown)
    }

    @Test
    fun bitcoinRewardsGoToTheOwnWalletWithTheUseMaxAmount() {
        val choose = addressStep("own.rules@mail.example", "BTC", sats = 1_000_000)
        val uid = Host.backend.uidByEmail("own.rules@mail.example")
        choose.findViewById<View>(R.id.btnWithdrawToQualeDor).performClick()
        // The own-wallet button fills in the BTC deposit address that the backend holds for the
        // user.
        assertEquals(Host.backend.accountInfo(uid)["btcDepositAddress"], choose.findViewById<EditText>(R.id.addressET).text.toString())
        choose.findViewById<View>(R.id.btnWalletNext).performClick()
        val amount = Host.next(choose) as activity_wallet_withdraw
        Host.waitFor("price") { amount.binding.numPad.findViewById<View>(R.id.btnNumpad1).hasOnClickListeners() }
        amount.binding.btnUseMaxAmount.performClick()
        // Use max takes the whole 1,000,000 sats of the rewards wallet.
        assertEquals("1000000 SATS", amount.binding.txtConversionAmount.text.toString())
        amount.binding.btnNext.performClick()
        Host.waitFor("fee summary") { amount.binding.feeAmountLL.isShown }
        amount.binding.btnConfirm.performClick()
        Host.waitFor("success") { amount.binding.layoutPaymentSuccess.isShown }
        // After Confirm, the user's balance at the backend is 990,000 sats, 10,000 fewer than were
        // sent.
        assertEquals(990_000L, Host.backend.balanceOf(uid))
    }

    @Test
    fun scanOpensTheCameraPanelAndAsksForTheCamera() {
        // ML Kit's init provider is created by hand, since Robolectric starts no content
        // providers.
        Earn.startMlKit()
        val choose = addressStep("scan.rules@mail.example", "BTC")
        choose.findViewById<View>(R.id.walletRB).performClick()
        choose.findViewById<View>(R.id.imgBarcodeRead).performClick()
        Host.idle()
        assertTrue(choose.findViewById<View>(R.id.scanLL).isShown)
        assertFalse(choose.findViewById<View>(R.id.mainLL).isShown)
        // Without the camera permission the panel shows a toast and requests the permission.
        Host.waitFor("camera provider") { ShadowToast.getLatestToast() != null }
        assertEquals("Please allow camera access.", ShadowToast.getTextOfLatestToast())
        val request = shadowOf(choose).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // the user allows it: the camera is bound to the screen (no camera here, so no frames follow)
        shadowOf(choose.application).grantPermissions(Manifest.permission.CAMERA)
        // The permission is granted on the shadow application before the result is delivered with
        // 0, which is PackageManager.PERMISSION_GRANTED; the panel then stays shown.
        choose.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        Host.idle()
        assertTrue(choose.findViewById<View>(R.id.scanLL).isShown)
        // The top bar's back arrow closes the scan panel and brings the main panel back.
        choose.findViewById<View>(R.id.topBar).findViewById<View>(R.id.backArrow).performClick()
        assertTrue(choose.findViewById<View>(R.id.mainLL).isShown)
    }
}
