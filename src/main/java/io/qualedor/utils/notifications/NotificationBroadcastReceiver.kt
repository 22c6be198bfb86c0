/*
 * Posts the Notification carried as a parcelable extra of the broadcast intent, using the id from
 * the int extra. Intents without the notification extra are ignored.
 */
package io.qualedor.utils.notifications

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

class NotificationBroadcastReceiver : BroadcastReceiver() {

    var NOTIFICATION_ID = "notification_id"
    var NOTIFICATION = "notification"

    override fun onReceive(context: Context, intent: Intent) {
        val notification = intent.getParcelableExtra<Notification>(NOTIFICATION)
        // If the intent has no id extra, the id defaults to 0.
        val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)

        val notificationManager = NotificationManagerCompat.from(context)
        notification?.let { notificationManager.notify(notificationId, it) }
    }
}
