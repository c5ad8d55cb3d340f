/*
 * Contract for persisted session state: auth, active organization and user, the PIN, onboarding
 * and notification flags. isLoggedIn is derived and is true exactly when auth is non-null.
 */
package co.sylenex.attendance.capture

import co.sylenex.attendance.common.OnboardingStep
import co.sylenex.attendance.data.dto.AttendanceAuth

interface SessionStore {

    var isPinRegistered: Boolean

    val onboardingStep: String?

    var activeOrganizationUserId: Long

    var hasNotification: Boolean

    var hasStaleFcmToken: Boolean

    var isActiveOrganizationOwner: Boolean

    var activeOrganizationId: Long

    val auth: AttendanceAuth?

    val isLoggedIn: Boolean
        get() = auth != null

    fun toggleOrganizationOwner()

    fun setAuth(auth: AttendanceAuth)

    fun setOnboardingStep(onboardingStep: OnboardingStep)

    fun clear()
}
