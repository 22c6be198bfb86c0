/*
 * Tests the prepaid card part of the US Shop tab: the identity step before a card can be made, the
 * purchase sheet and its deposit invoice, the expiry countdown, paying through an outside app, and
 * listing, renewing and combining cards. provedUser signs in a US account and completes its phone
 * proof by following the SMS link the backend records. purchaseSheet walks from the card page to a
 * priced sheet, and proceed confirms it and accepts the dialog until the deposit invoice shows.
 * install registers a package with a launcher activity in Robolectric's package manager, which
 * decides which outside app a button opens.
 */
package io.qualedor.shop

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.models.AccountViewModel
import io.qualedor.ui.MainActivity
import io.qualedor.ui.home.details.activity_visa_detail
import io.qualedor.ui.shop.activity_download_strike
import io.qualedor.ui.shop.visa.CardTransactionDetailFragment
import io.qualedor.ui.shop.visa.CombineBalanceFragment
import io.qualedor.ui.shop.visa.PurchaseVisaFragment
import io.qualedor.ui.shop.visa.VisaCardsFragment
import io.qualedor.ui.shop.visa.activity_purchase_visa
import io.qualedor.ui.shop.visa.activity_visa_card_detail
import io.qualedor.ui.verification.VerificationFragment
import io.qualedor.wallet.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/**
 * Robolectric gives the package manager, clipboard and started intents that the tests inspect.
 */
@RunWith(RobolectricTestRunner::class)
class PrepaidCardsTest {
    @Before fun setUp() = Shop.prepare()
    @After fun tearDown() = Host.finish()

    /** A US account that has also proved its number (the SMS link that activity_confirm_identity sends). */
    private fun provedUser(email: String, phone: String): Pair<String, MainActivity> {
        val uid = Shop.usUser(email, phone = phone)
        val main = Host.startSignedIn()
        // The auth-url call makes the backend send an SMS link to the number, and following that
        // link completes the proof. Both happen after the app has started.
        Host.api("POST", "api/v1/auth/auth-url", Shop.appToken(), mapOf("consent" to true, "consentStatus" to "optedIn", "phoneNumber" to phone))
        Host.backend.followLink(Host.backend.lastSmsLink(phone))
        return uid to main
    }

    private fun cardPage(main: MainActivity): activity_visa_detail {
        // visaDebit on the main screen opens the card page.
        main.findViewById<View>(R.id.visaDebit).performClick()
        return Host.next(main) as activity_visa_detail
    }

    /** Card page -> create card -> amount -> Review -> the purchase sheet. */
    private fun purchaseSheet(main: MainActivity, digits: String): PurchaseVisaFragment {
        val page = cardPage(main)
        page.binding.btnCreateNewCard.performClick()
        var purchase: android.app.Activity? = null
        // The purchase screen starts only after the account's checks pass, so the test waits for
        // it.
        Host.waitFor("purchase screen") { purchase = Host.next(page); purchase != null }
        val screen = purchase as activity_purchase_visa
        Shop.keys(screen.binding.numPad, digits)
        screen.binding.btnReview.performClick()
        Host.idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<PurchaseVisaFragment>().single()
        // The sheet is ready once a line starting with "Available:" is shown.
        Host.waitFor("balance") { Shop.shown(sheet.requireView()).any { it.startsWith("Available:") } }
        return sheet
    }

