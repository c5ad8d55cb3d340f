/*
 * Sends AnalyticsEvent values to Firebase Analytics, attaching the session's organization and
 * organization-user ids to every event and prefixing role-flagged names with the session role;
 * setUserRole separately stores the role as a user property.
 */
package co.sylenex.attendance.analytics

import android.os.Bundle

import co.sylenex.attendance.capture.SessionStore

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(
    private val sessionPreference: SessionStore,
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsTracker {
    override fun logEvent(event: AnalyticsEvent, params: Map<String, String>?) {
        val bundle = Bundle().apply {
            putLong("company_id", sessionPreference.activeOrganizationId)
            putLong("user_id", sessionPreference.activeOrganizationUserId)
            // Caller params are added after the ids, so a param keyed "company_id" or "user_id"
            // overwrites the session value with a string.
            params?.onEach {
                putString(it.key, it.value)
            }
        }

        val activeAban = sessionPreference.activeOrganizationUserId
        val eventName = when {
            // The role comes from isActiveOrganizationOwner at logging time, not from setUserRole;
            // with user id 0 no prefix is added.
            activeAban > 0 && event.rolePrefixed -> {
                "${if (sessionPreference.isActiveOrganizationOwner) "admin" else "staff"}_${event.eventName}"
            }

            else -> event.eventName
        }

        firebaseAnalytics.logEvent(eventName, bundle)
    }

    override fun setUserRole(isAdmin: Boolean) {
        firebaseAnalytics.setUserProperty("role", if (isAdmin) "admin" else "staff")
    }
}
