/*
 * Checks the Support screen reached from the Profile tab. It covers the help sheet's document
 * list, a document's detail view and the way back, and the contact form that sends a message to
 * the backend. It also covers a send that fails when the session cannot be refreshed, and the
 * links on to the roadmap and legal pages. The help helper returns only after the sheet's list has
 * an adapter, so each test starts with documents loaded.
 */
package io.qualedor.profile

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.models.AccountViewModel
import io.qualedor.profile.Profiles.view
import io.qualedor.ui.profile.ContactSupportFragment
import io.qualedor.ui.profile.HelpFragment
import io.qualedor.ui.profile.LegalFragment
import io.qualedor.ui.profile.activity_roadmap
import io.qualedor.preferences.AppPreferences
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
class HelpTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** Profile > Support: the support screen, with the help sheet it opens. */
    private fun help(username: String): Pair<AppCompatActivity, HelpFragment> {
        // Only the main activity is needed from the pair; the second value is ignored.
        val (main, _) = Profiles.tab(username)
        main.findViewById<View>(R.id.layoutSupport).performClick()
        val support = Host.next(main) as AppCompatActivity
        val sheet = Profiles.sheet<HelpFragment>(support)
        // Host.waitFor keeps idling the main looper until the adapter is set, or fails after 30
        // seconds with "timed out waiting for help documents".
        Host.waitFor("help documents") { sheet.view<RecyclerView>(R.id.recyclerViewHelpDocs).adapter != null }
        return support to sheet
    }

    /**
     * Takes the first visible text of each row, which is the document title; the second text of a
     * row is its answer, as the first test reads it.
     */
    private fun titles(sheet: HelpFragment) =
        Profiles.rows(sheet.view(R.id.recyclerViewHelpDocs)).map { Profiles.texts(it).first() }

    @Test
    fun supportOpensHelpAndSendsAMessageToSupport() {
        val (support, sheet) = help("gus")
        assertEquals(listOf("How do I verify my email?", "How do I add sats to my wallet?", "Where are my gift cards?", "Contact Support"), titles(sheet))

        // Index 1 is the second document; trim() drops surrounding whitespace so only the words
        // are compared.
        assertEquals("Tap Fund on the home screen and pay the Lightning invoice from any wallet.", Profiles.texts(Profiles.rows(sheet.view(R.id.recyclerViewHelpDocs))[1])[1].trim())
        Profiles.rows(sheet.view(R.id.recyclerViewHelpDocs))[1].performClick()
        assertEquals("How do I add sats to my wallet?", sheet.view<TextView>(R.id.barTitle).text.toString())
        assertEquals("Tap Fund on the home screen and pay the Lightning invoice from any wallet.", sheet.view<TextView>(R.id.txtDescription).text.toString().trim())
        // Opening a document swaps the list for its detail inside the same sheet rather than
        // opening a new one; the back arrow brings the list back.
        assertFalse(sheet.view<View>(R.id.recyclerViewHelpDocs).isShown)
        sheet.view<View>(R.id.backArrow).performClick()
        assertTrue(sheet.view<View>(R.id.recyclerViewHelpDocs).isShown)

        // The last row, Contact Support, opens a second sheet on the support activity.
        Profiles.rows(sheet.view(R.id.recyclerViewHelpDocs)).last().performClick()
        val contact = Profiles.sheet<ContactSupportFragment>(support)
        contact.view<EditText>(R.id.issueTitleET).setText("Deposit missing")
        contact.view<EditText>(R.id.notesET).setText("I sent 5,000 sats an hour ago.")
        contact.view<View>(R.id.btnSubmit).performClick()
        // Success is read from the first text of the newest dialog, polled while the send runs on
        // other threads.
        Host.waitFor("mail sent") { Profiles.latestDialog().firstOrNull() == "Feedback Email Sent!" }
        // single() also fails if the same message reached the backend twice.
        val mail = Host.backend.supportMails().single { it["from"] == "gus@mail.example" }
        assertEquals("Deposit missing", mail["subject"])
        assertEquals("I sent 5,000 sats an hour ago.", mail["body"])
    }

    @Test
    fun contactFormNeedsBothFieldsAndLeadsToRoadmapAndLegalPages() {
        val (support, sheet) = help("hal")
        // the session is gone: a send fails after the token refresh
        AccountViewModel.refreshToken = "unknown"
        AppPreferences.getInstance(support).putAuthToken("stale")
        Profiles.rows(sheet.view(R.id.recyclerViewHelpDocs)).last().performClick()
        val contact = Profiles.sheet<ContactSupportFragment>(support)
        contact.view<EditText>(R.id.issueTitleET).setText("Question")
        // Only the title is filled in, so the form refuses before any request: a toast appears and
        // the button stays enabled.
        contact.view<View>(R.id.btnSubmit).performClick()
        Host.idle()
        assertEquals("Please enter required fields", ShadowToast.getTextOfLatestToast())
        assertTrue(contact.view<View>(R.id.btnSubmit).isEnabled)
        contact.view<EditText>(R.id.notesET).setText("Where is my card?")
        contact.view<View>(R.id.btnSubmit).performClick()
        // The button becoming enabled again marks the end of the failed attempt; its label returns
        // to Send Feedback.
        Host.waitFor("send failed") { contact.view<View>(R.id.btnSubmit).isEnabled }
        assertEquals("Send Feedback", contact.view<TextView>(R.id.btnSubmit).text.toString())
        // none() confirms that nothing from this user reached the backend's support mails.
        assertTrue(Host.backend.supportMails().none { it["from"] == "hal@mail.example" })

        contact.view<View>(R.id.btnRoadmap).performClick()
        // Host.next launches the activity the support screen recorded as started, from that same
        // intent.
        val roadmap = Host.next(support) as activity_roadmap
        Host.waitFor("roadmap") { roadmap.findViewById<RecyclerView>(R.id.roadmapRV).adapter != null }
        // Roadmap rows are compared only by their version labels, in list order.
        assertEquals(listOf("v3.4", "v3.5", "v3.6"), Profiles.rows(roadmap.findViewById(R.id.roadmapRV)).map { it.findViewById<TextView>(R.id.txtVersion).text.toString() })

        // The contact sheet is dismissed before the Legal row is tapped on the support activity
        // beneath it.
        contact.dismiss()
        support.findViewById<View>(R.id.layoutLegal).performClick()
        val legal = Profiles.sheet<LegalFragment>(support)
        legal.view<View>(R.id.layoutTerms).performClick()
        legal.view<View>(R.id.layoutPrivacy).performClick()
        // Each read of nextStartedActivity takes the next recorded intent, so the two reads give
        // the terms and privacy intents; comparing them as a set ignores their order.
        val pages = listOf(shadowOf(support).nextStartedActivity, shadowOf(support).nextStartedActivity)
        assertTrue(pages.all { it.action == Intent.ACTION_VIEW })
        assertEquals(setOf("https://app-vendor.example/terms-conditions", "https://app-vendor.example/privacy-policy"), pages.map { it.dataString }.toSet())
    }
}
