// Stand-in for the unserved Firebase SDK (firebase-auth): only the members this app calls.
package com.google.firebase.auth;

/**
 * Proof of identity handed to FirebaseAuth.signInWithCredential.
 */
public abstract class AuthCredential {

    AuthCredential() {
    }
}
