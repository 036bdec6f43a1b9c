// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service is not
// reachable here): a message reaches the app only when the host starts this service with an
// Intent whose extras are the message (see RemoteMessage).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * This is never called in this stub, while Firebase calls it whenever a new registration token
     * is made.
     */
    public void onNewToken(String token) {
    }
}
