/*
 * Shows staff attendance in a RecyclerView by turning ClockWithUser records into rows: section
 * headers, staff rows and empty placeholders, plus whole-list skeleton and error states. Each
 * state submits a complete new list to an AsyncListDiffer, which works out the changes and
 * dispatches them to this adapter. The optional retry callback runs once the submitted list is
 * committed. The layout resource id of each RecyclerItem is its view type, which
 * onCreateViewHolder inflates and the factory uses to pick a holder. The search query from the
 * last updateItems call decides which empty message appears and is passed to every holder at bind
 * time.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.util.ui.AttendanceEmptyState
import co.sylenex.attendance.util.ui.AttendanceStatus
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerActionListener
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

class StaffAttendanceListAdapter(
  listener: StaffAttendanceListListener
) : RecyclerView.Adapter<ModelViewHolder<in RecyclerItem<ClockWithUser>>>() {

  /**
   * One object serves both the error rows and the staff rows that the factory creates.
   */
  interface StaffAttendanceListListener : RecyclerActionListener,
    StaffAttendanceItemViewHolder.OnStaffItemClickListener

  companion object {
    private val DIFF_CALLBACK =
      object : DiffUtil.ItemCallback<RecyclerItem<ClockWithUser>>() {
        // Any two rows with the same layout count as the same item, so staff rows are matched to
        // each other and then compared by contents.
        override fun areItemsTheSame(
          oldItem: RecyclerItem<ClockWithUser>,
          newItem: RecyclerItem<ClockWithUser>
        ): Boolean {
          return oldItem.layoutRes == newItem.layoutRes
        }

        override fun areContentsTheSame(
          oldItem: RecyclerItem<ClockWithUser>,
          newItem: RecyclerItem<ClockWithUser>
        ): Boolean {
          // A header's tag holds its section count, so a changed count makes the header differ and
          // get rebound.
          return oldItem.model == newItem.model && oldItem.tag == newItem.tag
        }
      }
  }

  private val viewHolderFactory: StaffAttendanceViewHolderFactory

  /**
   * Built lazily on first use, and it reports inserts, removals and changes back to this adapter.
   */
  private val asyncListDiffer: AsyncListDiffer<RecyclerItem<ClockWithUser>> by lazy {
    AsyncListDiffer(
      AdapterListUpdateCallback(this),
      AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
    )
  }
  /**
   * updateItems sets this before building rows; buildItems and onBindViewHolder both read it.
   */
  private var searchQuery: String? = null
  private val currentItems: List<RecyclerItem<ClockWithUser>>
    get() = asyncListDiffer.currentList

  init {
    viewHolderFactory = StaffAttendanceViewHolderFactory(listener)
  }

  override fun getItemCount(): Int {
    return currentItems.size
  }

  override fun getItemViewType(position: Int): Int {
    // The layout id serves as the view type, so onCreateViewHolder can inflate it directly.
    return currentItems[position].layoutRes
  }

  fun isSectionHeader(position: Int): Boolean {
    // getOrNull makes an out-of-range position return false instead of throwing.
    return currentItems.getOrNull(position)?.layoutRes == R.layout.item_label_section_header
  }

  override fun onBindViewHolder(
    holder: ModelViewHolder<in RecyclerItem<ClockWithUser>>,
    position: Int
  ) {
    // The tag is set before bind so the holder sees the current query while binding.
    holder.tag = searchQuery
    holder.bind(currentItems[position])
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ModelViewHolder<RecyclerItem<ClockWithUser>> {
    val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    return viewHolderFactory.createViewHolder(v, viewType)
  }

  /**
   * Replaces the whole list with a single error row; retry runs once that list is committed.
   */
  fun showError(retry: (() -> Unit)? = null) {
    asyncListDiffer.submitList(
      listOf(RecyclerItem(null, R.layout.item_list_error)),
      retry?.run { FunctionRunnable(this) },
    )
  }

  /**
   * Three placeholder rows stand in while the data loads.
   */
  fun showSkeleton(retry: (() -> Unit)? = null) {
    asyncListDiffer.submitList(
      mutableListOf<RecyclerItem<ClockWithUser>>().apply {
        for (i in 1..3) {
          add(RecyclerItem(null, R.layout.item_skeleton_placeholder))
        }
      },
      retry?.run { FunctionRunnable(this) },
    )
  }

  fun updateItems(
    list: List<ClockWithUser>,
    searchQuery: String?,
    status: StaffAttendanceStatus,
    retry: (() -> Unit)?
  ) {
    // Must be stored before buildItems runs, because its empty-state choice reads this field.
    this.searchQuery = searchQuery
    asyncListDiffer.submitList(buildItems(list, status), retry?.run { FunctionRunnable(this) })
  }

  /**
   * For example, ALL_ACTIVITIES with three staff, one of them without a clockTime, gives five
   * rows: a header tagged STAFF_ATTENDANCE_HAS_NOT_CLOCKED_IN-1, that staff row, a header tagged
   * STAFF_ATTENDANCE_HAS_CLOCKED_IN-2 and two staff rows. Any other status builds only its own
   * section.
   */
  private fun buildItems(list: List<ClockWithUser>, status: StaffAttendanceStatus): List<RecyclerItem<ClockWithUser>> {
    val listStaffAbsent = list.filter { it.clockTime == null }
    val listStaffPresent = list.filter { it.clockTime != null }

    return mutableListOf<RecyclerItem<ClockWithUser>>().apply {
      if (status == StaffAttendanceStatus.HAS_NOT_CLOCKED_IN || status == StaffAttendanceStatus.ALL_ACTIVITIES) {
        // Create header section "Not Clocked In"
        add(createSectionHeader(AttendanceStatus.STAFF_ATTENDANCE_HAS_NOT_CLOCKED_IN, listStaffAbsent))
        // An empty section still keeps its header with a count of 0. Its empty row uses the
        // section's own state when no query is set and EMPTY_SEARCH_RESULT otherwise.
        if (listStaffAbsent.isEmpty() && searchQuery.isNullOrEmpty()) {
          add(createEmptyItem(AttendanceEmptyState.STAFF_ATTENDANCE_HAS_NOT_CLOCKED_IN))
        } else if (listStaffAbsent.isEmpty()) {
          add(createEmptyItem(AttendanceEmptyState.EMPTY_SEARCH_RESULT))
        } else {
          listStaffAbsent.forEach { staff ->
            add(createStaffItem(staff))
          }
        }
      }

      if (status == StaffAttendanceStatus.HAS_CLOCKED_IN || status == StaffAttendanceStatus.ALL_ACTIVITIES) {
        // Create header section "Clocked In"
        add(createSectionHeader(AttendanceStatus.STAFF_ATTENDANCE_HAS_CLOCKED_IN, listStaffPresent))
        if (listStaffPresent.isEmpty() && searchQuery.isNullOrEmpty()) {
          add(createEmptyItem(AttendanceEmptyState.STAFF_ATTENDANCE_HAS_CLOCKED_IN))
        } else if (listStaffPresent.isEmpty()) {
          add(createEmptyItem(AttendanceEmptyState.EMPTY_SEARCH_RESULT))
        } else {
          listStaffPresent.forEach { staff ->
            add(createStaffItem(staff))
          }
        }
      }
    }
  }

  /**
   * Empty rows have no model and carry the empty-state name in the tag.
   */
  private fun createEmptyItem(emptyState: AttendanceEmptyState) = RecyclerItem<ClockWithUser>(
    model = null, layoutRes = R.layout.item_list_empty, tag = emptyState.name
  )

  private fun createSectionHeader(
    status: AttendanceStatus, list: List<ClockWithUser>
  ) = RecyclerItem<ClockWithUser>(
    model = null,
    layoutRes = R.layout.item_label_section_header,
    tag = "${status.name}-${list.size}"
  )

  /**
   * Staff rows carry no tag; the query reaches them through holder.tag instead.
   */
  private fun createStaffItem(
    item: ClockWithUser
  ) =
    RecyclerItem(
      model = item,
      layoutRes = R.layout.item_staff_schedule,
      tag = null
    )

}
