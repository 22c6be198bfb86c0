/*
 * Exercises the US form of the Shop tab, where gift cards are native screens. It covers browsing
 * and search, the merchant keypad and fixed prices, the purchase sheet with its payment-method
 * sheet and Sparks checkbox, paying from the in-app wallet or an outside lightning wallet, the
 * purchased-card screen, and the Active and Used tabs. The helpers chain in order: detail opens a
 * merchant and types digits, review presses Review and waits until the sheet is priced, and
 * buyFromWallet runs both with the wallet method. Results are read back from the test backend and
 * from Firestore documents.
 */
package io.qualedor.shop

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.MainActivity
import io.qualedor.ui.shop.PaymentMethodsFragment
import io.qualedor.ui.shop.giftcards.ActiveGiftCardsFragment
import io.qualedor.ui.shop.giftcards.MyGiftCardDetailFragment
import io.qualedor.ui.shop.giftcards.PurchaseGiftCardFragment
import io.qualedor.ui.shop.giftcards.TermsGiftCardFragment
import io.qualedor.ui.shop.giftcards.UsedGiftCardsFragment
import io.qualedor.ui.shop.giftcards.activity_giftcard_detail
import io.qualedor.ui.shop.giftcards.activity_giftcard_purchased
import io.qualedor.ui.shop.giftcards.activity_search_giftcards
import io.qualedor.ui.shop.giftcards.activity_see_all_giftcards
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
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric runs real activities, sheets and dialogs on the JVM, driven by Host's idle and later
 * calls.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardsTest {
    @Before fun setUp() = Shop.prepare()
    @After fun tearDown() = Host.finish()

    /**
     * Collects the texts of the rows the RecyclerView has attached, dropping blank ones and any
     * ending in "%". Rows that are not laid out are not counted, unlike adapter.itemCount.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).flatMap { Shop.shown(list.getChildAt(it)) }.filter { it.isNotBlank() && !it.endsWith("%") }

    /** Shop tab -> a merchant's detail screen with [digits] typed on its keypad. */
    private fun detail(main: MainActivity, merchant: String, digits: String = ""): activity_giftcard_detail {
        // Shop.openShop returns the shop's first list, and tapping the merchant's row starts the
        // detail activity.
        Shop.tapRow(Shop.openShop(main), merchant)
        val detail = Host.next(main) as activity_giftcard_detail
        // Waiting for the title makes sure the merchant has loaded before keys are typed.
        Host.waitFor("detail") { detail.binding.giftCardTitleTV.text.isNotEmpty() }
        // Digits are cents. "2500" becomes $25.00, and "1500" becomes $15.00.
        Shop.keys(detail.binding.numPad, digits)
        return detail
    }

    /** Review -> the purchase sheet once it is priced; [method] chosen in the payment-method sheet. */
    private fun review(detail: activity_giftcard_detail, method: String? = null): PurchaseGiftCardFragment {
        detail.binding.btnReview.performClick()
        Host.idle()
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<PurchaseGiftCardFragment>().single()
        // The sheet counts as priced only when its button reads "Pay …" and a payment-method label
        // is set.
        Host.waitFor("priced sheet") { sheet.binding.btnConfirm.text.startsWith("Pay") && sheet.binding.selectPaymentMethodIV.text.isNotEmpty() }
        if (method != null) {
            sheet.binding.selectPaymentMethod.performClick()
            // One step of Host.later lets the payment-method sheet appear. It is then matched by
            // its class's simple name among the detail's fragments.
            Host.later(1)
            val methods = detail.supportFragmentManager.fragments.first { it.javaClass.simpleName == "PaymentMethodsFragment" }
            // Tapping the method's row in walletsRV sets the choice on the open purchase sheet.
            Shop.tapRow(methods.requireView().findViewById(R.id.walletsRV), method)
            Host.idle()
        }
        return sheet
    }

    private fun dialogText() = Shop.shown(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun buyFromWallet(main: MainActivity, merchant: String, digits: String): activity_giftcard_purchased {
        val detail = detail(main, merchant, digits)
        review(detail, "Spark Wallet").binding.btnConfirm.performClick()
        var purchased: android.app.Activity? = null
        // The lambda stores the started activity in purchased, so the wait both polls for the
        // screen and hands it back.
        Host.waitFor("purchased screen") { purchased = Host.next(detail); purchased != null }
        return purchased as activity_giftcard_purchased
    }

    @Test
    fun browseSeeAllAndSearchTheShop() {
        Shop.usUser("browse@shop.example")
        val main = Host.startSignedIn()
        val food = Shop.openShop(main)
        Host.waitFor("rows") { food.adapter != null }
        // rows in the order of the Firestore banner lists
        assertEquals(listOf("Harbor Grill", "Bean Street Coffee", "Pizza Fiore", "Green Bowl", "Taco Lane"), rows(food))
        // This counts adapter items, so featured cards not yet laid out count too.
        assertEquals(4, main.findViewById<RecyclerView>(R.id.featuredGiftCardsRV).adapter!!.itemCount)

        main.findViewById<View>(R.id.seeAllFoodTV).performClick()
        val all = Host.next(main) as activity_see_all_giftcards
        assertEquals("Hungry?", all.findViewById<TextView>(R.id.barTitle).text.toString())
        // The "See all" screen's adapter holds 8 merchants, while rows() of the home list gave
        // five attached rows.
        assertEquals(8, all.findViewById<RecyclerView>(R.id.allGiftCardsRV).adapter!!.itemCount)

        val search = main.findViewById<EditText>(R.id.searchTI)
        // Upper case and a trailing space still match both Harbor merchants, and the category list
        // is hidden while searching.
        search.setText("HARBOR ")
        Host.idle()
        assertFalse(food.isShown)
        assertEquals(listOf("Harbor Grill", "Harbor Cruises"), rows(main.findViewById(R.id.searchGiftCardsRV)))
        // The keyboard's search action opens the results screen with the same matches in the same
        // order.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = Host.next(main) as activity_search_giftcards
        assertEquals(listOf("Harbor Grill", "Harbor Cruises"), rows(results.findViewById(R.id.giftCardsRV)))
        search.setText("")
        // Clearing the text brings the category list back.
        assertTrue(food.isShown)
    }

    @Test
    fun buyAGiftCardFromTheWallet() {
        val uid = Shop.usUser("buyer@shop.example", sats = 200_000)
        val purchased = buyFromWallet(Host.startSignedIn(), "Harbor Grill", "2500")
        val card = Host.backend.giftCardsOf(uid).single()
        assertEquals("Harbor Grill", card["merchantName"])
        // Keypad "2500" is stored on the card as 25.0 dollars.
        assertEquals(25.0, card["amount"])
        assertTrue(Host.screen(purchased).containsAll(listOf("$25.00", "Pin Code", card["pin"])))
        // Only a lower bound is checked: the balance must fall by more than 50_000 from 200_000.
        assertTrue(Host.backend.balanceOf(uid) < 200_000 - 50_000)
        // $25 at 4% is $1, and at 100 Sparks per dollar that gives 100.
        assertEquals(100L, Host.backend.sparksOf(uid)) // 4% back
    }

    @Test
    fun usePinRedeemAndShareAPurchasedCard() {
        val uid = Shop.usUser("redeem@shop.example", sats = 200_000)
        val purchased = buyFromWallet(Host.startSignedIn(), "Harbor Grill", "1000")
        val pin = Host.backend.giftCardsOf(uid).single()["pin"] as String

        purchased.binding.codeCV.performClick()
        // Tapping the code card copies only the pin, and the copy must match the pin the backend
        // stored.
        assertEquals("Pin copied to clipboard.", ShadowToast.getTextOfLatestToast())
        assertEquals(pin, purchased.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        purchased.binding.btnRedeem.performClick()
        // Redeem starts a VIEW intent. Its link is followed on the backend, and the page must
        // contain the pin.
        val redeem = shadowOf(purchased).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, redeem.action)
        assertTrue(Host.backend.followLink(redeem.dataString).contains("PIN: $pin"))

        purchased.binding.btnShare.performClick()
        // Share starts after a delay, so the test waits for a started activity. The chooser
        // carries the real intent in EXTRA_INTENT.
        Host.waitFor("share sheet") { shadowOf(purchased).peekNextStartedActivity() != null }
        val shared = shadowOf(purchased).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(Host.backend.followLink(shared.getStringExtra(Intent.EXTRA_TEXT)).contains("Harbor Grill gift card $10.00"))

        purchased.binding.btnClose.performClick()
        // Close returns to MainActivity with the Shop tab selected, not the home tab.
        val main = Host.next(purchased) as MainActivity
        assertEquals(R.id.navigation_shop, main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId)
    }

    @Test
    fun myGiftCardsMoveACardToUsed() {
        val uid = Shop.usUser("mine@shop.example", sats = 200_000)
        val main = Host.startSignedIn()
        // The card is bought through Shop.buyCard after the app has started, so My Gift Cards must
        // load it from the backend.
        Shop.buyCard(uid, Shop.appToken(), "m002", "20")
        main.findViewById<View>(R.id.myGiftCards).performClick()
        val mine = Host.next(main)!!
        val pager = mine.findViewById<ViewPager>(R.id.view_pager)
        val fragments = (mine as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // active is a lambda, so every call looks up the current fragment. The !is check keeps the
        // Used tab's fragment out in case it also matches ActiveGiftCardsFragment.
        val active = { fragments.fragments.first { it is ActiveGiftCardsFragment && it !is UsedGiftCardsFragment }.requireView().findViewById<RecyclerView>(R.id.giftCardsRV) }
        Host.waitFor("active cards") { "Bean Street Coffee" in Host.screen(mine) }
        assertTrue(Host.screen(mine).containsAll(listOf("Active", "Used", "$20.00", "Mark as used")))
        assertFalse("Mark as active" in Host.screen(mine))

        active().getChildAt(0).findViewById<View>(R.id.layoutOpenGiftCard).performClick()
        Host.idle()
        // Opening a row shows that card's pin in a detail sheet, which is dismissed before the
        // row's next action.
        val sheet = fragments.fragments.filterIsInstance<MyGiftCardDetailFragment>().single()
        assertTrue(Host.backend.giftCardsOf(uid)[0]["pin"] in Shop.shown(sheet.requireView()))
        sheet.dismiss()

        active().getChildAt(0).findViewById<View>(R.id.btnMarkAsUsed).performClick()
        // Both must hold: the backend has archived the card, and the Active list has emptied.
        Host.waitFor("moved") { Host.backend.giftCardsOf(uid)[0]["archived"] == true && active().adapter!!.itemCount == 0 }
        // Pager page 1 is the Used tab, where the card now offers "Mark as active".
        pager.currentItem = 1
        Host.waitFor("used cards") { "Mark as active" in Host.screen(mine) }
        assertTrue("Bean Street Coffee" in Host.screen(mine))

        val used = fragments.fragments.filterIsInstance<UsedGiftCardsFragment>().single().requireView().findViewById<RecyclerView>(R.id.giftCardsRV)
        used.getChildAt(0).findViewById<View>(R.id.layoutOpenGiftCard).performClick()
        Host.idle()
        // rebuilt by the system, the used tab and the card's sheet are back
        val rebuilt = Host.restore(mine) as androidx.fragment.app.FragmentActivity
        assertTrue(Host.backend.giftCardsOf(uid)[0]["pin"] in Shop.shown(Wallets.sheet(rebuilt, MyGiftCardDetailFragment::class.java).requireView()))
        Host.waitFor("used cards again") { "Mark as active" in Host.screen(rebuilt) }
    }

    @Test
    fun amountLimitsAndStaticPrices() {
        Shop.usUser("amounts@shop.example")
        val main = Host.startSignedIn()
        val detail = detail(main, "Harbor Grill")
        // The range text comes from the merchant's limits, here $5.00 to $500.00.
        assertEquals("Amount must be between $5.00 - $500.00", detail.binding.chipMaxAmount.text.toString())
        detail.binding.btnReview.performClick()
        // An empty amount gets its own message, different from the out-of-range one.
        assertTrue("Please enter a gift card amount." in dialogText())
        Shop.keys(detail.binding.numPad, "0499") // a leading 0 is dropped: cents entry
        assertEquals("$4.99", detail.binding.giftCardAmountET.text.toString())
        detail.binding.btnReview.performClick()
        // $4.99 is below the $5.00 minimum.
        assertTrue("Please enter the correct gift card amount." in dialogText())
        // Digits so far are 499. Typing 1 gives 4991 ($49.91), and two backspaces leave 49, shown
        // as $0.49.
        Shop.keys(detail.binding.numPad, "1")
        detail.findViewById<View>(R.id.btnNumpadBack).performClick()
        detail.findViewById<View>(R.id.btnNumpadBack).performClick()
        assertEquals("$0.49", detail.binding.giftCardAmountET.text.toString())
        detail.findViewById<View>(R.id.btnNumpadClear).performClick()
        // After Clear, "500001" is $5,000.01, over the maximum. One backspace leaves 50000 =
        // $500.00, the top of the range, which prices normally.
        Shop.keys(detail.binding.numPad, "500001")
        detail.binding.btnReview.performClick()
        assertTrue("Please enter the correct gift card amount." in dialogText())
        detail.findViewById<View>(R.id.btnNumpadBack).performClick()
        assertEquals("Pay $500.00", review(detail).binding.btnConfirm.text.toString())
        detail.finish()

        val fixed = detail(main, "Pizza Fiore")
        // A fixed-price merchant hides the keypad and lists its prices instead.
        assertFalse(fixed.binding.numPad.isShown)
        val prices = fixed.binding.staticPricesRV
        assertEquals(listOf("$10", "$25", "$50", "$100"), rows(prices))
        Shop.tapRow(prices, "$50")
        val priced = review(fixed)
        assertEquals("Pay $50.00", priced.binding.btnConfirm.text.toString())
        // Restrictions and the payment-method sheet are opened on top of the purchase sheet, so
        // the restore has three sheets to bring back.
        fixed.binding.btnRestrictions.performClick()
        priced.binding.selectPaymentMethod.performClick()
        Host.later(1)
        // rebuilt by the system, the sheets are back as they were
        val rebuilt = Host.restore(fixed)
        val again = Wallets.sheet(rebuilt, PurchaseGiftCardFragment::class.java)
        Host.waitFor("priced again") { again.binding.btnConfirm.text.toString() == "Pay $50.00" }
        // Only looked up: the payment-method sheet must exist again after the rebuild.
        Wallets.sheet(rebuilt, PaymentMethodsFragment::class.java)
        assertTrue("Restrictions Gift Card Information" in Shop.shown(Wallets.sheet(rebuilt, TermsGiftCardFragment::class.java).requireView()))
        fixed.finish()

        Shop.openShop(main)
        main.findViewById<EditText>(R.id.searchTI).setText("bloom")
        // This merchant is reached through search. Being out of stock, it shows the notice and no
        // Review button.
        Shop.tapRow(main.findViewById(R.id.searchGiftCardsRV), "Bloom Beauty")
        val outOfStock = Host.next(main) as activity_giftcard_detail
        Host.waitFor("detail") { outOfStock.binding.layoutOutOfStock.isShown }
        assertFalse(outOfStock.binding.btnReview.isShown)
    }

    @Test
    fun paymentMethodChoiceAndSparksRedemption() {
        val uid = Shop.usUser("methods@shop.example", sats = 120_000)
        // A $25 card at 4% earns the 100 Sparks that the checkbox later offers.
        Shop.buyCard(uid, Shop.session(), "m001", "25") // earns 100 Sparks
        val main = Host.startSignedIn()
        val before = Host.backend.balanceOf(uid)

        // first by rank until one is chosen; the choice is kept for the next purchase
        val first = detail(main, "Harbor Grill", "2500")
        // With no choice stored yet, the first method by rank is the lightning wallet.
        assertEquals("Payment Method: Lightning wallet", review(first).binding.selectPaymentMethodIV.text.toString())
        first.finish()
        val detail = detail(main, "Harbor Grill", "2500")
        // Choosing the wallet and dismissing the sheet keeps the choice, so a fresh review shows
        // it.
        review(detail, "Spark Wallet").dismiss()
        Host.idle()
        val sheet = review(detail)
        assertEquals("Payment Method: Spark Wallet", sheet.binding.selectPaymentMethodIV.text.toString())

        // 100 Sparks = $1
        assertTrue("100 Sparks available" in Shop.shown(sheet.binding.root))
        sheet.binding.sparksCB.performClick()
        // Ticking the box takes 100 Sparks = $1 off $25.00, leaving $24.00 both on the button and
        // in toPayTV.
        assertEquals("Redeem 100 Sparks and Pay $24.00", sheet.binding.btnConfirm.text.toString())
        assertEquals("$24.00", sheet.binding.toPayTV.text.toString())
        sheet.binding.btnConfirm.performClick()
        Host.waitFor("purchased screen") { Host.next(detail) is activity_giftcard_purchased }
        // The count starts at 100: 100 − 100 + 96, since 4% of $24 is $0.96.
        assertEquals(96L, Host.backend.sparksOf(uid)) // 100 redeemed, 4% of $24 earned
        // The payment record keeps the dollar amount after the Sparks discount.
        assertEquals(Host.backend.paymentsOf(uid)[0]["localEstimate"], "$24.00")
        assertTrue(Host.backend.balanceOf(uid) < before)

        // not enough in the wallet: the invoice stays unpaid
        val poor = detail(main, "Harbor Grill", "50000")
        review(poor).binding.btnConfirm.performClick()
        Host.waitFor("insufficient funds") { ShadowDialog.getLatestDialog()?.isShowing == true && "Insufficient funds" in dialogText() }
        // Only the two earlier cards exist; the failed payment creates none.
        assertEquals(2, Host.backend.giftCardsOf(uid).size)
    }

    @Test
    fun externalWalletAndTheOrderStatus() {
        // No method is chosen, so the default lightning wallet is used. Confirm must show an
        // invoice starting with "lnbc".
        val uid = Shop.usUser("status@shop.example")
        val detail = detail(Host.startSignedIn(), "Harbor Grill", "1500")
        val sheet = review(detail)
        sheet.binding.btnConfirm.performClick()
        Host.waitFor("invoice") { sheet.binding.btcAddressUrl.text.startsWith("lnbc") }
        val invoice = sheet.binding.btcAddressUrl.text.toString()
        assertEquals("lightning:$invoice", shadowOf(detail).nextStartedActivity.dataString) // the wallet's openappprefix
        // The sheet stays in its waiting state until the invoice is paid.
        assertTrue(sheet.binding.layoutWaitingForPayment.isShown)

        var orderId = ""
        // The order document is found by matching its invoice field among all giftcards documents.
        // The listener runs later, hence the wait below.
        FirebaseFirestore.getInstance().collection("giftcards").get().addOnSuccessListener { r ->
            orderId = r.first { it.getString("invoice") == invoice }.id
        }
        Host.waitFor("order document") { orderId != "" }
        // set() without merge replaces the whole document, so each call leaves only the given
        // fields. The idle then lets the sheet's listener react.
        fun status(vararg data: Pair<String, Any>) {
            FirebaseFirestore.getInstance().document("giftcards/$orderId").set(mapOf(*data))
            Host.idle()
        }
        status("status" to "PENDING")
        // PENDING shows the creating message.
        assertEquals("Creating Gift Card...", sheet.binding.waitingForPaymentTV.text.toString())
        // FAILED with an errorMessage shows that message in the dialog. Without one, the generic
        // failure text is shown.
        status("status" to "FAILED", "errorMessage" to "The merchant is unavailable.")
        val failed = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Gift Card Purchase Failed!", "The merchant is unavailable.", "OK"), Shop.shown(failed.window!!.decorView))
        status("status" to "FAILED")
        assertTrue(dialogText().any { it.startsWith("The purchase you have tried to complete has failed.") })

        // Paying the invoice after those statuses still ends on the purchased screen, with exactly
        // one card.
        Host.backend.payInvoice(null, invoice)
        Host.waitFor("purchased screen") { Host.next(detail) is activity_giftcard_purchased }
        assertEquals(1, Host.backend.giftCardsOf(uid).size)
    }
}
