/*
 * Covers the Accept Bitcoin area of the Profile tab. This includes creating a payment page with a
 * logo, then listing, sharing, editing and deleting it. It also covers the required-field rules,
 * and the detail screen's PDF, button code and sheets after a restore. Each step is checked both
 * on screen and against the pages the backend stores under the user's uid. After a page is saved,
 * the tests call Profiles.comeBack on the list screen before they wait for the new row.
 */
package io.qualedor.profile

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.profile.Profiles.view
import io.qualedor.ui.LearnMoreDetailsFragment
import io.qualedor.ui.profile.paywall.PayMeInCryptoFragment
import io.qualedor.ui.profile.paywall.activity_accept_bitcoin
import io.qualedor.ui.profile.paywall.activity_paywall_add
import io.qualedor.ui.profile.paywall.activity_paywall_detail
import io.qualedor.ui.profile.paywall.paywallEditFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** Profile > Accept Bitcoin, its list loaded. */
    private fun acceptBitcoin(username: String): activity_accept_bitcoin {
        val (main, _) = Profiles.tab(username)
        main.findViewById<View>(R.id.layoutAcceptBitcoin).performClick()
        val screen = Host.next(main) as activity_accept_bitcoin
        Host.waitFor("payment pages") { screen.findViewById<RecyclerView>(R.id.paymentPagesRV).adapter != null }
        return screen
    }

    /**
     * setText runs the field's text watchers just as typing does, so dependent views such as the
     * page URL preview update.
     */
    private fun AppCompatActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun addListEditShareAndDeleteAPaymentPage() {
        val screen = acceptBitcoin("ida")
        // The backend keys stored pages by this uid; paywallsOf(uid) reads them back after each
        // save, edit and delete.
        val uid = Host.backend.uidByEmail("ida@mail.example")
        screen.findViewById<View>(R.id.btnAddNew).performClick()
        val add = Host.next(screen) as activity_paywall_add
        add.type(R.id.pageTitleET, "Coffee")
        add.type(R.id.amountToPayET, "5")
        add.type(R.id.itemSkuET, "CUP-1")
        add.type(R.id.itemWebsiteLinkET, "coffee")
        // Only the slug was typed, yet the preview shows the full page address built from it.
        assertEquals("https://paypages.example/coffee", add.findViewById<TextView>(R.id.txtPaymentPageUrl).text.toString())
        add.findViewById<View>(R.id.btnUploadLogo).performClick()
        Profiles.pickImage(add)
        // The activity's logo field is set only after the upload completes, so the test polls it
        // instead of checking right after the pick.
        Host.waitFor("logo uploaded") { add.paymentPageLogo.isNotEmpty() }
        assertTrue(add.findViewById<View>(R.id.layoutLogo).isShown)
        add.findViewById<View>(R.id.btnSave).performClick()
        Host.waitFor("page created") { add.findViewById<View>(R.id.layoutSuccess).isShown }
        val page = Host.backend.paywallsOf(uid).single()
        // The stored fields are compared by key in one list; the logo is compared with the URL the
        // add screen itself received.
        assertEquals(listOf("Coffee", "5", "USD", "CUP-1", "coffee", add.paymentPageLogo),
            listOf("page_title", "amount_to_pay", "currency", "invoice_description", "website_url", "logo_url").map { page[it] })
        add.findViewById<View>(R.id.btnClose).performClick()
        // isFinishing shows the close button ended the add screen.
        assertTrue(add.isFinishing)

        Profiles.comeBack(screen)
        val list = screen.findViewById<RecyclerView>(R.id.paymentPagesRV)
        // The wait is on itemCount rather than on the adapter, because acceptBitcoin already saw
        // an adapter while the list was empty.
        Host.waitFor("listed") { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Coffee"), Profiles.texts(Profiles.rows(list).single()))
        Profiles.rows(list).single().performClick()
        val detail = Host.next(screen) as activity_paywall_detail
        Host.waitFor("details") { detail.findViewById<TextView>(R.id.barTitle).text.toString() == "Coffee" }

        detail.findViewById<View>(R.id.layoutShareLink).performClick()
        // The share click starts a chooser; the share intent itself is its EXTRA_INTENT, whose
        // text is the page link.
        val share = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://wallpage.example/coffee", share.getStringExtra(Intent.EXTRA_TEXT))

        detail.findViewById<View>(R.id.btnEdit).performClick()
        // The SKU check shows the edit sheet opens filled with the stored page.
        val edit = Profiles.sheet<paywallEditFragment>(detail)
        assertEquals("CUP-1", edit.view<EditText>(R.id.itemSkuET).text.toString())
        edit.view<EditText>(R.id.pageTitleET).setText("Tea")
        edit.view<View>(R.id.btnSave).performClick()
        Host.waitFor("page updated") { edit.view<View>(R.id.layoutSuccess).isShown }
        // single() also confirms the edit changed the existing page rather than adding a second
        // one.
        assertEquals("Tea", Host.backend.paywallsOf(uid).single()["page_title"])
        edit.view<View>(R.id.btnClose).performClick()

        detail.findViewById<View>(R.id.btnDelete).performClick()
        // The detail screen finishing is the wait condition for a completed delete.
        Host.waitFor("page deleted") { detail.isFinishing }
        assertEquals("Paywall deleted.", ShadowToast.getTextOfLatestToast())
        assertTrue(Host.backend.paywallsOf(uid).isEmpty())
    }

    @Test
    fun newPageNeedsTitleSkuAndLinkAndMayLeaveTheAmountToThePayer() {
        val screen = acceptBitcoin("jon")
        val uid = Host.backend.uidByEmail("jon@mail.example")
        screen.findViewById<View>(R.id.learnAboutBitcoinOptions).performClick()
        val info = Profiles.sheet<LearnMoreDetailsFragment>(screen)
        assertTrue(info.view<View>(R.id.sheetLearnAboutBitcoinOptions).isShown)
        info.dismiss()

        screen.findViewById<View>(R.id.btnAddNew).performClick()
        val add = Host.next(screen) as activity_paywall_add
        add.type(R.id.pageTitleET, "Tips")
        add.type(R.id.itemWebsiteLinkET, "tips")
        // Title and link are set but the SKU is missing, so the save is refused with a toast and
        // nothing is stored.
        add.findViewById<View>(R.id.btnSave).performClick()
        Host.idle()
        assertEquals("Please fill in required fields.", ShadowToast.getTextOfLatestToast())
        assertTrue(Host.backend.paywallsOf(uid).isEmpty())

        add.type(R.id.itemSkuET, "TIP")
        add.type(R.id.amountToPayET, "3")
        // With this box checked the currency row is hidden and the typed amount of 3 is not kept:
        // the stored page has amount "0", an empty currency and user_can_enter_amount true.
        add.findViewById<CheckBox>(R.id.userEnterAmountCB).performClick()
        assertFalse(add.findViewById<View>(R.id.layoutCurrency).isShown)
        add.findViewById<View>(R.id.btnSave).performClick()
        Host.waitFor("page created") { add.findViewById<View>(R.id.layoutSuccess).isShown }
        val page = Host.backend.paywallsOf(uid).single()
        assertEquals(listOf(true, "0", ""), listOf(page["user_can_enter_amount"], page["amount_to_pay"], page["currency"]))
    }

    @Test
    fun detailGivesButtonCodeInBothModesAndOpensThePagesPdf() {
        val screen = acceptBitcoin("kim")
        screen.findViewById<View>(R.id.btnAddNew).performClick()
        val add = Host.next(screen) as activity_paywall_add
        add.type(R.id.pageTitleET, "Books")
        add.type(R.id.amountToPayET, "20")
        add.type(R.id.itemSkuET, "BK")
        add.type(R.id.itemWebsiteLinkET, "books")
        // The page is saved with this box checked; the button code later starts with the black
        // image and switches to the white one in light mode.
        add.findViewById<CheckBox>(R.id.darkModeCB).performClick()
        add.findViewById<View>(R.id.btnSave).performClick()
        Host.waitFor("page created") { add.findViewById<View>(R.id.layoutSuccess).isShown }
        add.findViewById<View>(R.id.btnClose).performClick()
        Profiles.comeBack(screen)
        val list = screen.findViewById<RecyclerView>(R.id.paymentPagesRV)
        Host.waitFor("listed") { list.adapter?.itemCount == 1 }
        Profiles.rows(list).single().performClick()
        val detail = Host.next(screen) as activity_paywall_detail
        // The edit button having a click listener is the test's sign that the detail screen has
        // loaded.
        Host.waitFor("details") { detail.findViewById<View>(R.id.btnEdit).hasOnClickListeners() }

        detail.findViewById<View>(R.id.layoutGeneratePdfPage).performClick()
        // The PDF is fetched from the URL in the started intent and decoded as ISO-8859-1, which
        // maps every byte to one char, so string literals such as (Books) can be searched in the
        // raw file.
        val pdf = String(java.net.URL(shadowOf(detail).nextStartedActivity.dataString).readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-") && listOf("(Books)", "(Amount: 20 USD)", "(https://wallpage.example/books)").all { it in pdf })

        detail.findViewById<View>(R.id.layoutPayMeWithCrypto).performClick()
        val button = Profiles.sheet<PayMeInCryptoFragment>(detail)
        val code = button.view<TextView>(R.id.txtHtmlCode)
        // code is the same TextView throughout, so its text is read again after each radio click.
        assertTrue(code.text.contains("https://buttonhost.example/books") && code.text.contains("btnBTCblack.png"))
        button.view<View>(R.id.lightModeRB).performClick()
        assertTrue(code.text.contains("btnBTCwhite.png"))
        button.view<View>(R.id.txtCopyCode).performClick()
        // The copy action puts exactly the shown code on the clipboard as its first item.
        assertEquals(code.text.toString(), detail.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        detail.findViewById<View>(R.id.btnEdit).performClick()
        // Opening the edit sheet leaves both sheets on the detail activity when it is rebuilt.
        Profiles.sheet<paywallEditFragment>(detail)
        // rebuilt by the system, both sheets are back with the page's details
        val rebuilt = Host.restore(detail)
        assertEquals("BK", Profiles.sheet<paywallEditFragment>(rebuilt).view<EditText>(R.id.itemSkuET).text.toString())
        assertTrue(Profiles.sheet<PayMeInCryptoFragment>(rebuilt).view<TextView>(R.id.txtHtmlCode).text.contains("https://buttonhost.example/books"))
    }
}
