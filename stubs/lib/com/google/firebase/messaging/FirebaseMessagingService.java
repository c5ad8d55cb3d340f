// Stand-in for the unserved Firebase SDK (firebase-messaging): only the members this app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push service. No push channel exists here, so messages and new tokens reach
 * a subclass only when something calls onMessageReceived or onNewToken on it.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
