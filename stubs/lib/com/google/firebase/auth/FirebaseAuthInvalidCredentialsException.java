// Stand-in for the unserved Firebase SDK (firebase-auth): only the members this app calls.
package com.google.firebase.auth;

/**
 * A malformed phone number, an unknown verification id or a wrong verification code.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
