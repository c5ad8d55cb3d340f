// Stand-in for the unserved Firebase SDK (firebase-auth): only the members this app calls.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A user signed in with a phone number. The uid is derived from the number, so the same number
 * is always the same user.
 *
 * ID tokens are JWT-shaped but unsigned (alg "none"): base64url header and payload, empty
 * signature. The payload holds iss, aud, sub and user_id (the uid), phone_number, iat and exp
 * (seconds; valid one hour), so a server stand-in can read who signed in.
 */
public class FirebaseUser {

    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final String uid;
    private final String phoneNumber;
    private String idToken;
    private long idTokenExpiry;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /**
     * The current ID token, a new one when forceRefresh or when it has expired.
     */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || idToken == null || now >= idTokenExpiry) {
            idTokenExpiry = now + TOKEN_LIFETIME_SECONDS;
            String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
            String payload = "{\"iss\":\"stand-in-firebase-auth\",\"aud\":\"attendance\""
                    + ",\"sub\":\"" + uid + "\",\"user_id\":\"" + uid + "\""
                    + ",\"phone_number\":\"" + phoneNumber + "\""
                    + ",\"iat\":" + now + ",\"exp\":" + idTokenExpiry + "}";
            idToken = encode(header) + "." + encode(payload) + ".";
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", phoneNumber=" + phoneNumber + "}";
    }
}
