/*
 * Picks the Activity to open next from session state, checking in a fixed order: logged out, owner
 * of the active organization partway through onboarding, any active organization, some
 * organization, and none at all. Each branch returns at once, so earlier checks take priority.
 */
package co.sylenex.attendance.common

import android.content.Context
import android.content.Intent
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity
import co.sylenex.attendance.presentation.listorganization.OrganizationListActivity
import co.sylenex.attendance.presentation.main.MainActivity
import co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationActivity
import co.sylenex.attendance.presentation.onboardingpreviewinvitestaff.OnboardingPreviewInviteStaffActivity
import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourActivity
import co.sylenex.attendance.presentation.walkthrough.WalkthroughActivity

object OnboardingRouter {
    fun getNextScreenIntent(context: Context, sessionPreference: SessionStore, disableBack: Boolean = false): Intent {
        if (!sessionPreference.isLoggedIn) {
            return Intent(context, WalkthroughActivity::class.java)
        }

        // A missing auth record counts as zero organizations.
        val totalOrganizations = sessionPreference.auth?.totalOrganizations ?: 0
        val hasOrganizations = totalOrganizations >= 1

        // Any id above zero counts as a selected active organization.
        val hasActiveOrganization = sessionPreference.activeOrganizationId > 0
        if (hasActiveOrganization && sessionPreference.isActiveOrganizationOwner) {

            // The saved step string is compared with the OnboardingStep values. A step that
            // matches none falls through to the MainActivity branch below, because
            // hasActiveOrganization is already true.
            when (sessionPreference.onboardingStep) {
                OnboardingStep.STEP_LOCATION.value -> {
                    return Intent(context, OnboardingLocationActivity::class.java)
                }

                OnboardingStep.STEP_SHIFT_MANAGEMENT.value -> {
                    return Intent(context, OnboardingWorkHourActivity::class.java)
                }

                OnboardingStep.STEP_INVITE_STAFF.value -> {
                    return Intent(
                        context,
                        OnboardingPreviewInviteStaffActivity::class.java
                    )
                }

                OnboardingStep.STEP_DONE.value -> return Intent(context, MainActivity::class.java)
            }
        }

        if (hasActiveOrganization) {
            return Intent(context, MainActivity::class.java)
        }

        // disable_back is passed only to the list and create screens, the two screens reached
        // without an active organization.
        if (hasOrganizations) {
            val intent = Intent(context, OrganizationListActivity::class.java)
            intent.putExtra("disable_back", disableBack)
            return intent
        }

        // Reached when logged in with no active organization and a total below one, which includes
        // the zero default.
        val intent = Intent(context, CreateOrganizationActivity::class.java)
        intent.putExtra("disable_back", disableBack)
        return intent
    }
}