    private fun proceed(sheet: View) {
        // Confirm opens an AlertDialog whose positive button must be pressed before the deposit
        // invoice is requested.
        sheet.findViewById<View>(R.id.btnConfirm).performClick()
        Host.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitFor("deposit invoice") { sheet.findViewById<View>(R.id.layoutWaitingForPayment).isShown }
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Another screen refreshes the session: the backend drops the access token it replaces. */
    private fun refreshElsewhere() {
        // The call goes straight to the backend with HttpURLConnection, bypassing the app's own
        // client. It sends the app's access token and the refresh token held in AccountViewModel,
        // and must get a 200.
        val c = URL(Host.backend.url() + "api/v1/session/refresh").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("Authorization", "Bearer " + Shop.appToken())
        c.setRequestProperty("X-Authorization", "Bearer " + AccountViewModel.refreshToken)
        assertEquals(200, c.responseCode)
    }

    private fun install(pkg: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        // installPackage alone only makes the package known. The resolve info for a launcher MAIN
        // intent gives it an entry activity the app can start.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
    }

    @Test
    fun createCardFromTheCardPage() {
        Shop.usUser("kyc@shop.example")
        val page = cardPage(Host.startSignedIn())
        assertEquals("Prepaid Cards", page.binding.barTitle.text.toString())
        page.binding.btnCreateNewCard.performClick()
        // Without the phone proof, creating a card opens the identity form rather than the
        // purchase screen.
        Host.waitFor("identity form") { page.supportFragmentManager.fragments.any { it is VerificationFragment } }
        // rebuilt by the system, the form is back
        Wallets.sheet(Host.restore(page), VerificationFragment::class.java)
        page.finish()

        val (_, main) = provedUser("proved@shop.example", "+15550000101")
        val proved = cardPage(main)
        proved.binding.btnCreateNewCard.performClick()
        // After the proof, the same button opens the purchase screen.
        Host.waitFor("purchase screen") { Host.next(proved) is activity_purchase_visa }
    }

    @Test
    fun buyAPrepaidCard() {
        val (uid, main) = provedUser("prepaid@shop.example", "+15550000102")
        // With this package installed, the add-to-wallet button can launch it.
        install("com.google.android.apps.walletnfcrel")
        val purchase = purchaseSheet(main, "2000")
        val sheet = purchase.requireView()
        assertEquals("Pay $20.00", text(sheet, R.id.btnConfirm))
        sheet.findViewById<View>(R.id.sparkRB).performClick()
        proceed(sheet)
        val invoice = text(sheet, R.id.lnbcAddressUrl)
        // Right after the invoice is made, under an hour is left, so the text starts with "59
        // minutes and".
        Host.waitFor("countdown") { text(sheet, R.id.txtPaymentPaidIn).startsWith("59 minutes and") } // 1 h from Remote Config

        Host.later(5)
        Host.idle()
        // After five steps the sheet has polled but still waits, since nothing is paid yet.
        assertTrue(sheet.findViewById<View>(R.id.layoutWaitingForPayment).isShown) // polled, not paid yet
        refreshElsewhere() // the token the poll holds is no longer valid
        Host.backend.payInvoice(null, invoice)
        // Every round moves time one step so another poll runs. The card shows only after a poll
        // made after the token was replaced.
        Host.waitFor("card") { Host.later(1); sheet.findViewById<View>(R.id.layoutPaid).isShown }
        val card = Host.backend.cardsOf(uid).single()
        assertEquals("20.00", card["balance"])
        // The number is shown in groups of four, and the expiry in pairs joined by "/", so "1230"
        // would read "12/30".
        assertEquals((card["pan"] as String).chunked(4).joinToString(" "), text(sheet, R.id.cardNumberTV))
        assertEquals(card["cvv"], text(sheet, R.id.cvvTV))
        assertEquals((card["exp"] as String).chunked(2).joinToString("/"), text(sheet, R.id.expTV))

        sheet.findViewById<View>(R.id.btnAddToGooglePay).performClick()
        // The button copies the full card number and then starts the wallet package.
        assertEquals("Visa card number copied to clipboard.", ShadowToast.getTextOfLatestToast())
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(card["pan"], clip.getItemAt(0).text)
        assertEquals("com.google.android.apps.walletnfcrel", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.`package`)
        // rebuilt by the system, the sheet is back for the same amount
        assertEquals("Pay $20.00", text(Wallets.sheet(Host.restore(purchase.requireActivity()), PurchaseVisaFragment::class.java).requireView(), R.id.btnConfirm))
    }

    @Test
    fun countdownAndStrikeChoice() {
        val (_, main) = provedUser("strike@shop.example", "+15550000103")
        val purchase = purchaseSheet(main, "1000")
        val sheet = purchase.requireView()
        fun countdown(ms: Long): String {
            // The sheet shows the time from now until the given moment. The extra 500 ms keeps
            // whole seconds steady: 3_725_500 ms is 1 h 2 min 5.5 s and reads "5 seconds".
            purchase.updateTime(Calendar.getInstance().apply { timeInMillis += ms })
            return text(sheet, R.id.txtPaymentPaidIn)
        }
        assertEquals("1 hour 2 minutes and 5 seconds", countdown(3_725_500))
        // 7_260_500 ms is 2 h 1 min 0.5 s. "minute" is singular for 1, and zero seconds are still
        // shown.
        assertEquals("2 hours 1 minute and 0 seconds", countdown(7_260_500))
        // Under a minute only the seconds show. Any past moment reads "EXPIRED".
        assertEquals("59 seconds", countdown(59_500))
        assertEquals("EXPIRED", countdown(-1000))

        sheet.findViewById<View>(R.id.strikeRB).performClick()
        assertEquals("Pay $10.00 with Strike", text(sheet, R.id.btnConfirm))
        proceed(sheet)
        val screen = purchase.requireActivity()
        // With the outside app not installed, proceeding starts the download screen instead.
        assertEquals(activity_download_strike::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        purchase.dismiss()
        Host.idle()

        install("zapsolutions.strike")
        val again = purchaseSheet(main, "1000")
        again.requireView().findViewById<View>(R.id.strikeRB).performClick()
        proceed(again.requireView())
        val opened = shadowOf(again.requireActivity()).nextStartedActivity
        // Once the package is installed, the invoice opens with the app's scheme, then
        // "lightning:", then the lowercased invoice.
        assertEquals("strike:lightning:" + text(again.requireView(), R.id.lnbcAddressUrl).lowercase(), opened.dataString)
    }

    @Test
    fun listRenewAndCombineCards() {
        val (uid, main) = provedUser("cards@shop.example", "+15550000104")
        // Two cards are bought through the backend, and the pull to refresh loads them into the
        // list.
        Shop.buyPrepaidCard(Shop.appToken(), "20")
        Shop.buyPrepaidCard(Shop.appToken(), "7.50")
        val cards = Host.backend.cardsOf(uid)
        val page = cardPage(main)
        Host.pull(page.binding.pullToRefresh)
        // The lambda finds whichever resumed fragment currently holds visaCardsRV.
        val list = { page.supportFragmentManager.fragments.first { it.isResumed && it.view?.findViewById<View>(R.id.visaCardsRV) != null }.requireView().findViewById<RecyclerView>(R.id.visaCardsRV) }
        // A card row shows "** " plus the last four digits of its number.
        val first = "** " + (cards[0]["pan"] as String).takeLast(4)
        Host.waitFor("cards") { first in Host.screen(page) }
        assertTrue(Host.screen(page).containsAll(listOf("Active cards", "$20.00", "** " + (cards[1]["pan"] as String).takeLast(4), "$7.50")))

        Shop.tapRow(list(), first)
        val detail = Host.next(page) as activity_visa_card_detail
        // The detail must show the creation transaction, the grouped number, the CVV and the
        // balance of the first card.
        Host.waitFor("card and transactions") { Host.screen(detail).containsAll(listOf("Card Created", "Card " + (cards[0]["pan"] as String).takeLast(4),
            (cards[0]["pan"] as String).chunked(4).joinToString(" "), cards[0]["cvv"], "$20.00")) }

        val expiry = cards[0]["expiration"]
        detail.findViewById<View>(R.id.goToRenewCard).performClick()
        Host.waitFor("renewed") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Card ${(cards[0]["pan"] as String).takeLast(4)} has been successfully renewed." in Shop.shown(ShadowDialog.getLatestDialog().window!!.decorView))
        // Renewing must change the stored expiration, not only show the dialog.
        assertNotEquals(expiry, Host.backend.cardsOf(uid)[0]["expiration"])

        Shop.tapRow(detail.findViewById(R.id.visaCardsRV), "Card Created")
        Wallets.sheet(detail, CardTransactionDetailFragment::class.java)
        detail.findViewById<View>(R.id.goToTransferBalance).performClick()
        Host.idle()
        // The card-choice sheet is opened from the combine sheet, so three sheets are open when
        // the activity is rebuilt.
        detail.supportFragmentManager.fragments.filterIsInstance<CombineBalanceFragment>().single().binding.btnChangeCard.performClick()
        Wallets.sheet(detail, VisaCardsFragment::class.java)
        // rebuilt by the system, the sheets are back and the cards still combine
        val rebuilt = Host.restore(detail)
        Wallets.sheet(rebuilt, CardTransactionDetailFragment::class.java)
        // The card list is dismissed after the restore so the combine sheet is on top.
        Wallets.sheet(rebuilt, VisaCardsFragment::class.java).dismiss()
        val combine = Wallets.sheet(rebuilt, CombineBalanceFragment::class.java)
        // $20.00 + $7.50 = $27.50 is offered as the combined balance.
        assertTrue("$27.50" in Shop.shown(combine.binding.root))
        combine.binding.btnCombine.performClick()
        Host.waitFor("combined") { Host.backend.cardsOf(uid).size == 3 }
        // After combining, the backend holds three cards: both sources flagged deleted 1, and the
        // new one 0 with balance 27.50.
        assertEquals(listOf(1, 1, 0), Host.backend.cardsOf(uid).map { it["deleted"] })
        assertEquals("27.50", Host.backend.cardsOf(uid)[2]["balance"])
        // The success layout replaces the combine layout once the answer arrives.
        Host.waitFor("combine answer") { combine.binding.layoutSuccess.visibility == View.VISIBLE }
        assertEquals(View.GONE, combine.binding.layoutCombine.visibility)
        assertTrue(combine.binding.btnClose.isShown)
        combine.binding.btnClose.performClick()
        Host.idle()
        // Close removes the combine sheet from the rebuilt activity.
        assertTrue(rebuilt.supportFragmentManager.fragments.none { it is CombineBalanceFragment })
    }
}
