// Stand-in for the unserved Firebase SDK (firebase-iid): only the members this app calls.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * The install's instance id and messaging token: generated at random on first use and kept in
 * the app's shared preferences, so they stay the same until the app's data is cleared. Without an
 * application (outside a running app) they last for the process.
 */
public class FirebaseInstanceId {

    private static final String PREFERENCES = "com.google.firebase.iid.stand_in";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final SecureRandom random = new SecureRandom();
    private InstanceIdResult result;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(load());
    }

    private synchronized InstanceIdResult load() {
        if (result != null) {
            return result;
        }
        Context context = currentApplication();
        SharedPreferences preferences = context == null
                ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences == null ? null : preferences.getString(KEY_ID, null);
        String token = preferences == null ? null : preferences.getString(KEY_TOKEN, null);
        if (id == null || token == null) {
            id = randomString(8);
            token = id + ":" + randomString(105);
            if (preferences != null) {
                preferences.edit().putString(KEY_ID, id).putString(KEY_TOKEN, token).apply();
            }
        }
        result = new InstanceIdResult(token);
        return result;
    }

    private String randomString(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * The running application (the real SDK gets it from its start-up provider), or null.
     */
    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
