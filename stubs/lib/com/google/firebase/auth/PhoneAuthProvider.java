// Stand-in for the unserved Firebase SDK (firebase-auth): only the members this app calls.
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Phone number sign-in without an SMS service: verifyPhoneNumber issues a random 6-digit code for
 * the number and, instead of texting it, writes it to the log (tag FirebaseAuth) and to standard
 * output, so a person can type it. FirebaseAuth.signInWithCredential then accepts exactly that
 * code for that verification id.
 */
public class PhoneAuthProvider {

    private static final String TAG = "FirebaseAuth";
    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{6,14}");
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /** Issued codes by verification id, each with its phone number. */
    private static final Map<String, IssuedCode> issuedCodes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Issues a code for phoneNumber (E.164, such as +6281234567890) and reports it sent through
     * callbacks on executor; a malformed number fails with FirebaseAuthInvalidCredentialsException.
     * timeout (the wait for automatic SMS retrieval) has nothing to wait for here: the code is
     * always typed.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
            final OnVerificationStateChangedCallbacks callbacks) {
        if (phoneNumber == null || !E164.matcher(phoneNumber).matches()) {
            final FirebaseException error = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect: " + phoneNumber);
            executor.execute(() -> callbacks.onVerificationFailed(error));
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        issuedCodes.put(verificationId, new IssuedCode(phoneNumber, code));
        String message = "Verification code for " + phoneNumber + ": " + code;
        Log.i(TAG, message);
        System.out.println(TAG + ": " + message);
        executor.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /**
     * The phone number the credential proves, consuming its code; throws when the verification id
     * is unknown or the code is not the one issued.
     */
    static String verify(PhoneAuthCredential credential) throws FirebaseAuthInvalidCredentialsException {
        IssuedCode issued = credential.getVerificationId() == null
                ? null : issuedCodes.get(credential.getVerificationId());
        if (issued == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid.");
        }
        if (!issued.code.equals(credential.getSmsCode())) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The SMS verification code used to create the phone auth credential is invalid.");
        }
        issuedCodes.remove(credential.getVerificationId());
        return issued.phoneNumber;
    }

    private static final class IssuedCode {
        final String phoneNumber;
        final String code;

        IssuedCode(String phoneNumber, String code) {
            this.phoneNumber = phoneNumber;
            this.code = code;
        }
    }

    /**
     * Lets a later verifyPhoneNumber resend the code; carries nothing here.
     */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    /**
     * Results of verifyPhoneNumber.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        /**
         * The number was verified without typing a code (never the case here).
         */
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        /**
         * A code was issued; the user types it and the app builds a credential with
         * getCredential(verificationId, code).
         */
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
