// Stand-in for the unserved Firebase SDK (firebase-common): only the members this app calls.
package com.google.firebase;

/**
 * Base of the errors the Firebase stand-ins report.
 */
public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
