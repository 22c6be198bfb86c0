/*
 * Robolectric tests of the rules behind sending and requesting. They cover number pad entry in
 * cents, conversion between USD, BTC and SAT, amount limits, the on-chain fee and balance check,
 * the kinds of recipient the send sheet accepts, and invoice expiry. Helpers open the send sheet,
 * move it to its amount step, and confirm a payment, returning either the success texts or the
 * dialog text. Figures follow a BTC price of 43210 dollars.
 */
package io.qualedor.wallet

import android.view.View
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.repo.data.PaymentItem
import io.qualedor.ui.home.details.activity_lightning_detail
import io.qualedor.ui.home.payment.PayFragment
import io.qualedor.ui.home.payment.PaymentDetailFragment
import io.qualedor.ui.home.payment.RequestPaymentFragment
import io.qualedor.utils.paymentsAdapter
import io.qualedor.wallet.Wallets.Peer
import io.qualedor.wallet.Wallets.keys
import io.qualedor.wallet.Wallets.shown
import io.qualedor.wallet.Wallets.tap
import io.qualedor.wallet.Wallets.text
import io.qualedor.wallet.Wallets.type
import io.qualedor.wallet.Wallets.v
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** The rules under the wallet jobs: amount entry, conversion, limits, fees, low balance, destinations, expiry. */
@RunWith(RobolectricTestRunner::class)
class WalletRulesTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /**
     * Opens the send sheet from the Lightning detail screen.
     */
    private fun send(detail: activity_lightning_detail): PayFragment {
        detail.findViewById<View>(R.id.btnSend).performClick()
        return Wallets.sheet(detail, PayFragment::class.java)
    }

    /** Send sheet: recipient typed, Next, the amount step once it shows. */
    private fun sendTo(detail: activity_lightning_detail, to: String): PayFragment = send(detail).apply {
        type(R.id.addressET, to)
        tap(R.id.btnNextStep1)
        Host.waitFor("amount step for $to") { shown(R.id.layoutStep2) }
    }

    /**
     * Taps Next and Confirm, then waits for either success or a dialog. It returns the sent-amount
     * and recipient texts on success, or the dialog's texts otherwise, so callers can assert on
     * either outcome.
     */
    private fun PayFragment.confirm(): List<String> {
        tap(R.id.btnNextStep2)
        tap(R.id.btnConfirm)
        Host.waitFor("payment result") { shown(R.id.layoutPaymentSuccess) || Wallets.dialog().isNotEmpty() }
        return if (shown(R.id.layoutPaymentSuccess)) listOf(text(R.id.txtAmountSent), text(R.id.txtSentToBtcAddress)) else Wallets.dialog()
    }

    @Test
    fun numPadEntersCentsConvertsBetweenUnitsAndClears() {
        val (_, main) = Wallets.start("numpad@example.com", sats = 5000)
        val detail = Wallets.lightning(main)
        val pay = sendTo(detail, Peer("gina").lnurl)
        // Digits shift in as cents, so 0123 is $1.23. That is 0.00002846 BTC, with the quotient
        // cut after eight places.
        pay.keys("0123")
        assertEquals("$1.23" to "0.00002846 BTC", pay.text(R.id.txtReceiveAmount) to pay.text(R.id.txtConversionAmount))
        // b removes the last digit, leaving 12 cents, or 0.00000277 BTC.
        pay.keys("b")
        assertEquals("$0.12" to "0.00000277 BTC", pay.text(R.id.txtReceiveAmount) to pay.text(R.id.txtConversionAmount))
        // Each tap on the conversion row moves the main unit from USD to BTC, then SAT, then back
        // to USD, with another unit shown below. 277 sats reads 277.0 in BTC mode and 277 in SAT
        // mode.
        val units = (1..3).map { pay.tap(R.id.layoutBtcConversion); Triple(pay.text(R.id.txtReceiveAmount), pay.text(R.id.paymentCurrency), pay.text(R.id.txtConversionAmount)) }
        assertEquals(listOf(Triple("0.00000277", "BTC", "277.0 SATS"), Triple("277", "SAT", "$0.12 USD"), Triple("$0.12", "USD", "0.00000277 BTC")), units)
        pay.tap(R.id.exit)

        detail.findViewById<View>(R.id.btnRequest).performClick()
        val req = Wallets.sheet(detail, RequestPaymentFragment::class.java)
        req.tap(R.id.btnNextStep1)
        req.keys("75")
        assertEquals("$0.75", req.text(R.id.txtReceiveAmount))
        // c clears the whole amount.
        req.keys("c")
        assertEquals("$0.00", req.text(R.id.txtReceiveAmount))
    }

    @Test
    fun amountsOutsideTheLimitsKeepNextDisabled() {
        val (_, main) = Wallets.start("limits@example.com", sats = 5000)
        val pay = sendTo(Wallets.lightning(main), Peer("hank").lnurl)
        // 4 cents is below the $0.05 minimum, so Next stays disabled; typing 1 makes 41 cents and
        // enables it.
        pay.keys("4")
        assertEquals("Enter amount above $0.05 USD", pay.text(R.id.txtConversionAmount))
        assertFalse(pay.v(R.id.btnNextStep2).isEnabled)
        pay.keys("1")
        assertTrue(pay.v(R.id.btnNextStep2).isEnabled)
        // b drops back to 4 cents, and five zeros then make 400000 cents, $4000.00, which disables
        // Next again.
        pay.keys("b00000")
        assertEquals("$4000.00", pay.text(R.id.txtReceiveAmount))
        assertFalse(pay.v(R.id.btnNextStep2).isEnabled)
    }

    @Test
    fun sendsToAUsernameALightningAddressAndAnLnurl() {
        val ivy = Peer("ivy", username = "ivyleaf")
        val (uid, main) = Wallets.start("destinations@example.com", sats = 20000)
        val detail = Wallets.lightning(main)

        val pay = send(detail)
        // A partial username lists the matching users, and picking the single result goes straight
        // to the amount step.
        pay.type(R.id.addressET, "ivyl")
        Host.waitFor("search results") { (pay.v(R.id.usersRV) as RecyclerView).adapter?.itemCount == 1 }
        Wallets.row(pay.v(R.id.usersRV), 0).performClick()
        Host.waitFor("amount step") { pay.shown(R.id.layoutStep2) }
        pay.keys("100")
        assertEquals(listOf("You've successfully sent $1.00 USD", "Payment sent to ivyleaf"), pay.confirm())
        // $1.00 is 2314 sats. The three sends bring the payee to 4628 and then 6942, and the
        // sender loses exactly 6942, so no fee is charged.
        assertEquals(2314, Host.backend.balanceOf(ivy.uid))

        pay.tap(R.id.btnClose)
        // The Lightning address matches even though its case differs from the username.
        assertEquals("You've successfully sent $1.00 USD", sendTo(detail, "IvyLeaf@payhost.example").apply { keys("100") }.confirm()[0])
        assertEquals(4628, Host.backend.balanceOf(ivy.uid))
        assertEquals("You've successfully sent $1.00 USD", sendTo(detail, ivy.lnurl).apply { keys("100") }.confirm()[0])
        assertEquals(6942, Host.backend.balanceOf(ivy.uid))
        assertEquals(20000 - 6942, Host.backend.balanceOf(uid))
    }

    @Test
    fun onChainShowsTheFeeRefusesAmountsAboveTheBalanceAndUseMaxSendsItAll() {
        val jay = Peer("jay")
        val (uid, main) = Wallets.start("onchain@example.com", sats = 3000)
        val detail = Wallets.lightning(main)
        val pay = sendTo(detail, "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4")
        pay.keys("100")
        pay.tap(R.id.btnNextStep2)
        Host.waitFor("fee") { pay.text(R.id.txtNetworkFee).isNotEmpty() }
        // On-chain sends add a network fee on the confirm step: $1.00 plus $0.65 is $1.65.
        assertEquals(listOf("$0.65", "$1.65", "$1.00"), listOf(pay.text(R.id.txtNetworkFee), pay.text(R.id.txtTotalAmount), pay.text(R.id.txtAmountToPay)))
        pay.tap(R.id.btnConfirm)
        // The 3000-sat balance is about $1.30, less than $1.65, so the send is refused and the
        // balance stays at 3000.
        Host.waitFor("refusal") { "Insufficient funds" in Wallets.dialog() }
        assertEquals(3000, Host.backend.balanceOf(uid))
        pay.tap(R.id.exit)

        // a bitcoin: link's amount is in BTC: 0.00001 BTC at $43,210 is $0.43
        val link = sendTo(detail, "bitcoin:bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4?label=jay&amount=0.00001")
        assertEquals("$0.43", link.text(R.id.txtReceiveAmount))
        link.tap(R.id.exit)

        val max = sendTo(detail, jay.address)
        assertTrue(max.shown(R.id.btnUseMaxAmount))
        // Use max fills in the whole 3000-sat balance, $1.30. The payee receives all 3000 sats,
        // leaving the sender at 0.
        max.tap(R.id.btnUseMaxAmount)
        assertEquals("$1.30", max.text(R.id.txtReceiveAmount))
        assertEquals("You've successfully sent $1.30 USD", max.confirm()[0])
        assertEquals(0L to 3000L, Host.backend.balanceOf(uid) to Host.backend.balanceOf(jay.uid))
    }

    @Test
    fun recipientsAreValidatedBeforeTheAmountStep() {
        val kim = Peer("kim")
        val (_, main) = Wallets.start("validate@example.com", sats = 9000)
        val detail = Wallets.lightning(main)
        val pay = send(detail)
        pay.type(R.id.addressET, "bc1qnotanaddress")
        pay.tap(R.id.btnNextStep1)
        // An invalid address is refused with a toast. The sheet stays on step 1 with Next enabled
        // and labelled Next again.
        Host.waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "Please enter a valid LNBC or BTC address." }
        assertTrue(pay.shown(R.id.layoutStep1) && !pay.shown(R.id.layoutStep2))
        assertTrue(pay.v(R.id.btnNextStep1).isEnabled && pay.text(R.id.btnNextStep1) == "Next")

        pay.type(R.id.addressET, "nobody@payhost.example")
        pay.tap(R.id.btnNextStep1)
        // An unknown Lightning address opens a dialog and leaves Next enabled.
        Host.waitFor("dialog") { "Lightning Address Invalid!" in Wallets.dialog() }
        assertTrue(Wallets.dialog().contains("Lightning address not found") && pay.v(R.id.btnNextStep1).isEnabled)
        pay.tap(R.id.exit)

        val invoice = kim.invoice(3000)
        // A lightning: prefix and upper case are both accepted. The 3000-sat invoice shows as
        // $1.30 and is paid in full.
        val upper = sendTo(detail, "LIGHTNING:" + invoice.uppercase())
        assertEquals("$1.30", upper.text(R.id.txtReceiveAmount))
        assertEquals("You've successfully sent $1.30 USD", upper.confirm()[0])
        assertEquals(3000, Host.backend.balanceOf(kim.uid))
    }

    @Test
    fun pendingInvoicesCountDownToTheirExpiry() {
        val (_, main) = Wallets.start("expiry@example.com", sats = 100)
        val detail = Wallets.lightning(main)
        // Creation times are written as ISO 8601 in UTC.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Builds a pending credit item created minutesAgo minutes back, clicks its row in a
        // separate adapter, and returns the detail sheet after Host.later(1).
        fun open(minutesAgo: Int): PaymentDetailFragment {
            val item = PaymentItem("p$minutesAgo", "lnbc1pending", 0.0001, "LIGHTNING", "", "PENDING",
                iso.format(Date(System.currentTimeMillis() - minutesAgo * 60_000L)), null, "credit", true, "$4.32")
            Wallets.row(RecyclerView(detail).apply { adapter = paymentsAdapter(arrayListOf(item), "", detail, detail.supportFragmentManager) { _, _ -> } }, 0).performClick()
            return Wallets.sheet(detail, PaymentDetailFragment::class.java).also { Host.later(1) }
        }
        val fresh = open(30)
        // Created 30 minutes ago, the invoice has just under 30 minutes left, so the countdown
        // starts with 29 minutes, and the invoice can still be cancelled.
        assertTrue(fresh.text(R.id.txtPaymentPaidIn).startsWith("29 minutes and"))
        assertTrue(fresh.shown(R.id.btnCancelPayment))
        val old = open(61)
        // Created 61 minutes ago, the invoice is past the hour that the countdown runs from, so
        // the label reads EXPIRED and the pay section is hidden.
        assertTrue(old.shown(R.id.txtPaymentPaidIn) && old.text(R.id.txtPaymentPaidIn) == "EXPIRED" && !old.shown(R.id.layoutPaymentNeedPay))
    }
}
