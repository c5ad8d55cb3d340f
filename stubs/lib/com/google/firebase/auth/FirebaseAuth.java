// Stand-in for the unserved Firebase SDK (firebase-auth): only the members this app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Sign-in. Signing in with a phone credential checks its code against the one PhoneAuthProvider
 * issued.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private String languageCode;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Language of the verification SMS, such as "in"; kept, as no SMS is sent here.
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Signs in the user the credential proves; a wrong or unknown code fails with
     * FirebaseAuthInvalidCredentialsException.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof PhoneAuthCredential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "Only phone credentials are supported."));
        }
        try {
            String phoneNumber = PhoneAuthProvider.verify((PhoneAuthCredential) credential);
            return Tasks.forResult(new AuthResult(new FirebaseUser(phoneNumber)));
        } catch (FirebaseAuthInvalidCredentialsException e) {
            return Tasks.forException(e);
        }
    }
}
