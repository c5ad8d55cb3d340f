/*
 * Shows a staff member's dashboard: a collapsing header, profile picture, work shifts and
 * attendance logs in one RecyclerView, with a state view for loading and errors. Loading starts
 * with presenter.loadWorkSchedule, called from initViews, pull-to-refresh and the state view's
 * retry action. Results come back through the view callbacks setLoading, showErrorMessage,
 * showSchedule and showAttendanceLog. showSchedule binds the header, user info and shifts, and
 * bindShifts then asks the presenter for logs matching those shifts. Schedule-type changes open an
 * attendance bottom sheet, and a guided tour may start a second after the schedule is shown.
 */
package co.sylenex.attendance.presentation.dashboardstaff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.ext.checkAutomaticTime
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.ext.getDisplayWidth
import co.sylenex.attendance.ext.getScreenTop
import co.sylenex.attendance.ext.getStatusBarHeight
import co.sylenex.attendance.tour.AdminTourStarter
import co.sylenex.attendance.data.dto.WorkShift
import co.sylenex.attendance.data.entity.remote.DashboardStaffResource
import co.sylenex.attendance.model.Clock
import co.sylenex.attendance.presentation.attendance.AttendanceActivity
import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity
import co.sylenex.attendance.presentation.main.ToolbarHost
import co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsActivity
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.state.StateView
import com.jakewharton.rxbinding3.material.offsetChanges
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_dashboard_staff.*

