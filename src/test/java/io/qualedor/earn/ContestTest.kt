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
        Host.waitFor("main screen") { current = Host.next(current) ?: current; current is MainActivity }
        val sheet = (current as MainActivity).supportFragmentManager.fragments.filterIsInstance<ContestDetailsFragment>().single()
        val v = sheet.requireView()
        Host.waitFor("contest") { v.findViewById<TextView>(R.id.txtContestTitle).text.isNotEmpty() }
        println(Earn.texts(v))
        v.findViewById<View>(R.id.btnEnterNow).performClick()
        val options = v.findViewById<RecyclerView>(R.id.entryOptionsRV)
        Host.waitFor("entry options") { options.childCount == 3 }
        println(Earn.texts(v))
        options.getChildAt(0).performClick()
        v.findViewById<CheckBox>(R.id.agreeToTermsCB).isChecked = true
        v.findViewById<View>(R.id.btnDonate).performClick()
        Host.waitFor("entered") { v.findViewById<View>(R.id.layoutSuccess).isShown }
        println(Earn.texts(v))
        assertEquals(9_000L, Host.backend.balanceOf(uid))
        assertEquals(mapOf("c1" to 1), Host.backend.accountInfo(uid)["contestEntries"])
    }
}
