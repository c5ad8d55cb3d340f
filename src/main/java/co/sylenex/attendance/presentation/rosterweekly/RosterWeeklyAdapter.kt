/*
 * Drives a RecyclerView that shows a week of roster rows, skeleton placeholders or a single retry
 * row. All of these are RecyclerItem entries in an AsyncListDiffer, which diffs each submitted
 * list against the last one off the main thread. showSkeleton, showError and setRosters each build
 * a fresh list and submit it. Only setRosters also rebuilds dateByPosition and holidayDate, which
 * the sticky date headers and roster rows read while binding. A row's view type picks its holder
 * in onCreateViewHolder and its bind path in onBindViewHolder. Past days are drawn grey and
 * holiday days in colorAttendanceInvalid, and the past check wins when both apply.
 */
package co.sylenex.attendance.presentation.rosterweekly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.model.RosterOrganizationUser
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import java.util.Date

/**
 * Besides skeleton, error and roster rows, implements StickyRecyclerHeadersAdapter with
 * DateHeaderViewHolder; onBindHeaderViewHolder binds a header only where a new date starts.
 */
class RosterWeeklyAdapter(
  private val listener: RetryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<RosterWeeklyAdapter.DateHeaderViewHolder> {

  interface RetryListener {
    fun onRetry()
  }

  /**
   * Keys are list indices of the first row of each distinct date, filled only by setRosters;
   * showSkeleton and showError leave it as it was.
   */
  private val dateByPosition = mutableMapOf<Int, Date>()

  private val differ = RosterDiffCallback()
  /**
   * Lazy because it passes this adapter to AdapterListUpdateCallback; the differ then sends
   * insert, remove and change events for each diff to the adapter.
   */
  private val helper by lazy {
    AsyncListDiffer(
      AdapterListUpdateCallback(this),
      AsyncDifferConfig.Builder(differ).build()
    )
  }
  /**
   * Changes only when a submitted diff is applied, not at the moment submitList is called.
   */
  private val currentItems: List<RecyclerItem<RosterOrganizationUser>>
    get() = helper.currentList

  /**
   * Assigned only in setRosters; it is read only by roster rows and by positions in
   * dateByPosition, which both exist only after setRosters, so it is set before use.
   */
  private lateinit var holidayDate: List<Date>

  private fun getRosterAt(position: Int): RosterOrganizationUser? {
    return currentItems[position].data
  }

  fun getRosterCount(): Int {
    return currentItems.count()
  }

  /**
   * Rows on the same calendar day give the same key whatever their time of day; rows without a
   * date give -1, which means no header.
   */
  override fun getHeaderId(position: Int): Long {
    val occurrenceDate = currentItems[position].data?.occurrenceDate
    return DateUtils.formatDate(occurrenceDate, "yyyyMMdd").toLongOrNull() ?: -1L
  }

  override fun getItemCount() = currentItems.size

  override fun getItemViewType(position: Int) = currentItems[position].viewType

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Any view type other than skeleton or error gets a roster holder.
    return when (viewType) {
      TYPE_SKELETON -> {
        SkeletonViewHolder(inflater.inflate(R.layout.item_skeleton_placeholder, parent, false))
      }
      TYPE_ERROR -> ErrorViewHolder(
        inflater.inflate(R.layout.item_list_error, parent, false)
      )
      else -> RosterViewHolder(inflater.inflate(R.layout.item_roster_daily, parent, false))
    }
  }

  override fun onBindHeaderViewHolder(holder: DateHeaderViewHolder, position: Int) {
    // Positions not in the map bind nothing, so the holder keeps whatever it showed before.
    dateByPosition[position]?.also {
      // The membership test uses Date equality, so a holiday matches only at the exact same
      // millisecond.
      holder.bindDate(date = it, isHoliday = it in holidayDate)
    }
  }

  override fun onCreateHeaderViewHolder(parent: ViewGroup): DateHeaderViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
      R.layout.item_header_date,
      parent,
      false
    )
    return DateHeaderViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts rely on onCreateViewHolder having built the matching holder for the same view
    // type; a roster item with null data is left unbound.
    when (getItemViewType(position)) {
      TYPE_SKELETON -> (holder as SkeletonViewHolder).bindSkeleton()
      TYPE_ERROR -> (holder as ErrorViewHolder).bindError()
      TYPE_ROSTER -> {
        getRosterAt(position)?.also {
          (holder as RosterViewHolder).bind(it)
        }
      }
    }
  }

  /**
   * Shows an error item at the end of the list.
   *
   * @param onComplete The Runnable to be executed after the differ submitted and table updated.
   */
  fun showError(onComplete: (() -> Unit)? = null) {
    // Both skeleton and any earlier error row are dropped first, so at most one error row exists,
    // appended after the roster rows that remain.
    val items = removePlaceholders(currentItems)
    items.add(RecyclerItem(viewType = TYPE_ERROR))
    // submitList accepts only a Runnable commit callback, so the optional lambda is wrapped; a
    // null lambda passes null.
    helper.submitList(items, onComplete?.run { FunctionRunnable(this) })
  }

  /**
   * Shows skeleton placeholder items.
   *
   * @param replaceAll Replace all current items in the list.
   * @param onComplete, The Runnable to be executed after the differ submitted and table updated.
   */
  fun showSkeleton(replaceAll: Boolean = false, onComplete: (() -> Unit)? = null) {
    // With replaceAll the roster rows go too; otherwise roster rows stay and the skeleton rows
    // follow them.
    val items = if (replaceAll) {
      mutableListOf<RecyclerItem<RosterOrganizationUser>>()
    } else {
      removePlaceholders(currentItems)
    }
    // Seven skeleton rows are added each time, after any remaining roster rows.
    repeat(7) {
      items.add(RecyclerItem(viewType = TYPE_SKELETON))
    }
    helper.submitList(items, onComplete?.run { FunctionRunnable(this) })
  }

  /**
   * Set the list of rosters for the current period.
   *
   * @param list List of RosterOrganizationUser objects
   */
  fun setRosters(list: List<RosterOrganizationUser>, onComplete: (() -> Unit)? = null) {
    // Both maps are rebuilt right away, while the list they describe appears only after the
    // asynchronous diff, so for that span they index the new list while the old one is still
    // shown.
    mapDatePositions(list)
    collectHolidayDates(list)
    // The new list holds only roster rows, so any skeleton or error rows disappear.
    val items = list.map {
      RecyclerItem(data = it, viewType = TYPE_ROSTER)
    }
    helper.submitList(items, onComplete?.run { FunctionRunnable(this) })
  }

  /**
   * Maps the first position of every distinct occurrence date to that date.
   */
  private fun mapDatePositions(data: List<RosterOrganizationUser>) {
    var headerCount = 0
    dateByPosition.clear()
    // distinct keeps first-seen order and compares Dates exactly, so two rows on the same day at
    // different times give two entries.
    val distinctDates = data.mapNotNull { it.occurrenceDate }.distinct()
    data.forEachIndexed { index, item ->
      val occurrenceDate = item.occurrenceDate
      // headerCount walks distinct dates in order. For row dates A, A, B, C this marks indices 0,
      // 2 and 3. For A, B, A it marks 0 and 1 only, because once every distinct date has been
      // used, the check against the size stops further matches.
      if (headerCount < distinctDates.size && occurrenceDate != null && occurrenceDate.compareTo(distinctDates[headerCount]) == 0) {
        dateByPosition[index] = occurrenceDate
        headerCount++
      }
    }
  }

  /**
   * Collects the dates of rosters that have a schedule name but no complete working hours.
   */
  private fun collectHolidayDates(data: List<RosterOrganizationUser>) {
    // A date can appear more than once if several rows on it qualify; lookups only test
    // membership, so repeats change nothing.
    holidayDate = data.filter { roster ->
      roster.occurrenceDate != null &&
        roster.scheduleName.isNullOrBlank().not() &&
        (roster.workStart.isNullOrBlank() || roster.workEnd.isNullOrBlank())
    }.mapNotNull { it.occurrenceDate }
  }

  /**
   * Remove all placeholders from the list of current items.
   */
  private fun removePlaceholders(currentItems: List<RecyclerItem<RosterOrganizationUser>>): MutableList<RecyclerItem<RosterOrganizationUser>> {
    // A new list instance is returned each time; AsyncListDiffer ignores a submitted list that is
    // the same instance as its current one.
    return currentItems.filterNot { it.viewType == TYPE_SKELETON }
      .filterNot { it.viewType == TYPE_ERROR }
      .toMutableList()
  }

  private inner class RosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set at the start of bind, before isHoliday and isWeekend read it.
     */
    private lateinit var roster: RosterOrganizationUser

    /**
     * Returns true if the roster occurrence date is registered as a holiday.
     */
    private fun isHoliday(): Boolean {
      val date = roster.occurrenceDate
      return date != null && date in holidayDate
    }

    /**
     * Returns true if the roster occurrence date occurred before today.
     */
    private fun isWeekend(): Boolean {
      val date = roster.occurrenceDate
      return date != null && DateUtils.isBeforeToday(date)
    }

    /**
     * Binds daily roster data
     */
    fun bind(roster: RosterOrganizationUser) {
      this.roster = roster
      with(itemView) {
        // Checked in order, so a past holiday row is grey; colorAttendanceInvalid applies only to
        // holidays today or later.
        val color = when {
          isWeekend() -> {
            ContextCompat.getColor(context, R.color.greyLight)
          }
          isHoliday() -> {
            ContextCompat.getColor(context, R.color.colorAttendanceInvalid)
          }
          else -> {
            ContextCompat.getColor(context, R.color.blackDefault)
          }
        }
        findViewById<TextView>(ViewIds.txvShiftName).apply {
          text = roster.scheduleName
          setTextColor(color)
        }
        findViewById<TextView>(ViewIds.txvStartEnd).apply {
          // A null formatted time becomes an empty string, so the dash is still shown with an
          // empty side.
          val start = DateUtils.formatTimeOnly(roster.workStart).orEmpty()
          val end = DateUtils.formatTimeOnly(roster.workEnd).orEmpty()
          text = context.getString(R.string.formatter_split_dash, start, end)
          // Rows dated today or later are enabled and past rows disabled.
          isEnabled =
            DateUtils.isAfterToday(roster.occurrenceDate) || DateUtils.isToday(roster.occurrenceDate)
          setTextColor(color)
        }
      }
    }
  }

  private inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Binds daily roster skeleton
     */
    fun bindSkeleton() {
      itemView.also {
        val radius = it.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
        // Skins the placeholder with the roster row layout, drawing a rounded rectangle over the
        // shift name view using the radius in pixels.
        it.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)
          .skinView(
            R.layout.item_roster_daily,
            *arrayOf(
              RectBone.Builder(R.id.txvShiftName)
                .apply { cornerRadius(radius.toFloat()) }
                .build()
            )
          )
      }
    }
  }

  private inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Binds error item
     */
    fun bindError() {
      // The click is only forwarded; reloading is up to the RetryListener.
      itemView.findViewById<ImageView>(ViewIds.errorActionView).setOnClickListener {
        listener.onRetry()
      }
    }
  }

  /**
   * Public and not inner because it is the type argument of the public
   * StickyRecyclerHeadersAdapter interface.
   */
  class DateHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindDate(date: Date, isHoliday: Boolean) {
      val dayOfMonth = DateUtils.formatDate(date, "dd")
      val dayOfWeek = DateUtils.formatDate(date, "EEE")
      val color = when {
        // Same precedence as roster rows: past dates are grey even when they are holidays.
        DateUtils.isBeforeToday(date)   -> ContextCompat.getColor(itemView.context, R.color.greyLight)
        isHoliday -> ContextCompat.getColor(itemView.context, R.color.colorAttendanceInvalid)
        else -> ContextCompat.getColor(itemView.context, R.color.blackDefault)
      }
      itemView.findViewById<TextView>(ViewIds.txvDayOfWeek).let {
        it.text = dayOfWeek
        it.setTextColor(color)
      }
      itemView.findViewById<TextView>(ViewIds.txvDayOfMonth).let {
        it.text = dayOfMonth
        it.setTextColor(color)
      }
    }
  }

  companion object {
    /**
     * Distinct values, because view type alone decides item identity in RosterDiffCallback and the
     * holder used.
     */
    private const val TYPE_ROSTER = 101
    private const val TYPE_SKELETON = 104
    private const val TYPE_ERROR = 106
  }
}
