/*
 * Builds the create-schedule presenter by passing the JSON serializer, three repositories and the
 * scheduler transformers straight into a CreateSchedulePresenter, which callers see only as
 * CreateScheduleView.
 */
package co.sylenex.attendance.presentation.createschedule

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.EmployeeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import com.squareup.moshi.Moshi

class CreateScheduleModule {

    /**
     * Each call constructs a new presenter and caches nothing, so the caller owns the instance's
     * lifetime.
     */
    fun providePresenter(
        moshi: Moshi,
        scheduleRepository: StaffAssignmentRepository,
        scheduleWorkHoursRepository: EmployeeRepository,
        workHoursRepository: CheckInRepository,
        schedulerTransformers: SchedulerTransformers
    ): CreateScheduleView = CreateSchedulePresenter(moshi, scheduleRepository, scheduleWorkHoursRepository, workHoursRepository, schedulerTransformers)
}
