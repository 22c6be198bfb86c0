// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service whose
// onMessageReceived a test calls with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onMessageReceived(RemoteMessage message) {}
}
