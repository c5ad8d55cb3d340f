/*
 * Persists the session in one SharedPreferences file, one key per field, with asynchronous apply()
 * writes. Auth is stored as Moshi JSON and also cached in memory. setAuth fills the cache and
 * writes the JSON together with the PIN flag, the auth getter parses the stored JSON only while
 * the cache is empty, and clear empties both the cache and the file. Missing keys fall back to
 * defaults: -1 for the ids, true for the owner and stale-token flags, and false for the others.
 */
package co.sylenex.attendance.capture

import android.content.SharedPreferences
import co.sylenex.attendance.common.OnboardingStep
import co.sylenex.attendance.data.dto.AttendanceAuth
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import timber.log.Timber
import java.io.IOException

class SharedPrefsSessionStore constructor(
    private val session: SharedPreferences,
    private val moshi: Moshi
) : SessionStore {

    private var cachedAuth: AttendanceAuth? = null

    override var isPinRegistered: Boolean
        get() = session.getBoolean(PROPERTY_KEY_IS_PIN_REGISTERED, false)
        set(isRegistered) {
            session.edit().putBoolean(PROPERTY_KEY_IS_PIN_REGISTERED, isRegistered)
                .apply()
        }

    /**
     * Falls back to STEP_DONE's value when no step has been stored, including after clear.
     */
    override val onboardingStep: String?
        get() = session.getString(
            PROPERTY_KEY_ONBOARDING_STEP,
            OnboardingStep.STEP_DONE.value
        )

    override var activeOrganizationUserId: Long
        get() = session.getLong(PROPERTY_KEY_ACTIVE_ORGANIZATION_USER_ID, -1L)
        set(id) = session.edit().putLong(PROPERTY_KEY_ACTIVE_ORGANIZATION_USER_ID, id)
            .apply()

    override var hasNotification: Boolean
        get() = session.getBoolean(PROPERTY_KEY_HAS_NOTIFICATION, false)
        set(hasNotification) {
            session.edit()
                .putBoolean(PROPERTY_KEY_HAS_NOTIFICATION, hasNotification)
                .apply()
        }

    override fun toggleOrganizationOwner() {
        // apply() updates the in-memory preferences at once, so the read here sees earlier pending
        // writes, and two quick toggles return to the starting value.
        isActiveOrganizationOwner = !isActiveOrganizationOwner
    }

    override var hasStaleFcmToken: Boolean
        get() = session.getBoolean(PROPERTY_KEY_HAS_STALE_FCM_TOKEN, true)
        set(hasStaleFcmToken) =
            session.edit()
                .putBoolean(PROPERTY_KEY_HAS_STALE_FCM_TOKEN, hasStaleFcmToken)
                .apply()


    override var isActiveOrganizationOwner: Boolean
        get() = session.getBoolean(PROPERTY_KEY_ACTIVE_ORGANIZATION_OWNER, true)
        set(isOwner) = session.edit()
            .putBoolean(PROPERTY_KEY_ACTIVE_ORGANIZATION_OWNER, isOwner)
            .apply()


    override var activeOrganizationId: Long
        get() = session.getLong(PROPERTY_KEY_ACTIVE_ORGANIZATION_ID, -1L)
        set(id) = session.edit().putLong(PROPERTY_KEY_ACTIVE_ORGANIZATION_ID, id)
            .apply()


    override val auth: AttendanceAuth?
        get() {
            var tmpAuth: AttendanceAuth? = cachedAuth
            if (tmpAuth == null) {
                try {
                    // A parse failure of either caught kind is logged and leaves the getter
                    // returning null. The cache stays empty, so the next read tries again.
                    val json = session.getString(PROPERTY_KEY_AUTH, "") ?: ""
                    val adapter = moshi.adapter(AttendanceAuth::class.java)
                    tmpAuth = adapter.fromJson(json)
                    // Later reads return this cached object without parsing the JSON again.
                    cachedAuth = tmpAuth
                } catch (e: IOException) {
                    Timber.d(e)
                } catch (e: JsonDataException) {
                    Timber.d(e)
                }
            }

            return tmpAuth
        }

    override fun setAuth(auth: AttendanceAuth) {
        // The cache is set before serialization, so even if writing the JSON fails, this auth is
        // still returned until clear.
        this.cachedAuth = auth
        try {
            val adapter = moshi.adapter(AttendanceAuth::class.java)
            val stringAuth = adapter.toJson(auth)
            session.edit()
                .putString(PROPERTY_KEY_AUTH, stringAuth)
                .putBoolean(PROPERTY_KEY_IS_PIN_REGISTERED, auth.isPinSet)
                .apply()
        } catch (ex: IOException) {
            Timber.e(ex)
        }
    }

    override fun setOnboardingStep(onboardingStep: OnboardingStep) {
        session.edit()
            .putString(PROPERTY_KEY_ONBOARDING_STEP, onboardingStep.value)
            .apply()
    }

    override fun clear() {
        this.cachedAuth = null
        // Removes every key in the file, so every field reverts to its getter default.
        session.edit().clear().apply()
    }

    companion object {
        private const val PROPERTY_KEY_IS_PIN_REGISTERED = "is_pin_registered"
        private const val PROPERTY_KEY_ONBOARDING_STEP = "onboarding_step"
        private const val PROPERTY_KEY_HAS_NOTIFICATION = "has_notification"
        private const val PROPERTY_KEY_HAS_STALE_FCM_TOKEN = "has_stale_fcm_token"
        private const val PROPERTY_KEY_ACTIVE_ORGANIZATION_ID = "active_organization_id"
        private const val PROPERTY_KEY_ACTIVE_ORGANIZATION_OWNER = "active_organization_owner"
        private const val PROPERTY_KEY_ACTIVE_ORGANIZATION_USER_ID = "active_organization_user_id"
        private const val PROPERTY_KEY_AUTH = "auth"
    }
}
