/*
 * Drives the clock-activities screen by fetching data through the staff and clock repositories and
 * pushing results to the attached view. syncClockActivities fetches one schedule date's shifts and
 * shows them sorted by clock time. It then starts a second Single that works out the work duration
 * from the same list. Each request goes to the inherited subscribe with its own request code.
 */
package co.sylenex.attendance.presentation.userclockactivities

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.model.Clock
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.network.api.StaffRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import timber.log.Timber
import java.util.Comparator

class UserClockActivitiesPresenter(private val organizationUserRepository: StaffRepository,
                                   private val clockRepository: ClockInRepository,
                                   schedulerTransformers: SchedulerTransformers
) : BasePresenter<UserClockActivitiesView>(schedulerTransformers), UserClockActivitiesContract {

  companion object {
    private const val REQUEST_CODE_ORGANIZATION_USER = 91
    private const val REQUEST_CODE_SYNC_CLOCK_LIST = 93
    private const val REQUEST_CODE_WORK_DURATION = 94
  }

  override fun loadWorkSchedule(staffId: Long) {
    subscribe(organizationUserRepository.getStaffById(staffId), REQUEST_CODE_ORGANIZATION_USER) {
      view?.showWorkSchedule(it)
    }
  }

  override fun syncClockActivities(organizationUserId: Long, scheduleDate: String) {
    subscribe(clockRepository.getShifts(organizationUserId, scheduleDate), REQUEST_CODE_SYNC_CLOCK_LIST) {
      // Logged through Timber; the view is updated whether or not it is still attached, through
      // the null-safe view reference.
      Timber.d("successfully synced user clock list")
      // Sorts a new list for display. The unsorted result goes on to the duration calculation,
      // which finds its earliest and latest entries itself.
      view?.showClockActivities(it.sortedWith(ClockTimeComparator()))
      showWorkDuration(it)
    }
  }

  private fun showWorkDuration(list: List<Clock>) {
    // Running the calculation as a Single lets it go through singleTransformer(), and exceptions
    // thrown while parsing reach the emitter through tryOnError.
    subscribe(Single.create(WorkDurationSingle(list)), REQUEST_CODE_WORK_DURATION, schedulerTransformers.singleTransformer()) {
      view?.showWorkDuration(it.first, it.second)
    }
  }

  private class ClockTimeComparator : Comparator<Clock> {
    override fun compare(first: Clock, second: Clock): Int {
      // compareValues uses the clockTime values' natural ordering, with null first, not the parsed
      // dates the duration uses.
      return compareValues(first.clockTime, second.clockTime)
    }
  }

  // Emits (hours, minutes) between the earliest clock-in and the latest clock-out, or (-1, -1) when either is missing.
  private class WorkDurationSingle(private val list: List<Clock>) : SingleOnSubscribe<Pair<Int, Int>> {

    companion object ClockDateComparator : Comparator<Clock> {
      override fun compare(first: Clock, second: Clock): Int {
        val firstDate = DateUtils.parseDate(first.clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        val secondDate = DateUtils.parseDate(second.clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        return firstDate?.compareTo(secondDate) ?: 0
      }
    }

    override fun subscribe(emitter: SingleEmitter<Pair<Int, Int>>) {
      try {
        // An end with no clock-out, or one that fails to parse, becomes 0, and 0 counts as missing
        // in the check below.
        val endTime = DateUtils.parseDate(list.filter { it.eventType == "clock_out" }.maxWithOrNull(ClockDateComparator)?.clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.time ?: 0L
        val startTime = DateUtils.parseDate(list.filter { it.eventType == "clock_in" }.minWithOrNull(ClockDateComparator)?.clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.time ?: 0L
        if (endTime > 0 && startTime > 0) {
          val difference = endTime - startTime

          // Example: 08:00:00Z to 17:30:00Z is 34,200,000 ms, which gives 570 % 60 = 30 minutes
          // and 9 % 24 = 9 hours, so (9, 30).
          val minutes = (difference / (1000 * 60) % 60).toInt()
          // The % 24 drops whole days, so 25 h 10 min gives (1, 10). A clock-out before the
          // clock-in gives negative values, and the adapter shows those as the no-total message.
          val hours = (difference / (1000 * 60 * 60) % 24).toInt()
          emitter.onSuccess(Pair(hours, minutes))
        } else {
          emitter.onSuccess(Pair(-1, -1))
        }
      } catch (e: Exception) {
        emitter.tryOnError(e)
      }
    }
  }
}
