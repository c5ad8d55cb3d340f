/*
 * Presenter for the attendance-logs screen; it adds nothing to BasePresenter, which receives the
 * scheduler transformers.
 */
package co.sylenex.attendance.presentation.userattendancelogs

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers

class UserAttendanceLogsPresenter(
        schedulerTransformers: SchedulerTransformers
) : BasePresenter<UserAttendanceLogsView>(schedulerTransformers), UserAttendanceLogsPresenterContract {
}
