// Stand-in for the unserved Firebase SDK (firebase-iid): only the members this app calls.
package com.google.firebase.iid;

/**
 * This install's messaging token.
 */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
