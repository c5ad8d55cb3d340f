/*
 * Builds the schedule-plan presenter as a CreateSchedulePlanPresenter. It passes the Moshi
 * instance, both repositories and the scheduler transformers straight through in that order, and
 * callers receive the result typed only as the CreateSchedulePlanPresenter2 interface.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import com.squareup.moshi.Moshi

class CreateSchedulePlanModule {
    fun createPresenter(
        moshi: Moshi,
        workHourRepository: CheckInRepository,
        workScheduleRepository: StaffAssignmentRepository,
        schedulerTransformers: SchedulerTransformers
    ): CreateSchedulePlanPresenter2 =
        CreateSchedulePlanPresenter(
            moshi,
            workHourRepository,
            workScheduleRepository,
            schedulerTransformers
        )
}
