/*
 * String codes for each onboarding stage, compared with the session's saved step.
 */
package co.sylenex.attendance.common

enum class OnboardingStep(val value: String) {
    STEP_LOCATION("location"),
    STEP_SHIFT_MANAGEMENT("shift_management"),
    STEP_INVITE_STAFF("invite_staff"),
    STEP_DONE("done");
}
