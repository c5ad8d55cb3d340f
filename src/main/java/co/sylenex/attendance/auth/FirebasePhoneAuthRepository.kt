/*
 * Signs a phone number in through Firebase and returns a Firebase ID token as RxJava types.
 * requestOtp starts verification and ends in one of three ways. It completes empty once a code is
 * sent, saving the verification id. It succeeds with a token when Firebase verifies the number on
 * its own. It fails when verification fails. verifyOtp builds a credential from the typed code and
 * that saved id. Both routes sign in through signInWithCredential2 and requestIdToken, and the two
 * fields carry state from requestOtp to verifyOtp.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.network.api.VerificationRepository
import co.sylenex.attendance.common.StringUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FirebasePhoneAuthRepository : VerificationRepository {
    /**
     * Set by onCodeSent and read by verifyOtp; it is never cleared, so verifyOtp always uses the
     * id from the most recent code sent.
     */
    private var verificationId: String? = null
    /**
     * Last ID token fetched by requestIdToken; reset each time a requestOtp subscription starts,
     * and while set it makes verifyOtp return it directly.
     */
    private var authenticationToken: String? = null

    private fun requestIdToken(
        user: FirebaseUser?,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // getIdToken(true) forces a refresh from the server instead of returning a cached token.
        user?.getIdToken(true)?.addOnCompleteListener(object : OnCompleteListener<GetTokenResult> {
            override fun onComplete(task: Task<GetTokenResult>) {
                if (task.isSuccessful) {
                    val idToken = task.result?.token
                    authenticationToken = idToken
                    onSuccess(idToken ?: "")
                } else {
                    Timber.w(task.exception)
                    onError(task.exception ?: Exception("Sign in Failed"))
                }
            }
        })
    }

    private fun signInWithCredential2(
        credential: PhoneAuthCredential,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(object : OnCompleteListener<AuthResult> {
                override fun onComplete(task: Task<AuthResult>) {
                    if (task.isSuccessful) {
                        Timber.d("signInWithCredential:success")

                        val user = task.result?.user
                        Timber.d(user.toString())
                        // The signed-in user goes on to requestIdToken, so onSuccess receives the
                        // ID token string rather than the AuthResult.
                        requestIdToken(user, onSuccess, onError)

                    } else {
                        onError(task.exception ?: Exception())
                    }
                }
            })
    }

    override fun requestOtp(phoneNumber: String): Maybe<String> {
        // The body runs on every subscription, so the token reset and the verification request
        // repeat for each subscriber.
        return Maybe.create<String> { emitter ->
            authenticationToken = null
            // Callbacks are delivered on the main thread, and 60 seconds is the timeout handed to
            // Firebase for this verification.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                StringUtils.normalizePhoneNumber(phoneNumber),
                60L,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                object : OnVerificationStateChangedCallbacks() {
                    override fun onCodeSent(verificationId: String, token: ForceResendingToken) {
                        this@FirebasePhoneAuthRepository.verificationId = verificationId
                        Timber.d("onCodeSent:$verificationId")
                        // Completing without a value tells the caller to collect the code from the
                        // user and then call verifyOtp.
                        emitter.onComplete()
                    }

                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                        Timber.d("onVerificationCompleted:$credential")
                        // Automatic verification makes the Maybe succeed with the ID token; if
                        // onCodeSent already completed the emitter, the emitter ignores this
                        // value, but requestIdToken still stores the token, which verifyOtp then
                        // returns.
                        signInWithCredential2(credential, { authToken ->
                            emitter.onSuccess(
                                authToken
                            )
                        },
                            { exception -> emitter.onError(exception) })
                    }

                    override fun onVerificationFailed(e: FirebaseException) {
                        Timber.e(e)
                        emitter.onError(e)
                    }
                })
        }
    }

    override fun verifyOtp(otp: String): Single<String> {
        // Reuse the token from an earlier sign-in, if any
        return authenticationToken?.let {
            // Which branch runs is decided when verifyOtp is called, not when the Single is
            // subscribed.
            Single.just(it)
        } ?: Single.create<String> { f ->
            verificationId?.let {
                val credential = PhoneAuthProvider.getCredential(it, otp)
                signInWithCredential2(credential, { authToken -> f.onSuccess(authToken) },
                    { exception -> f.onError(exception) })
            } ?: kotlin.run {
                // Without a verification id no credential can be built, so the Single fails at
                // once without contacting Firebase.
                f.onError(Exception("Kode verifikasi yang anda masukkan salah"))
            }
        }
    }
}
