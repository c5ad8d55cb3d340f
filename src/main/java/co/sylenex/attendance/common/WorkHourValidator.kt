/*
 * Validates work-hour times: one check compares hour and minute pairs, and the other tests that
 * the recess lies inside the work span.
 */
package co.sylenex.attendance.common

import co.sylenex.attendance.data.dto.WorkHourForm
import java.util.Calendar

object WorkHourValidator {
    fun isEndBeforeStart(
        workStartPair: Pair<Int, Int>,
        workEndPair: Pair<Int, Int>
    ): Boolean {
        // Minutes matter only when the hours tie; for example, start (9, 30) and end (9, 15) give
        // hourDiff 0 and minuteDiff -15, so the result is true.
        val hourDiff = workEndPair.first - workStartPair.first
        val minuteDiff = workEndPair.second - workStartPair.second
        return hourDiff < 0 || (hourDiff == 0 && minuteDiff < 0)
    }

    fun isWithinWorkHour(workHour: WorkHourForm): Boolean {
        val workStartCal = DateUtils.parseCalendar(workHour.workStart)
        val workEndCal = DateUtils.parseCalendar(workHour.workEnd)
        val recessStartCal = DateUtils.parseCalendar(workHour.recessStart)
        val recessEndCal = DateUtils.parseCalendar(workHour.recessEnd)

        if (workStartCal == null || workEndCal == null || recessStartCal == null || recessEndCal == null) return false

        // For overnight shifts, times that fall before the start move to the next day. With work
        // 22:00 to 06:00 and recess 02:00 to 03:00, the recess start, the work end and the recess
        // end each gain a day.
        if (workHour.overnight) {
            if (recessStartCal < workStartCal && recessStartCal < workEndCal) {
                recessStartCal.add(Calendar.DATE, 1)
            }
            if (workEndCal.before(workStartCal)) {
                workEndCal.add(Calendar.DATE, 1)
            }
            if (recessEndCal.before(recessStartCal)) {
                recessEndCal.add(Calendar.DATE, 1)
            }
        }

        // The bounds are inclusive, so a recess that touches the work start or work end still
        // passes.
        return !(recessEndCal < workStartCal || recessEndCal > workEndCal
                || recessStartCal < workStartCal || recessStartCal > workEndCal
                || recessEndCal < recessStartCal)
    }
}
