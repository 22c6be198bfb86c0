/*
 * Checks the push-notification switch on the profile's preferences sheet. It also checks how the
 * messaging service turns incoming messages into system notifications. The tests read those
 * notifications back from Robolectric's shadow of the NotificationManager.
 */
package io.qualedor.profile

import android.app.NotificationManager
import android.view.View
import android.widget.CheckBox
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.profile.Profiles.view
import io.qualedor.ui.profile.PreferencesFragment
import io.qualedor.utils.notifications.MyFirebaseNotificationsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read lists the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * A null title sends a message with no notification part, only its data.
     */
    private fun push(title: String?, body: String?) = Robolectric.setupService(MyFirebaseNotificationsService::class.java)
        .onMessageReceived(RemoteMessage(mapOf("kind" to "payment"), title?.let { RemoteMessage.Notification(it, body) }))

    @Test
    fun preferenceIsSavedAndPushesShowOnlyWhileOn() {
        // Each test takes its own user, because the backend outlives a test and usernames must
        // differ.
        val (main, _) = Profiles.tab("dee")
        main.findViewById<View>(R.id.layoutNotifications).performClick()
        var sheet = Profiles.sheet<PreferencesFragment>(main)
        val box = sheet.view<CheckBox>(R.id.pushNotificationCB)
        assertTrue(box.isChecked)
        // Turns pushes off, so the push that follows must post nothing.
        box.performClick()
        push("Payment received", "You received 1,000 sats.")
        assertTrue(notifications.isEmpty())

        sheet.dismiss()
        // Reopening the sheet reads the choice back, so it must have been saved and not just held
        // by the first sheet.
        main.findViewById<View>(R.id.layoutNotifications).performClick()
        sheet = Profiles.sheet(main)
        assertFalse(sheet.view<CheckBox>(R.id.pushNotificationCB).isChecked)
        sheet.view<CheckBox>(R.id.pushNotificationCB).performClick()
        push("Payment received", "You received 1,000 sats.")
        // single() fails unless exactly one notification was posted after pushes were turned back
        // on.
        val shown = notifications.single()
        assertEquals(app.getString(R.string.notification_channel_id), shown.channelId)
        assertEquals("Payment received", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("You received 1,000 sats.", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    @Test
    fun dataOnlyMessagesShowNothingAndANewPushReplacesTheLast() {
        push(null, null)
        assertTrue(notifications.isEmpty())
        push("First", "one")
        push("Second", "two")
        // After two pushes only the second is listed, so a new push replaces the one before it.
        assertEquals(listOf("Second"), notifications.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
        assertEquals("Notifications", app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(app.getString(R.string.notification_channel_id)).name)
    }
}
