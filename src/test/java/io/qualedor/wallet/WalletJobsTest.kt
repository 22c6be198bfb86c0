/*
 * Runs each wallet job end to end under Robolectric as a user signed in through Wallets.start,
 * driving taps, keypad input and bottom sheets, and then checking both the screen text and the
 * test backend's balances and payment statuses. Money is moved outside the UI through Host.backend
 * and Host.api (deposits, peer payments, invoice payments), and the screens are then refreshed or
 * polled with Host.waitFor until they show the new state. Several tests end by rebuilding an
 * activity with Host.restore and checking that the same sheet is found again on the rebuilt
 * activity. fund() is shared by the add-money and withdraw tests and opens the add-money sheet
 * from the home promotions list.
 */
package io.qualedor.wallet

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.models.WalletViewModel
import io.qualedor.ui.cash.ChooseBankFragment
import io.qualedor.ui.cash.activity_spark_cash_webview
import io.qualedor.ui.home.PendingFragment
import io.qualedor.ui.home.details.activity_lightning_detail
import io.qualedor.ui.home.details.activity_my_giftcards
import io.qualedor.ui.home.details.activity_spark_cash
import io.qualedor.ui.home.details.activity_spark_rewards_detail
import io.qualedor.ui.home.details.activity_visa_detail
import io.qualedor.ui.home.payment.AllTransactionsFragment
import io.qualedor.ui.home.payment.BitcoinFragment
import io.qualedor.ui.home.payment.BitcoinQrFragment
import io.qualedor.ui.home.payment.LightningFragment
import io.qualedor.ui.home.payment.PayFragment
import io.qualedor.ui.home.payment.PaymentDetailFragment
import io.qualedor.ui.home.payment.RequestPaymentFragment
import io.qualedor.ui.home.payment.fund.FundFragment
import io.qualedor.ui.home.payment.fund.LightningWalletsFragment
import io.qualedor.ui.home.payment.fund.ReceiveFromFriendFragment
import io.qualedor.ui.home.payment.fund.WalletFundFragment
import io.qualedor.ui.home.payment.fund.WithdrawFragment
import io.qualedor.ui.home.payment.fund.activity_fund_wallet_partner
import io.qualedor.ui.profile.invite.activity_invite
import io.qualedor.ui.web.activity_web_verify_id
import io.qualedor.utils.promoAdapter
import io.qualedor.wallet.Wallets.Peer
import io.qualedor.wallet.Wallets.keys
import io.qualedor.wallet.Wallets.shown
import io.qualedor.wallet.Wallets.tap
import io.qualedor.wallet.Wallets.text
import io.qualedor.wallet.Wallets.type
import io.qualedor.wallet.Wallets.v
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One test a wallet job, each from the launcher as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /**
     * findViewById returns null when the view is missing, so a later click or isShown on the
     * result throws rather than quietly passing.
     */
    private fun id(main: android.app.Activity, name: Int) = main.findViewById<View>(name)

    @Test
    fun homeShowsBalancesMessageAndPromotionsAndEachTileOpensItsScreen() {
        val (uid, main) = Wallets.start("home@example.com", usPhone = "+15555550101")
        // The wait asks for both "0" (the balance) and "Add money" (a promotion), so neither the
        // balance nor the promotions are read before they load.
        Host.waitFor("balance and promotions") { Host.screen(main).containsAll(listOf("0", "Add money")) }
        val screen = Host.screen(main)
        assertTrue(screen.containsAll(listOf("0", "Network fees are high", "On-chain withdrawals may take longer than usual.",
            "Invite friends", "Your Lightning wallet")))
        assertTrue("Add a profile picture" !in screen && "Scheduled maintenance" !in screen && "Buy gift cards with Strike!" !in screen)
        // The Lightning details button stays hidden at a zero balance; it must appear after the
        // deposit and refresh further down.
        assertTrue(!id(main, R.id.btnLightningWalletDetails).isShown)

        id(main, R.id.errorCard).performClick()
        assertEquals("https://status.wallet-backend.example/", Wallets.started(main).dataString)
        // Each tile must start an explicit intent whose component is the expected detail screen;
        // component!! throws if the tile starts an implicit intent instead.
        for ((tile, screenCls) in listOf(R.id.visaDebit to activity_visa_detail::class, R.id.sparkRewards to activity_spark_rewards_detail::class,
                R.id.myGiftCards to activity_my_giftcards::class, R.id.layoutBalance to activity_spark_cash::class)) {
            id(main, tile).performClick()
            assertEquals(screenCls.java.name, Wallets.started(main).component!!.className)
        }
        val promos = (id(main, R.id.promotionsRV) as RecyclerView).adapter as promoAdapter
        // Finds the row by title in the adapter's own list, so the test does not depend on the
        // order of the promotions.
        fun promo(title: String) = Wallets.row(id(main, R.id.promotionsRV), promos.promoItems.indexOfFirst { it.title == title }).performClick()
        promo("Invite friends")
        assertEquals(activity_invite::class.java.name, Wallets.started(main).component!!.className)
        promo("Your Lightning wallet")
        assertEquals(activity_lightning_detail::class.java.name, Wallets.started(main).component!!.className)
        promo("Add money")
        // Unlike the other promotions, "Add money" opens a bottom sheet on the home screen, not a
        // new activity.
        Wallets.sheet(main, FundFragment::class.java)

        Host.backend.depositToAddress(Host.backend.accountInfo(uid)["btcDepositAddress"] as String, 4000)
        val pull = id(main, R.id.pullToRefresh) as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The wait holds until the new balance has revealed the details button and the refresh
        // spinner has stopped.
        Host.waitFor("balance after refresh") { id(main, R.id.btnLightningWalletDetails).isShown && !pull.isRefreshing }
        promo("Shop with sats")
        // getIntExtra falls back to 0, so the assertion needs the extra to be set to 2 explicitly.
        assertEquals(2, Wallets.started(main).getIntExtra("bottomBarPosition", 0))
    }

    @Test
    fun lightningBalanceShowsTheSatsOnTheWallet() {
        val (uid, main) = Wallets.start("balance@example.com", sats = 12345)
        val detail = Wallets.lightning(main)
        Host.waitFor("balance") { "12345" in Host.screen(detail) }
        assertTrue(Host.screen(detail).containsAll(listOf("Bitcoin Lightning", "12345", "SATS")))
        Host.backend.depositToAddress(Host.backend.accountInfo(uid)["btcDepositAddress"] as String, 655)
        Host.pull(detail.findViewById(R.id.pullToRefresh))
        // 12345 sats at the start plus the 655-sat deposit gives the 13000 the pulled screen must
        // show.
        Host.waitFor("balance after a pull") { "13000" in Host.screen(detail) }
    }

    @Test
    fun sendPaysAnotherAccountsLightningInvoice() {
        val bob = Peer("bob")
        val (uid, main) = Wallets.start("send@example.com", sats = 20000)
        // The peer issues a 5000-sat invoice with a memo; the sender pastes it as the address in
        // step one.
        val invoice = bob.invoice(5000, "Pizza")
        val detail = Wallets.lightning(main)
        detail.findViewById<View>(R.id.btnSend).performClick()
        val pay = Wallets.sheet(detail, PayFragment::class.java)
        pay.type(R.id.addressET, invoice)
        pay.tap(R.id.btnNextStep1)
        Host.waitFor("amount step") { pay.shown(R.id.layoutStep2) }
        // The amount step must show the invoice's fixed amount converted to dollars before
        // anything is confirmed.
        assertEquals("$2.16", pay.text(R.id.txtReceiveAmount))
        pay.tap(R.id.btnNextStep2)
        pay.tap(R.id.btnConfirm)
        Host.waitFor("success") { pay.shown(R.id.layoutPaymentSuccess) }
        assertEquals("You've successfully sent $2.16 USD", pay.text(R.id.txtAmountSent))
        assertEquals(5000, Host.backend.balanceOf(bob.uid))
        // 20000 − 5000 = 15000: the sender's backend balance drops by exactly the invoice amount,
        // and the peer's rises by the same.
        assertEquals(15000, Host.backend.balanceOf(uid))
        Host.later(1)
        // rebuilt by the system, the sheet is back
        Wallets.sheet(Host.restore(detail), PayFragment::class.java)
        // Close is tapped on the sheet from before the restore; the detail screen must then show
        // 15000 with its refresh spinner stopped.
        pay.tap(R.id.btnClose)
        Host.waitFor("balance after the send") { "15000" in Host.screen(detail) && !(detail.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)).isRefreshing }
    }

    @Test
    fun requestShowsAnInvoiceThatTurnsPaidWhenAnotherAccountPaysIt() {
        val carol = Peer("carol", sats = 50000)
        val (uid, main) = Wallets.start("request@example.com", sats = 1000)
        val req = Wallets.lightning(main).let { it.findViewById<View>(R.id.btnRequest).performClick(); Wallets.sheet(it, RequestPaymentFragment::class.java) }
        req.type(R.id.notesET, "Lunch")
        req.tap(R.id.btnNextStep1)
        // Keyed digits are read as cents: "250" is confirmed as $2.50 below, and "500" as $5.00 in
        // the add-money test.
        req.keys("250")
        // 0.00005785 BTC is 5785 sats, which is exactly what the receiver gains once the invoice
        // is paid.
        assertEquals("0.00005785 BTC", req.text(R.id.txtConversionAmount))
        req.tap(R.id.btnNextStep2)
        assertEquals("$2.50", req.text(R.id.txtConfirmAmount))
        req.tap(R.id.btnConfirm)
        Host.waitFor("invoice") { req.text(R.id.btcAddressUrl).startsWith("lnbc") }
        val invoice = req.text(R.id.btcAddressUrl)
        assertTrue((req.v(R.id.qrCodeIV) as ImageView).drawable != null)
        req.tap(R.id.txtCopyAddress)
        val clip = req.requireContext().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(invoice, clip.getItemAt(0).text.toString())
        req.tap(R.id.btnShareLink)
        Host.waitFor("share sheet") { shadowOf(req.requireActivity()).peekNextStartedActivity() != null }
        // The share button starts a chooser, so the real share intent is read from its
        // EXTRA_INTENT extra.
        val share = Wallets.started(req.requireActivity()).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://payhost.example/pay?invoice=$invoice", share.getStringExtra(Intent.EXTRA_TEXT))

        Host.later(5)
        // After Host.later(5) the expiry countdown must read from 59 minutes, so the timer has
        // started ticking.
        Host.waitFor("countdown") { req.text(R.id.txtPaymentPaidIn).startsWith("59 minutes and") }
        assertEquals("PAID", Host.backend.payInvoice(carol.uid, invoice)["status"])
        Host.later(5)
        Host.waitFor("paid") { req.shown(R.id.layoutSuccess) }
        assertEquals("You've successfully been sent $2.50", req.text(R.id.txtAmountSent))
        // 1000 sats at the start plus the 5785 sats requested.
        assertEquals(1000 + 5785, Host.backend.balanceOf(uid))
        // rebuilt by the system, the sheet is back
        Wallets.sheet(Host.restore(req.requireActivity()), RequestPaymentFragment::class.java)
    }

    @Test
    fun receiveShowsTheLightningAndOnChainAddresses() {
        // The username passed here becomes the local part of the Lightning address checked below.
        val (uid, main) = Wallets.start("receive@example.com", sats = 100, username = "dana")
        val qr = Wallets.lightning(main).let { it.findViewById<View>(R.id.btnReceive).performClick(); Wallets.sheet(it, BitcoinQrFragment::class.java) }
        // single() throws unless the sheet holds exactly one fragment of each tab type.
        val ln = qr.childFragmentManager.fragments.filterIsInstance<LightningFragment>().single()
        val chain = qr.childFragmentManager.fragments.filterIsInstance<BitcoinFragment>().single()
        assertEquals("dana@payhost.example", ln.text(R.id.lightningAddressTV))
        assertEquals(WalletViewModel.lnurl, ln.text(R.id.btcAddressUrl))
        assertEquals(Host.backend.accountInfo(uid)["btcDepositAddress"], chain.text(R.id.btcAddressUrl))
        assertTrue(Wallets.texts(qr.requireView()).containsAll(listOf("Lightning", "On-Chain")))
        assertTrue(listOf(ln, chain).all { (it.v(R.id.qrCodeIV) as ImageView).drawable != null })
        // rebuilt by the system, the sheet shows both tabs again
        val rebuilt = Wallets.sheet(Host.restore(qr.requireActivity()), BitcoinQrFragment::class.java).childFragmentManager.fragments
        assertEquals("dana@payhost.example", rebuilt.filterIsInstance<LightningFragment>().single().text(R.id.lightningAddressTV))
        assertEquals(chain.text(R.id.btcAddressUrl), rebuilt.filterIsInstance<BitcoinFragment>().single().text(R.id.btcAddressUrl))

        val erin = Peer("erin", sats = 5000)
        Host.api("POST", "api/v1/wallet/lnurl/pay", erin.token, mapOf("lnurl" to ln.text(R.id.lightningAddressTV), "amount" to "1000000"))
        Host.backend.depositToAddress(chain.text(R.id.btcAddressUrl), 2000)
        // The lnurl payment is sent with amount "1000000", and the assertion expects it to credit
        // 1000 sats; together with the 100 sats at the start and the 2000-sat on-chain deposit,
        // that makes the sum.
        assertEquals(100 + 1000 + 2000, Host.backend.balanceOf(uid))
    }

    /**
     * Waits for the promotions to load, then opens the add-money sheet by the row whose action is
     * "buybitcoin", so the row's title can change without breaking the test.
     */
    private fun fund(main: io.qualedor.ui.MainActivity): FundFragment {
        Host.waitFor("promotions") { "Add money" in Host.screen(main) }
        val promos = (id(main, R.id.promotionsRV) as RecyclerView).adapter as promoAdapter
        Wallets.row(id(main, R.id.promotionsRV), promos.promoItems.indexOfFirst { it.action == "buybitcoin" }).performClick()
        return Wallets.sheet(main, FundFragment::class.java)
    }

    @Test
    fun addMoneyFromPartnerAnotherWalletOrAFriend() {
        val (uid, main) = Wallets.start("fund@example.com", usPhone = "+15555550102")
        val fund = fund(main)
        fund.tap(R.id.goToPartner)
        val partner = Host.next(main) as activity_fund_wallet_partner
        partner.findViewById<View>(R.id.goToRamp).performClick()
        Host.waitFor("partner page") { shadowOf(partner).peekNextStartedActivity() != null }
        Host.backend.followLink(Wallets.started(partner).dataString!!)
        // Following the partner link on the backend credits the account; later sums build on this
        // 23142.
        assertEquals(23142, Host.backend.balanceOf(uid))

        fund.tap(R.id.goToTransferWallet)
        val transfer = Wallets.sheet(main, WalletFundFragment::class.java)
        // The assertion expects "9c" to leave the amount at $0.00 before "500" is keyed.
        transfer.keys("9c")
        assertEquals("$0.00", transfer.text(R.id.txtReceiveAmount))
        transfer.keys("500")
        transfer.tap(R.id.btnNextStep1)
        assertEquals("$5.00", transfer.text(R.id.txtFundAmount))
        transfer.tap(R.id.btnConfirmDeposit)
        Host.waitFor("invoice") { transfer.text(R.id.btcAddressUrl).startsWith("lnbc") }
        val invoice = transfer.text(R.id.btcAddressUrl)
        // Confirming the deposit must hand the invoice to an outside wallet as a lightning: URI.
        assertEquals("lightning:$invoice", Wallets.started(main).dataString)
        // A null payer settles the invoice from outside any test account.
        Host.backend.payInvoice(null, invoice)
        Host.later(5)
        Host.waitFor("deposited") { transfer.shown(R.id.layoutSuccess) }
        assertEquals("You've deposited $5.00 from Lightning wallet", transfer.text(R.id.txtAmountSent))
        // The paid $5.00 deposit adds 11571 sats on top of the partner balance.
        assertEquals(23142 + 11571, Host.backend.balanceOf(uid))

        transfer.tap(R.id.btnClose)
        fund.tap(R.id.goToTransferWallet)
        val second = Wallets.sheet(main, WalletFundFragment::class.java)
        second.keys("100")
        second.tap(R.id.btnNextStep1)
        second.tap(R.id.btnConfirmDeposit)
        Host.waitFor("invoice") { second.text(R.id.btcAddressUrl).startsWith("lnbc") }
        second.tap(R.id.btnCancel)
        Host.waitFor("canceled") { "Payment Canceled" in Wallets.dialog() }
        // first throws if no payment has this invoice as its address; the cancelled invoice must
        // be recorded as CANCELED, not just dismissed on screen.
        assertEquals("CANCELED", Host.backend.paymentsOf(uid).first { it["address"] == second.text(R.id.btcAddressUrl) }["status"])

        fund.tap(R.id.goToReceiveBitcoin)
        val friend = Wallets.sheet(main, ReceiveFromFriendFragment::class.java)
        // The friend sheet must show the same on-chain deposit address the backend holds for the
        // account.
        Host.waitFor("address") { friend.text(R.id.btcAddressUrl) == Host.backend.accountInfo(uid)["btcDepositAddress"] }
        assertTrue((friend.v(R.id.qrCodeIV) as ImageView).drawable != null)

        fund.tap(R.id.goToTransferWallet)
        Wallets.sheet(main, WalletFundFragment::class.java).tap(R.id.btnChangeWallet)
        Wallets.sheet(main, LightningWalletsFragment::class.java)
        // rebuilt by the system, the sheets are back
        val rebuilt = Host.restore(main)
        Wallets.sheet(rebuilt, WalletFundFragment::class.java)
        Wallets.sheet(rebuilt, LightningWalletsFragment::class.java)
        // the wallet list closed with back leaves the manager
        Host.later(1)
        val list = Wallets.sheet(main, LightningWalletsFragment::class.java)
        // cancel() acts like the back button on the sheet's dialog; Host.idle lets the fragment
        // transaction run before the manager is checked.
        list.dialog!!.cancel()
        Host.idle()
        assertFalse(main.supportFragmentManager.fragments.contains(list))
    }

    @Test
    fun withdrawOpensTheRampPage() {
        val (_, main) = Wallets.start("withdraw@example.com", usPhone = "+15555550103")
        // Tapping the first step of the add-money sheet opens the withdraw sheet on top of it.
        fund(main).tap(R.id.layoutStep1)
        Wallets.sheet(main, WithdrawFragment::class.java)
        // rebuilt by the system, both sheets are back and still work
        val rebuilt = Host.restore(main)
        Wallets.sheet(rebuilt, FundFragment::class.java)
        Wallets.sheet(rebuilt, WithdrawFragment::class.java).tap(R.id.goToRamp)
        val page = Host.next(rebuilt) as activity_web_verify_id
        assertEquals("Withdraw Bitcoin", page.findViewById<android.widget.TextView>(R.id.barTitle).text.toString())
        // Only the start of the loaded URL is checked, so the page must open in the off-ramp flow
        // whatever parameters follow.
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl.startsWith("https://buy.ramp.network/?defaultFlow=OFFRAMP"))
    }

    @Test
    fun historyListsPaymentsAndTheDetailSheetActsOnThem() {
        val (uid, main) = Wallets.start("history@example.com", sats = 30000)
        val token = Wallets.token()
        // An empty sats amount with usdAmount "1.00" creates an open payment request; its id and
        // invoice are used to find it again below.
        val pending = Host.api("POST", "api/v1/wallet/createInvoice", token, mapOf("usdAmount" to "1.00", "amount" to "", "description" to "Tea"))
        Host.api("POST", "api/v1/wallet/payment", token, mapOf("address" to "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4", "currency" to "BTC", "amount" to "0.0001"))
        val detail = Wallets.lightning(main)
        detail.findViewById<View>(R.id.layoutBalance).performClick()
        val all = Wallets.sheet(detail, AllTransactionsFragment::class.java)
        // The three rows are the API-made request and on-chain send plus the funding received at
        // sign-up; the assertion fixes their order as sent, request, received.
        Host.waitFor("list") { (all.v(R.id.paymentsRV) as RecyclerView).adapter?.itemCount == 3 }
        val rows = (0..2).map { Wallets.row(all.v(R.id.paymentsRV), it) }
        assertEquals(listOf("Payment Sent", "Payment Request", "Payment Received"), rows.map { (it.v(R.id.txtName) as android.widget.TextView).text.toString() })

        // Row 1 is the open request, so its detail sheet shows the countdown and the cancel
        // button.
        rows[1].performClick()
        val sheet = Wallets.sheet(detail, PaymentDetailFragment::class.java)
        Host.later(1)
        assertTrue(sheet.text(R.id.txtPaymentPaidIn).startsWith("59 minutes and"))
        sheet.tap(R.id.txtShareLink)
        Host.waitFor("share sheet") { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals("https://payhost.example/pay?invoice=${pending["invoice"]}",
            Wallets.started(detail).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        sheet.tap(R.id.btnCancelPayment)
        Host.waitFor("canceled") { "Payment Canceled" in Wallets.dialog() }
        assertEquals("CANCELED", Host.backend.paymentsOf(uid).first { it["id"] == pending["id"] }["status"])

        rows[0].performClick()
        val sent = Wallets.sheet(detail, PaymentDetailFragment::class.java)
        // A sent on-chain payment offers the block-explorer link and no cancel button.
        assertTrue(sent.shown(R.id.btnViewOnBlockchain) && !sent.shown(R.id.btnCancelPayment))
        sent.tap(R.id.btnViewOnBlockchain)
        // The first payment in the backend list is taken as the sent one; its transaction id must
        // appear in the explorer URL.
        val txId = Host.backend.paymentsOf(uid)[0]["transactionId"]
        assertEquals("https://blockchair.com/bitcoin/transaction/$txId", Wallets.started(detail).dataString)
        // rebuilt by the system, the sheet shows the same payment
        assertTrue(Wallets.sheet(Host.restore(detail), PaymentDetailFragment::class.java).shown(R.id.btnViewOnBlockchain))
    }

    @Test
    fun sparkCashShowsBalancePendingDepositsAndTheBankDepositPage() {
        val (uid, main) = Wallets.start("cash@example.com")
        // Two deposits of 45.00 and 20.50 are pending, so the cash screen must show $65.50 in
        // pending deposits while the balance is still $0.00.
        Host.backend.sparkCashDeposit(uid, 45.0, "Checking ...1234")
        Host.backend.sparkCashDeposit(uid, 20.5, "Checking ...1234")
        Host.api("POST", "api/v1/auth/auth-url", Wallets.token(), mapOf("consent" to true, "consentStatus" to "optedIn", "phoneNumber" to "+15555550104"))
        // The consent call sends a link by SMS to the phone number, and following it completes the
        // bank-auth step before the cash screen opens.
        Host.backend.followLink(Host.backend.lastSmsLink("+15555550104"))
        main.findViewById<View>(R.id.layoutBalance).performClick()
        val cash = Host.next(main) as activity_spark_cash
        Host.waitFor("pending deposits") { "$65.50" in Host.screen(cash) }
        assertTrue(Host.screen(cash).containsAll(listOf("Spark Cash", "$0.00", "Pending deposits")))
        cash.findViewById<View>(R.id.layoutPendingDeposits).performClick()
        val pending = Wallets.sheet(cash, PendingFragment::class.java)
        // Both deposits are listed in the pending sheet as a single row.
        assertEquals(1, (pending.v(R.id.paymentsRV) as RecyclerView).adapter!!.itemCount)
        pending.dismiss()

        // Settling moves the deposits into the balance: the pending panel disappears and the
        // balance becomes $65.50.
        Host.backend.sparkCashSettle(uid)
        Host.pull(cash.findViewById(R.id.pullToRefresh))
        Host.waitFor("settled deposits") { !cash.findViewById<View>(R.id.layoutPendingDeposits).isShown }
        assertEquals("$65.50", cash.findViewById<TextView>(R.id.sparkCashBalanceTV).text.toString())
        // The two settled rows are sorted before comparing, so the check does not depend on the
        // list's order.
        assertEquals(listOf("$20.50", "$45.00"), (0..1).map { Wallets.row(cash.findViewById(R.id.paymentsRV), it).findViewById<TextView>(R.id.txtAmount).text.toString() }.sorted())

        cash.findViewById<View>(R.id.btnDeposit).performClick()
        Wallets.sheet(cash, ChooseBankFragment::class.java)
        // rebuilt by the system, the sheet still works
        val rebuilt = Host.restore(cash)
        Wallets.sheet(rebuilt, ChooseBankFragment::class.java).tap(R.id.btnStart)
        val web = Host.next(rebuilt) as activity_spark_cash_webview
        Host.waitFor("deposit page") { shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        // The page must load exactly the manage-bank URL once the rebuilt sheet's start button is
        // tapped.
        assertEquals("https://cash.wallet-backend.example/manage-bank", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
