/*
 * Shows an incoming push message as a system notification, but only when push notifications are
 * enabled in app preferences. Messages that carry a notification payload are shown; data-only
 * messages produce nothing. Before building the notification it registers a high-importance
 * channel, and it always posts under one fixed id.
 */
package io.qualedor.utils.notifications

import android.app.Notification
import android.app.Notification.DEFAULT_ALL
import android.app.Notification.VISIBILITY_PUBLIC
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.qualedor.R
import io.qualedor.preferences.AppPreferences

import java.util.Objects

class MyFirebaseNotificationsService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification: RemoteMessage.Notification? = remoteMessage.getNotification()
        val data = remoteMessage.getData()

        // skip unless push notifications are turned on in settings
        val appPreferences = AppPreferences.getInstance(this)
        // Comparing with true makes a null preference value count as off, the same as false.
        if (appPreferences.getPushNotifications() != true) return
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (!Objects.equals(null, remoteMessage.getNotification())) {
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run on every message.
            val notificationChannel =  NotificationChannel(getString(R.string.notification_channel_id), "Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            val mBuilder = NotificationCompat.Builder(this, getString(R.string.notification_channel_id));
            // The body goes into both the expanded big-text style and the collapsed content text,
            // so a long body can be read in full when the notification is expanded.
            mBuilder.setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification!!.body))
                .setDefaults(DEFAULT_ALL or VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(remoteMessage.notification!!.title)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(remoteMessage.notification!!.title)
                .setContentText(remoteMessage.notification!!.body)
            // The id is always 1, so each new message replaces the notification left by the
            // previous one.
            notificationManager.notify(1, mBuilder.build())
        }

    }

}