class DashboardStaffFragment : BaseMvpFragment<DashboardStaffPresenterContract, DashboardStaffView>(),
	DashboardStaffView,
	AttendanceActivityAdapter.AttendanceActivityListener,
	SwipeRefreshLayout.OnRefreshListener,
	StateView.ActionListener {

	// True while the collapsed header's subtitle carries the organization name, so the subtitle
	// text is only rewritten when the 0.8 threshold is crossed.
	private var subtitleShown = false
	private lateinit var stateView: StateView
	private lateinit var adapter: AttendanceActivityAdapter
	private var mainHost: ToolbarHost? = null
	private var userName: String? = null
	private var avatarUrl: String? = null
	private var workShifts: List<WorkShift> = emptyList()
	// Holds the current header offset subscription so a later bindHeader can dispose it before
	// subscribing again.
	private var headerOffsetDisposable: Disposable? = null

	// Filled by AndroidSupportInjection in initInjection.
	@Inject
	lateinit var staffTourManager: AdminTourStarter

	override fun initInjection() {
		AndroidSupportInjection.inject(this)
	}

	override fun readArguments(args: Bundle?) {}

	override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_dashboard_staff, container, false)
	}

	// adapter is lateinit and only set in initAdapter, so showSchedule, showAttendanceLog and the
	// tour steps need initAdapter to have run before they reach it.
	override fun initViews(savedInstanceState: Bundle?) {
		setupRecyclerView()
		initStateView()
		srlDashboard.setOnRefreshListener(this)
		loadDashboard()
		initAdapter()
	}

	private fun initAdapter() {
		// Page width is the display width less one large spacing; for example, a 1080 px display
		// with 48 px spacing gives 1048.
		val rvWidth = requireContext().getDisplayWidth() - requireContext().resources.getDimension(R.dimen.spacing_large).toInt()
		adapter =
			AttendanceActivityAdapter(pageSize = rvWidth, listener = this)
	}

	private fun setupRecyclerView() {
		// With no item animator, rebinding rows after data changes happens without change
		// animations.
		rvDashboard.itemAnimator = null
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// mainHost stays null when the host activity is not a ToolbarHost, and bindHeader then
		// skips setToolbar.
		if (context is ToolbarHost) {
			mainHost = context
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The adapter is a fragment field that outlives the view, so it is detached from the
		// destroyed view's RecyclerView here.
		rvDashboard.adapter =  null
	}

	private fun initStateView() {
		stateView = StateView.create(stateViewHolder)
		stateView.setActionClickListener(this)
	}

	override fun onRefresh() {
		// The picture stays hidden until showSchedule makes it visible again.
		ivUserPicture.visibility = View.GONE
		srlDashboard.isRefreshing = true
		loadDashboard()
	}

	private fun loadDashboard() {
		presenter.loadWorkSchedule()
	}

	override fun setLoading(messageId: Int, isLoading: Boolean) {
		// Any loading update ends the pull-to-refresh spinner, but only the schedule request
		// drives the state view.
		if (srlDashboard.isRefreshing) {
			srlDashboard.isRefreshing = false
		}
		if (messageId == WORK_SCHEDULE_REQUEST) {
			stateView.setLoading(isLoading)
		}
	}

	override fun showErrorMessage(messageId: Int, errorMessage: String) {
		super<DashboardStaffView>.showErrorMessage(messageId, errorMessage)
		if (messageId == WORK_SCHEDULE_REQUEST) {
			stateView.showError(1)
		}
	}

	// Every action from the state view retries the schedule load, whatever its type or id.
	override fun onActionClick(actionType: Int, actionId: Int) {
		loadDashboard()
	}

	override fun showSchedule(orgName: String, staffDashboard: DashboardStaffResource) {
		// Order matters: bindUserInfo stores the name and avatar the bottom sheet needs, and
		// bindShifts fills adapter.workShifts before startTour reads it.
		bindHeader(orgName, staffDashboard)
		bindUserInfo(orgName, staffDashboard)
		bindShifts(staffDashboard)
		stateView.visibility = View.GONE
		ivUserPicture.visibility = View.VISIBLE
		startTour()
	}

	private fun startTour() {
		// No tour is started when isEnabled() returns true; otherwise the current tour key is
		// checked after a one-second delay, and keys other than the two constants do nothing.
		if (staffTourManager.isEnabled()) return

		runDelayed(1_000L) {
			when (staffTourManager.getCurrentTourKey()) {
				TOUR_KEY_MULTIPLE_SHIFT -> showTourAfterScroll()
				TOUR_KEY_ATTENDANCE_REQUEST -> showTour()
			}
		}
	}

	private fun showTourAfterScroll() {
		val scheduleCount = adapter.workShifts.size
		if (scheduleCount > 1) {
			// Posting waits for the RecyclerView to lay out, and the activity check drops the tour
			// if the fragment has left its activity.
			rvDashboard.post {
				val activity = activity ?: return@post
				// The anchor is the screen top of the multi-schedule list in row 0, minus the
				// status bar; for example, 600 − 72 = 524. It falls back to 0 when the row or list
				// isn't laid out.
				val topAnchor = activity.findViewById<RecyclerView>(R.id.rvDashboard)
					.findViewHolderForAdapterPosition(0)
					?.itemView
					?.findViewById<RecyclerView>(R.id.rvMultiSchedule)
					?.let { it.getScreenTop() - activity.getStatusBarHeight() }
					?: 0

				staffTourManager.showWorkShiftTour(
					activity,
					adapter.workShifts.first(),
					scheduleCount,
					topAnchor
				)
			}
		} else {
			showTour()
		}
	}

	private fun showTour() {
		rvDashboard.post {
			val activity = activity ?: return@post
			// The anchor is the row at adapter position 1, and it may be null when that row isn't
			// laid out.
			val anchorView = activity.findViewById<RecyclerView>(R.id.rvDashboard)?.layoutManager?.findViewByPosition(1)

			staffTourManager.showChangeRoleTour(
				activity,
				anchorView
			)
		}
	}

	override fun showAttendanceLog(attendanceLogs: List<Clock>) {
		adapter.submitRows(attendanceLogs)
	}

	override fun onAllActivityClicked() {
		startActivity(UserAttendanceLogsActivity.createIntent(requireContext(), session.activeOrganizationUserId))
	}

	override fun onLogClicked(attendanceLog: Clock) {
		startActivity(AttendanceDetailActivity.NAVIGATOR.createIntent(requireActivity(), attendanceLog.clockId))
	}

	override fun onScheduleTypeChanged(shift: Int, type: String) {
		// The sheet opens only when the automatic-time check passes, no sheet with this tag is
		// already shown, and the fragment is resumed. Repeated taps therefore cannot stack sheets.
		// shift indexes adapter.workShifts and must be in range.
		if (requireContext().checkAutomaticTime() && childFragmentManager.findFragmentByTag(ATTENDANCE_BOTTOM_SHEET_TAG) == null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
			AttendanceActivity.newInstance(
				scheduleId = adapter.workShifts[shift].attendanceScheduleOfficeHourId,
				scheduleDate = adapter.workShifts[shift].scheduleDate,
				shiftName = adapter.workShifts[shift].shiftName,
				type = type,
				userName = userName,
				userAvatar = avatarUrl
			).show(childFragmentManager, ATTENDANCE_BOTTOM_SHEET_TAG)
		}
	}

	private fun bindHeader(orgName: String?, staffDashboard: DashboardStaffResource) {
		val role = getString(R.string.label_role_staff)
		ctlHeader.title = staffDashboard.name
		ctlHeader.subtitle = role

		// Append the organization name to the subtitle once the header is mostly collapsed
		headerOffsetDisposable?.dispose()
		headerOffsetDisposable = ablHeader.offsetChanges()
			.observeOn(uiScheduler)
			.subscribe { verticalOffset ->
				val collapsePercent = abs(verticalOffset).toFloat() / ablHeader.totalScrollRange
				if (collapsePercent > 0.8f) {
					if (!subtitleShown) {
						ctlHeader.subtitle = getString(R.string.formatter_split_dash, role, orgName)
						subtitleShown = true
					}
				} else if (subtitleShown) {
					ctlHeader.subtitle = role
					subtitleShown = false
				}
			}
			.also { addDisposable(it) }
		mainHost?.setToolbar(toolbar)
	}

	private fun bindUserInfo(orgName: String?, staffDashboard: DashboardStaffResource) {
		txtOrganizationName.text = orgName

		GlideWith.with(this)
			.load(staffDashboard.avatar)
			.withCacheKey(staffDashboard.name.orEmpty())
			.noTransition()
			.into(ivUserPicture)

		userName = staffDashboard.name
		avatarUrl = staffDashboard.avatar
	}

	private fun bindShifts(staffDashboard: DashboardStaffResource) {
		// A null or empty schedule list is replaced by one default WorkShift, so the dashboard
		// always has at least one shift row.
		val shifts = staffDashboard.activeSchedules?.takeIf { it.isNotEmpty() } ?: listOf(WorkShift())
		workShifts = shifts
		val shiftNames = shifts.map { it.shiftName.dashIfEmpty() }
		// Dates are deduplicated but names are not: two shifts on the same date give one date and
		// two names.
		val scheduleDates = workShifts.map { it.scheduleDate.dashIfEmpty() }.distinct()

		presenter.loadAttendanceLog(scheduleDates, shiftNames)
		// The adapter is attached only after its shifts are set, so the first layout already sees
		// them.
		adapter.workShifts = workShifts
		rvDashboard.adapter = adapter
	}

	companion object {
		/**
		 * Matched against messageId in setLoading and showErrorMessage to pick out the schedule
		 * request.
		 */
		private const val WORK_SCHEDULE_REQUEST = 101
		private const val TOUR_KEY_MULTIPLE_SHIFT = "staff_multiple_shift"
		private const val TOUR_KEY_ATTENDANCE_REQUEST = "staff_attendance_request_dashboard"
		private const val ATTENDANCE_BOTTOM_SHEET_TAG = "attendance_bottom_sheet"
	}
}
