/*
 * A Robolectric test that follows a contest app link from the welcome screen to a successful entry
 * and checks the backend effects. A verified user is given 10,000 sats, and the link must lead to
 * MainActivity showing the contest sheet. The test checks the contest texts, three entry options
 * priced at the whole-dollar rate, and the balance line. Picking the first option, ticking the
 * terms and pressing Donate must show the success step, leave 9,000 sats and record one entry for
 * c1. Finally the activity is restored, and the rebuilt sheet must load the same contest from the
 * saved contestId.
 */
package io.qualedor.earn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.MainActivity
import io.qualedor.ui.activity_welcome
import io.qualedor.ui.earn.ContestDetailsFragment
import io.qualedor.wallet.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContestTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun contestLinkOpensTheContestAndEnrolls() {
        val uid = Host.verifiedUser("contest.ann@mail.example")
        Host.backend.depositToAddress(Host.backend.accountInfo(uid)["btcDepositAddress"] as String, 10_000)
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putRunOnce(false)
        var current: Activity = Host.launch(activity_welcome::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app-links.example/contest?contestid=c1")))
        // Follows each newly started activity until one is a MainActivity, keeping the last one
        // when nothing new has started.
        Host.waitFor("main screen") { current = Host.next(current) ?: current; current is MainActivity }
        val sheet = (current as MainActivity).supportFragmentManager.fragments.filterIsInstance<ContestDetailsFragment>().single()
        val v = sheet.requireView()
        Host.waitFor("contest") { v.findViewById<TextView>(R.id.txtContestTitle).text.isNotEmpty() }
        // drop(2) skips the first two texts collected from the sheet. The date line is the end
        // date as formatted by showContest.
        assertEquals(listOf("Summer Sats Giveaway", "Closes Aug 31, 2030", "Win 1,000,000 sats", "Read more", "Enter now"), Earn.texts(v).drop(2))
        v.findViewById<View>(R.id.btnEnterNow).performClick()
        val options = v.findViewById<RecyclerView>(R.id.entryOptionsRV)
        // Three rows plus a filled balance line show that both the price request and the balance
        // request have returned.
        Host.waitFor("entry options and balance") { options.childCount == 3 && v.findViewById<TextView>(R.id.currentWalletBalanceTV).text.isNotEmpty() }
        // entries, cost, its dollar value at the whole-dollar price; the wallet's balance
        assertEquals(listOf("1", "1000 sats", "$0.43", "5", "4500 sats", "$1.94", "10", "8000 sats", "$3.46", "Balance: $4.32"),
            Earn.texts(options.parent as View).drop(1).take(10))
        // Picks the first option (1 entry, 1000 sats) and ticks the terms. enroll would only show
        // a toast if either were missing.
        options.getChildAt(0).performClick()
        v.findViewById<CheckBox>(R.id.agreeToTermsCB).isChecked = true
        v.findViewById<View>(R.id.btnDonate).performClick()
        Host.waitFor("entered") { v.findViewById<View>(R.id.layoutSuccess).isShown }
        assertEquals(listOf("You've successfully entered the contest", "Your donation", "$0.43", "Entered", "1000 sats", "Entries", "1"),
            Earn.texts(v.findViewById(R.id.layoutSuccess)).dropLast(1))
        // The 10,000 sats deposited minus the 1,000-sat cost of the chosen option.
        assertEquals(9_000L, Host.backend.balanceOf(uid))
        assertEquals(mapOf("c1" to 1), Host.backend.accountInfo(uid)["contestEntries"])
        // rebuilt by the system, the sheet shows the same contest
        val rebuilt = Wallets.sheet(Host.restore(current as MainActivity), ContestDetailsFragment::class.java).requireView()
        Host.waitFor("contest again") { rebuilt.findViewById<TextView>(R.id.txtContestTitle).text.toString() == "Summer Sats Giveaway" }
    }
}
