/*
 * Renders attendance requests in a RecyclerView through an AsyncListDiffer, whose current list is
 * the single source for item count, view type and binding. Callers replace the whole list through
 * one of three entry points: a single error row, three skeleton rows, or a sectioned list built
 * from requests. Each row's view type is its layout resource, so onCreateViewHolder inflates that
 * id directly and the factory picks the holder from the same id. The isAdmin flag chooses both the
 * request row layout and the pending section's header and empty-state tags.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.util.ui.AttendanceEmptyState
import co.sylenex.attendance.util.ui.AttendanceStatus
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerActionListener
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

class AttendanceRequestAdapter(listener: ItemEventListener, private val isAdmin: Boolean) :
    RecyclerView.Adapter<ModelViewHolder<in RecyclerItem<AttendanceRequest>>>() {

    /**
     * Receives the combined listener so every holder it creates can forward clicks back to the
     * listener passed to this adapter.
     */
    private val viewHolderFactory = AttendanceRequestViewHolderFactory(listener)
    /**
     * Built on first use; the update callback dispatches diff results to this adapter, and the
     * diff uses the companion's item callback.
     */
    private val differ by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
    }

    override fun onBindViewHolder(
        holder: ModelViewHolder<in RecyclerItem<AttendanceRequest>>,
        position: Int
    ) {
        holder.bind(getCurrentItems()[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ModelViewHolder<RecyclerItem<AttendanceRequest>> {
        // viewType is a layout id produced by getItemViewType, so it can be inflated as-is,
        // without attaching to the parent.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return viewHolderFactory.createViewHolder(view, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return getCurrentItems()[position].layoutRes
    }

    private fun getCurrentItems(): List<RecyclerItem<AttendanceRequest>> {
        return differ.currentList
    }

    override fun getItemCount(): Int = getCurrentItems().size

    /**
     * Replaces whatever is shown with one error row; the optional callback runs after the differ
     * commits the list, and a null callback passes null so nothing runs.
     */
    fun showErrorState(onCommitCallback: (() -> (Unit))? = null) {
        val items = mutableListOf<RecyclerItem<AttendanceRequest>>()
        items.add(
            RecyclerItem(null, R.layout.item_list_error)
        )
        differ.submitList(items, onCommitCallback?.let { FunctionRunnable(it) })
    }

    fun showSkeleton(onCommitCallback: (() -> (Unit))? = null) {
        val items = mutableListOf<RecyclerItem<AttendanceRequest>>()
        // Three identical placeholder rows with no model and no tag.
        for (index in 1..3) {
            items.add(
                RecyclerItem(null, R.layout.item_skeleton_placeholder)
            )
        }
        differ.submitList(items, onCommitCallback?.let { FunctionRunnable(it) })
    }

    fun submitItems(
        requests: List<AttendanceRequest>,
        showHeader: Boolean,
        onCommitCallback: (() -> (Unit))? = null
    ) {
        val items = buildItems(requests, showHeader)
        differ.submitList(items, onCommitCallback?.let { FunctionRunnable(it) })
    }

    private fun buildItems(
        requests: List<AttendanceRequest>,
        showHeader: Boolean
    ): MutableList<RecyclerItem<AttendanceRequest>> {
        // Pending requests keep their input order; every other status counts as reviewed and is
        // sorted by reviewAt, newest first.
        val pendingRequests = requests.filter { it.status == "pending" }
        val reviewedRequests = requests.filter { it.status != "pending" }
            .sortedWith(DescendingDateComparator())

        val pendingEmptyTag: String
        val pendingLabelTag: String
        if (isAdmin) {
            pendingEmptyTag = AttendanceEmptyState.ATTENDANCE_REQUEST_PENDING_ADMIN.name
            pendingLabelTag = AttendanceStatus.ATTENDANCE_REQUEST_PENDING_ADMIN.name
        } else {
            pendingEmptyTag = AttendanceEmptyState.ATTENDANCE_REQUEST_PENDING_STAFF.name
            pendingLabelTag = AttendanceStatus.ATTENDANCE_REQUEST_PENDING_STAFF.name
        }

        val items = mutableListOf<RecyclerItem<AttendanceRequest>>()

        if (showHeader) {
            items.add(createHeaderItem(pendingLabelTag))
        }

        // Empty-state rows appear only together with headers, so without headers an empty section
        // adds nothing. For example, headers on with no pending and two reviewed requests gives
        // header, empty, header, row, row.
        if (pendingRequests.isEmpty() && showHeader) {
            items.add(createEmptyItem(pendingEmptyTag))
        } else {
            pendingRequests.forEach { request ->
                items.add(wrapRequest(request))
            }
        }

        if (showHeader) {
            items.add(createHeaderItem(AttendanceStatus.ATTENDANCE_REQUEST_REVIEWED.name))
        }

        if (reviewedRequests.isEmpty() && showHeader) {
            items.add(createEmptyItem(AttendanceEmptyState.ATTENDANCE_REQUEST_REVIEWED.name))
        } else {
            reviewedRequests.forEach { request ->
                items.add(wrapRequest(request))
            }
        }

        return items
    }

    private fun wrapRequest(request: AttendanceRequest): RecyclerItem<AttendanceRequest> {
        val layoutRes = if (isAdmin) R.layout.item_attendance_request_admin else R.layout.item_attendance_request_staff
        return RecyclerItem(request, layoutRes)
    }

    private fun createEmptyItem(tag: String): RecyclerItem<AttendanceRequest> {
        return RecyclerItem(null, R.layout.item_list_empty, tag)
    }

    private fun createHeaderItem(tag: String): RecyclerItem<AttendanceRequest> {
        return RecyclerItem(null, R.layout.item_label_section_header, tag)
    }

    interface ItemEventListener : RecyclerActionListener,
        AttendanceRequestStaffViewHolder.AttendanceRequestStaffClickListener,
        AttendanceRequestAdminViewHolder.AttendanceRequestAdminClickListener

    /**
     * The arguments are swapped in compareValues to sort descending; a null reviewAt compares
     * lowest, so such requests land last. Elements are cast to AttendanceRequest, so it only works
     * on lists of those.
     */
    private class DescendingDateComparator<T> : Comparator<T> {
        override fun compare(p0: T, p1: T): Int {
            return compareValues((p1 as AttendanceRequest).reviewAt, (p0 as AttendanceRequest).reviewAt)
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<RecyclerItem<AttendanceRequest>> =
            object : DiffUtil.ItemCallback<RecyclerItem<AttendanceRequest>>() {

                // Rows with the same layout count as the same item, so replacing one request row
                // with another of that layout is reported as a content change, not a remove and
                // insert.
                override fun areItemsTheSame(
                    oldItem: RecyclerItem<AttendanceRequest>,
                    newItem: RecyclerItem<AttendanceRequest>
                ): Boolean = oldItem.layoutRes == newItem.layoutRes

                // Contents match only when the models are equal and the tags match, so a header or
                // empty row whose tag changes is rebound.
                override fun areContentsTheSame(
                    oldItem: RecyclerItem<AttendanceRequest>,
                    newItem: RecyclerItem<AttendanceRequest>
                ): Boolean = oldItem.model == newItem.model && oldItem.tag == newItem.tag
            }
    }

}
