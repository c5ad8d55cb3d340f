/*
 * Marker view for the invite preview screen, adding nothing to MvpView.
 */
package co.sylenex.attendance.presentation.onboardingpreviewinvitestaff

import co.sylenex.attendance.base.presentation.MvpView

interface OnboardingPreviewInviteStaffView : MvpView
