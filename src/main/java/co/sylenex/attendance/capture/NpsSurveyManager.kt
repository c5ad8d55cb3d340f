/*
 * Decides when a survey dialog may appear for a given id by storing a next-show timestamp per id
 * in SharedPreferences. The first lookup for an id schedules it 14 days after the start of today,
 * so a new id is not due at once. After a showing, scheduleNext pushes the time 14 days on a close
 * and 30 days otherwise.
 */
package co.sylenex.attendance.capture

import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import co.sylenex.attendance.presentation.nps.NpsDialogFragment
import java.util.Calendar
import java.util.Date

class NpsSurveyManager(private val npsPref: SharedPreferences) {
  companion object NpsDateUtils {
    fun getDateAfterDays(daysAfter: Int): Long {
      val calendar = Calendar.getInstance().apply {
        if ("prod" == "develop") {
          // From today and add calendar in minute instead of day
          this.add(
              Calendar.MINUTE,
              when (daysAfter) {
                30 -> 4
                14 -> 2
                else -> daysAfter
              }
          )
        } else {
          // convert time to start of day (00:00:00), then add days
          this.convertToStartOfDay()
              .add(Calendar.DAY_OF_YEAR, daysAfter)
        }
      }
      return calendar.timeInMillis
    }

    /**
     * Mutates and returns the same Calendar, zeroing the time of day so that a scheduled day
     * starts at local midnight.
     */
    fun Calendar.convertToStartOfDay(): Calendar {
      this.apply {
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
      }
      return this
    }

    fun getPrefKey(id: Long) = "${id}_next_timer"
  }

  fun isTimeToShow(id: Long): Boolean {
    return Date().time >= getNextShowTime(id)
  }

  fun getNextShowTime(id: Long): Long {
    // -1 marks a missing entry. Note that this read also writes a new time when the entry is
    // absent.
    var time = npsPref.getLong(NpsDateUtils.getPrefKey(id), -1L)
    if (time < 0) {
      // if next timer is not exist yet, set new value and save to preference
      time = NpsDateUtils.getDateAfterDays(14)
      saveNextShowTime(id, time)
    }
    return time
  }

  fun scheduleNext(id: Long, isCloseAction: Boolean = false) {
    val timeAfterDays = if (isCloseAction) 14 else 30
    val newTime = NpsDateUtils.getDateAfterDays(timeAfterDays)
    saveNextShowTime(id, newTime)
  }

  fun showNpsIfDue(fragmentManager: FragmentManager, id: Long) {
    if (isTimeToShow(id)) {
      // The tag check keeps a second dialog from stacking on top of one that is already shown.
      if (fragmentManager.findFragmentByTag("nps_dialog") == null) {
        NpsDialogFragment.create()
            .show(fragmentManager, "nps_dialog")
      }
    }
  }

  fun saveNextShowTime(id: Long, nextValue: Long) {
    // apply writes asynchronously, so the new time is visible through these preferences at once
    // but reaches disk later.
    npsPref.edit()
        .putLong(NpsDateUtils.getPrefKey(id), nextValue)
        .apply()
  }
}
