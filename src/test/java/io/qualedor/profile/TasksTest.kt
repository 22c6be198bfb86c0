/*
 * Exercises the task checklist behind the Profile tab's status row. It checks the sheet's counts
 * and rows, and a tap that opens the task's target and marks the task done at the backend. It also
 * checks a tab reload that shows what is done, and a rebind of a done card to a to-do position.
 * Backend state is read through tasksOf, whose keys include t1, t2 and t3.
 */
package io.qualedor.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.profile.Profiles.view
import io.qualedor.ui.profile.invite.activity_invite
import io.qualedor.ui.profile.tasks.TasksFragment
import io.qualedor.utils.tasksAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /**
     * Reads a row's title and status, the two texts each check compares.
     */
    private fun taskTexts(row: View) = listOf(R.id.titleTV, R.id.statusTV).map { row.findViewById<TextView>(it).text.toString() }

    /**
     * A task that was never done has no entry in this map, so its lookup gives null.
     */
    private fun tasksOf(uid: String) = Host.backend.accountInfo(uid)["tasks"] as Map<*, *>

    @Test
    fun statusRowOpensTasksAndATapCompletesOne() {
        val (main, _) = Profiles.tab("eve")
        val uid = Host.backend.uidByEmail("eve@mail.example")
        // The status row having a click listener is the test's sign that tasks have loaded.
        Host.waitFor("tasks loaded") { main.findViewById<View>(R.id.statusLL).hasOnClickListeners() }
        main.findViewById<View>(R.id.statusLL).performClick()
        val sheet = Profiles.sheet<TasksFragment>(main)
        assertEquals("0", sheet.view<TextView>(R.id.tasksCompleted).text.toString())
        // Completed and total are separate views: "0" and "/3".
        assertEquals("/3", sheet.view<TextView>(R.id.tasksAmount).text.toString())
        val rows = Profiles.rows(sheet.view<RecyclerView>(R.id.tasksRV))
        assertEquals(listOf(listOf("Rate us", "To Do"), listOf("Follow us", "To Do"), listOf("Spread the love", "To Do")), rows.map(::taskTexts))

        rows[2].performClick()
        // The third task starts the invite screen and is marked done as well.
        assertEquals(activity_invite::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // rows[2] is the same view object, so its status text is read again as it changes.
        Host.waitFor("task marked") { taskTexts(rows[2])[1] == "Done" }
        assertEquals("done", tasksOf(uid)["t3"])
        // rebuilt by the system, the sheet lists the same tasks
        assertEquals("/3", Profiles.sheet<TasksFragment>(Host.restore(main)).view<TextView>(R.id.tasksAmount).text.toString())
    }

    @Test
    fun storeTaskOpensTheStoreAndReopenedTasksShowWhatIsDone() {
        val (main, _) = Profiles.tab("fay")
        val uid = Host.backend.uidByEmail("fay@mail.example")
        Host.waitFor("tasks loaded") { main.findViewById<View>(R.id.statusLL).hasOnClickListeners() }
        main.findViewById<View>(R.id.statusLL).performClick()
        val sheet = Profiles.sheet<TasksFragment>(main)
        Profiles.rows(sheet.view<RecyclerView>(R.id.tasksRV))[0].performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=io.qualedor", store.dataString)
        Host.waitFor("rate task done") { tasksOf(uid)["t1"] == "done" }
        // Only the rate task was marked; the follow task still has no entry.
        assertEquals(null, tasksOf(uid)["t2"])

        // the tab reads the tasks again when it is shown again
        sheet.dismiss()
        // Switching to Home and back to Profile is what makes the tab read the tasks again.
        main.findViewById<View>(R.id.navigation_home).performClick()
        main.findViewById<View>(R.id.navigation_profile).performClick()
        Host.waitFor("tasks reloaded") { main.findViewById<View>(R.id.statusLL).hasOnClickListeners() }
        main.findViewById<View>(R.id.statusLL).performClick()
        val again = Profiles.sheet<TasksFragment>(main)
        assertEquals("1", again.view<TextView>(R.id.tasksCompleted).text.toString())
        assertEquals(listOf("Done", "To Do", "To Do"), Profiles.rows(again.view<RecyclerView>(R.id.tasksRV)).map { taskTexts(it)[1] })

        // the done card, scrolled and rebound to a to-do task, no longer looks done
        val list = again.view<RecyclerView>(R.id.tasksRV)
        // Takes the holder of the first, done row and binds position 1 to it, as happens when a
        // scrolled holder is reused.
        val done = list.getChildViewHolder(Profiles.rows(list)[0]) as tasksAdapter.TaskViewHolder
        (list.adapter as tasksAdapter).onBindViewHolder(done, 1)
        assertEquals("To Do", done.binding.statusTV.text.toString())
        // The rebind must reset the completed colour and icon as well as the status text, or a
        // reused card would still look done.
        assertNotEquals(main.getColor(R.color.task_completed_text), done.binding.titleTV.currentTextColor)
        assertNull(done.binding.statusIV.drawable)
    }
}
