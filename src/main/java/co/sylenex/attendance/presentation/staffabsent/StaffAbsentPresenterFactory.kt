/*
 * Builds the absent-staff presenter from the session store, dashboard API and scheduler
 * transformers. It returns the presenter as the contract type, so callers depend only on
 * StaffAbsentPresenterContract.
 */
package co.sylenex.attendance.presentation.staffabsent

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.AbsentDashboardApi

class StaffAbsentModule {
    fun createPresenter(
        sessionPreference: SessionStore,
        absentStaffApi: AbsentDashboardApi,
        schedulerTransformers: SchedulerTransformers
    ): StaffAbsentPresenterContract =
        StaffAbsentPresenter(sessionPreference, absentStaffApi, schedulerTransformers)
}
