// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service that is handed pushes (the intent's string extras) and new tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    /** Intent extra naming a new token; an intent without it carries a push. */
    public static final String EXTRA_NEW_TOKEN = "com.google.firebase.messaging.stand-in.NEW_TOKEN";

    /** Called off the main thread with each push. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called off the main thread with each new token of this device. */
    public void onNewToken(String token) {
    }

    /** Handles the delivery on a worker thread, as pushes are, then stops once the last started one is done. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            String token = intent == null ? null : intent.getStringExtra(EXTRA_NEW_TOKEN);
            if (token != null) onNewToken(token);
            else onMessageReceived(new RemoteMessage(intent == null ? null : intent.getExtras()));
            stopSelf(startId);
        }, "firebase-messaging").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
