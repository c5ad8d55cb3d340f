/*
 * Builds the clock screen's presenter from a repository and scheduler transformers, and returns it
 * typed only as the contract interface.
 */
package co.sylenex.attendance.presentation.attendance

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository

class AttendancePresenterFactory {
    fun createPresenter(
        repository: ClockInRepository,
        schedulerTransformers: SchedulerTransformers
    ): AttendancePresenterContract = AttendancePresenter(repository, schedulerTransformers)
}
