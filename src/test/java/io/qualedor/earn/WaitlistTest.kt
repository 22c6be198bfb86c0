/*
 * Checks joining and leaving the card waitlist against the Firestore documents behind it: a
 * per-user entry under sparkcard and a counter in stats/sparkvisa. Each click is followed by
 * Host.idle so pending work settles before the dialog, the screen text or the documents are read.
 */
package io.qualedor.earn

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.R
import io.qualedor.databinding.FragmentCardBinding
import io.qualedor.host.Host
import io.qualedor.ui.card.CardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WaitlistTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /**
     * Reads one document for assertions. The success listener stores its data, and Host.idle lets
     * that listener run. The result is null when the document does not exist or the read has not
     * finished.
     */
    private fun doc(path: String): Map<String, Any>? {
        var data: Map<String, Any>? = null
        FirebaseFirestore.getInstance().document(path).get().addOnSuccessListener { data = it.data }
        Host.idle()
        return data
    }

    @Test
    fun joinAndLeaveTheCardWaitlist() {
        val uid = Host.verifiedUser("card.ann@mail.example")
        val main = Host.startSignedIn()
        var card = FragmentCardBinding.bind(Earn.tab<CardFragment>(main, R.id.navigation_card).requireView())
        card.btnJoinWaitList.performClick()
        Host.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have been added to the waitlist.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Joining gives this user the next place, 1251, and the counter moves to the same value.
        assertEquals(mapOf("email" to "card.ann@mail.example", "position" to 1251L), doc("sparkcard/$uid"))
        assertEquals(1251L, doc("stats/sparkvisa")!!["stats"])

        // Going to home and back builds a new card view, which the test binds again to see the
        // joined state.
        Earn.tab<Fragment>(main, R.id.navigation_home)
        card = FragmentCardBinding.bind(Earn.tab<CardFragment>(main, R.id.navigation_card).requireView())
        // The place is shown with a thousands separator.
        assertEquals(listOf("You are #1,251 on the Membership Club waitlist", "[Leave waitlist]"), Host.screen(main).takeLast(2))
        card.btnLeaveWaitlist.performClick()
        Host.idle()
        assertEquals(null, doc("sparkcard/$uid"))
        // Leaving as the latest member deletes the entry and lowers the counter back to 1250.
        assertEquals(1250L, doc("stats/sparkvisa")!!["stats"])
        assertEquals("[Join waitlist]", Host.screen(main).last())

        // leaving ahead of a later member keeps the counter, so no place is handed out twice
        card.btnJoinWaitList.performClick()
        Host.idle()
        // The counter is moved to 1252 directly, so this user is no longer the last to join when
        // leaving.
        FirebaseFirestore.getInstance().document("stats/sparkvisa").update("stats", 1252L)
        card.btnLeaveWaitlist.performClick()
        Host.idle()
        assertEquals(1252L, doc("stats/sparkvisa")!!["stats"])
    }
}
