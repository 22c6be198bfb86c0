/*
 * Drives the Shop tab of an account outside the US on Robolectric. The backend creates a lightning
 * invoice for a second account. The test then hands the web page's lightning: navigation to the
 * WebView client and checks the pay sheet that opens: its paid and failed states, a second opening
 * right after a dismissal, and its return after the activity is rebuilt. Within a test, payLink
 * must come before tapLink, because only payLink selects the shop tab that loads the page and its
 * WebView client.
 */
package io.qualedor.shop

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.MainActivity
import io.qualedor.ui.shop.BitrefillPayFragment
import io.qualedor.wallet.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Outside the US the Shop tab is the gift-card web shop; its lightning links are paid in a sheet. */
@RunWith(RobolectricTestRunner::class)
class BitrefillPayTest {
    @Before fun setUp() = Shop.prepare()
    @After fun tearDown() = Host.finish()

    /** An invoice of an outside shop (another account of the backend) for [usd]. */
    private fun shopInvoice(usd: String): Pair<String, String> {
        // The amount is part of the shop's email. The returned pair puts the shop's uid first, so
        // a test can check the balance that the payment should raise.
        val shop = Host.verifiedUser("webshop-$usd@shop.example")
        // The invoice is created with Shop.session() right after the shop account is made. The
        // cast fails the test at once if the answer carries no invoice string.
        return shop to Host.api("POST", "api/v1/wallet/createInvoice", Shop.session(), mapOf("usdAmount" to usd, "description" to "Gift card order"))["invoice"] as String
    }

    /** The shop page, and its navigation to lightning:[invoice] as the page's script makes it. */
    private fun payLink(main: MainActivity, invoice: String): View {
        // Choosing the tab through the bottom bar is what loads the web shop. Host.idle lets that
        // transaction run before the WebView is looked up.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_shop
        Host.idle()
        val web = main.findViewById<WebView>(R.id.webView)
        Host.waitFor("web shop") { shadowOf(web).lastLoadedUrl != null }
        // The shadow WebView only records the URL it was asked to load. So the check is on the
        // address the app builds, with lightning as the payment method.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://embed.bitrefill.example/?paymentMethod=lightning"))
        assertTrue("Gift Cards." in Shop.shown(ShadowDialog.getLatestDialog().window!!.decorView))
        // In this form of the tab, the native gift-card section stays hidden and the latest dialog
        // carries the "Gift Cards." text.
        assertFalse(main.findViewById<View>(R.id.layoutSparkGiftCards).isShown)
        return tapLink(main, invoice)
    }

    /** The page's navigation to lightning:[invoice]: the sheet that it opens. */
    private fun tapLink(main: MainActivity, invoice: String): View {
        val web = main.findViewById<WebView>(R.id.webView)
        // The request mimics the page's own link: main frame, with a user gesture, not a redirect.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("lightning:$invoice")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        }
        // A true return means the client handled the lightning: URL itself instead of letting the
        // WebView load it. That handling is what adds the pay sheet.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        Host.idle()
        // last() takes the most recently added sheet when the list holds more than one, as after
        // the dismissal in the second test.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<BitrefillPayFragment>().last().requireView()
        // The confirm layout shows only once the invoice details are in, not merely when the sheet
        // is attached.
        Host.waitFor("invoice details") { sheet.findViewById<View>(R.id.layoutConfirmPayment).isShown }
        return sheet
    }

    @Test
    fun payAnInvoiceOfTheWebShop() {
        val (shopUid, invoice) = shopInvoice("10")
        val uid = Host.verifiedUser("abroad@shop.example")
        // Only this payer gets a deposit (100_000). The payer in notEnoughInTheWallet gets none.
        Host.backend.depositToAddress(Host.backend.accountInfo(uid)["btcDepositAddress"] as String, 100_000)
        val main = Host.startSignedIn()
        val sheet = payLink(main, invoice)
        assertTrue(Shop.shown(sheet).containsAll(listOf("$10.00", "Gift card order")))
        sheet.findViewById<View>(R.id.btnConfirm).performClick()
        Host.waitFor("paid") { sheet.findViewById<View>(R.id.layoutPaymentSuccess).isShown }
        assertTrue("You've successfully sent $10.00 USD" in Shop.shown(sheet))
        // The shop gains 23142 and the payer ends at 100_000 − 23142. The payer loses exactly what
        // the shop receives.
        assertEquals(23142L, Host.backend.balanceOf(shopUid))
        assertEquals(100_000L - 23142, Host.backend.balanceOf(uid))
        // rebuilt by the system, the sheet is back with the same invoice
        val rebuilt = Wallets.sheet(Host.restore(main), BitrefillPayFragment::class.java).requireView()
        Host.waitFor("invoice details again") { "Gift card order" in Shop.shown(rebuilt) }
    }

    @Test
    fun aSheetClosedWithinASecondLetsTheNextLinkOpenAnother() {
        val (_, invoice) = shopInvoice("5")
        Host.verifiedUser("quick@shop.example")
        val main = Host.startSignedIn()
        payLink(main, invoice)
        // single() also checks that the first tap opened exactly one sheet.
        main.supportFragmentManager.fragments.filterIsInstance<BitrefillPayFragment>().single().dismiss()
        // One step of Host.later passes after the dismissal, then the same invoice is tapped
        // again. A new sheet must open and show $5.00.
        Host.later(1)
        assertTrue("$5.00" in Shop.shown(tapLink(main, invoice)))
    }

    @Test
    fun notEnoughInTheWallet() {
        val (shopUid, invoice) = shopInvoice("50")
        Host.verifiedUser("short@shop.example")
        val sheet = payLink(Host.startSignedIn(), invoice)
        // No deposit was made, so confirming the $50 invoice fails with the funds error.
        sheet.findViewById<View>(R.id.btnConfirm).performClick()
        Host.waitFor("error") { "You do not have enough funds in your account to pay this invoice." in Shop.shown(ShadowDialog.getLatestDialog().window!!.decorView) }
        // The button keeps its "Confirm" label after the error, and the shop's balance stays at 0.
        assertEquals("Confirm", (sheet.findViewById<View>(R.id.btnConfirm) as android.widget.TextView).text.toString())
        assertEquals(0L, Host.backend.balanceOf(shopUid))
    }
}
