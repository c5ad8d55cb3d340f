/*
 * Runs the onboarding schedule flow as horizontal pages in a recycler view, fed by the presenter
 * and by the adapter. On setup the presenter loads work hours. The first delivery creates the
 * adapter, layout manager and snap helper, and later deliveries only refresh the adapter's data.
 * render takes a page's view data and a target position, then updates the toolbar, title,
 * subtitle, progress bar and scroll position. saveSchedule passes a finished form to the
 * presenter. A successful save moves the session to the invite-staff step and opens that screen
 * with the location id read from the intent extras.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.recyclerview.widget.PagerSnapHelper
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OnboardingStep
import co.sylenex.attendance.ext.attachSnapHelper
import co.sylenex.attendance.ext.setTitleScrollBehaviorEnabled
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.presentation.onboardingpreviewinvitestaff.OnboardingPreviewInviteStaffActivity
import co.sylenex.attendance.util.ui.recyclerview.NoScrollHorizontalLayoutManager
import co.sylenex.attendance.util.ui.recyclerview.SnapScrollListener
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_onboarding_schedule.*

class OnboardingScheduleActivity : BaseMvpActivity<OnboardingSchedulePresenterContract, OnboardingScheduleView>(),
    OnboardingScheduleView, OnboardingScheduleAdapter.Listener {

  companion object {
    private const val EXTRA_LOCATION_ID = "extra_location_id"

    /**
     * locationId may be null; readExtras reads it back with a safe cast, so a null or missing
     * extra gives null.
     */
    fun createIntent(context: Context, locationId: Long?): Intent {
      return Intent(context, OnboardingScheduleActivity::class.java).apply {
        putExtra(EXTRA_LOCATION_ID, locationId)
      }
    }
  }

  override fun getLayoutResId() = R.layout.activity_onboarding_schedule

  private var adapter: OnboardingScheduleAdapter? = null
  // The 0 here only holds until readExtras overwrites it during setup.
  private var locationId: Long? = 0

  override fun initInjection() {
    AndroidInjection.inject(this)
  }

  // This can run once per emission of the work hours stream; the recycler view is built only on
  // the first call, and later calls just replace the adapter's data.
  override fun showWorkHours(workHours: List<WorkHour>) {
    setupRecyclerView()
    adapter?.setWorkHours(workHours)
  }

  override fun saveSchedule(form: WorkScheduleForm) {
    presenter.saveWorkSchedule(form)
  }

  override fun navigateToInviteStaff(scheduleId: Long?) {
    // The session's onboarding step is stored before the invite-staff screen is started with
    // clearTask set, and the analytics event is logged only after that.
    session.setOnboardingStep(OnboardingStep.STEP_INVITE_STAFF)
    startActivityOrClearTask(
        context = this,
        intent = OnboardingPreviewInviteStaffActivity.createIntent(this, locationId, scheduleId),
        clearTask = true
    )
    analyticManager.logEvent(AnalyticsEvent.ONBOARDING_SCHEDULE)
  }

  override fun setLoading(requestCode: Int, loading: Boolean) {
    // Only the save request toggles touch blocking and the adapter's loading state; loading
    // changes for any other request code, such as the work hours load, are ignored here.
    if (requestCode == OnboardingSchedulePresenter.REQUEST_GET_WORK_SCHEDULE_BY_CODE) {
      setTouchBlocked(!loading)
      adapter?.setLoading(loading)
    }
  }

  override fun render(data: OnboardingScheduleAdapter.ViewData, moveTo: Int) {
    // A view type of 100 hides the up arrow, and any other type shows it.
    val isOnboardingHeader = (data.viewType == 100)
    supportActionBar?.setDisplayHomeAsUpEnabled(!isOnboardingHeader)
    // The work hours page shows a subtitle matching the schedule type
    val subtitleRes = if (data.viewType == 102) {
      val form = adapter?.getWorkScheduleForm()
      // A missing adapter or a form that is not a shift schedule both fall back to the fixed-hours
      // subtitle.
      if (form != null && form.shift) {
        R.string.label_onboarding_schedule_work_hours_shift_subtitle
      } else {
        R.string.label_onboarding_schedule_work_hours_fixed_subtitle
      }
    } else {
      data.subtitleRes
    }
    // The subtitle is turned into text here because updateHeader takes a String, while the titles
    // stay resource ids.
    updateHeader(moveTo, data.toolbarTitleRes, data.titleRes, getString(subtitleRes), data.progress, data.collapsed)
  }

  override fun showErrorMessage(requestCode: Int, errorMessage: String) {
    // The base handling runs first, and the message is then also shown as a top toast.
    super.showErrorMessage(requestCode, errorMessage)
    showTopToast(message = errorMessage)
  }

  // A null bundle or a missing or null id leaves locationId null.
  override fun readExtras(bundle: Bundle?) {
    locationId = bundle?.get(EXTRA_LOCATION_ID) as? Long
  }

  override fun initViews(bundle: Bundle?) {
    setupToolbar()
    presenter.loadWorkHours()
  }

  override fun onBackPressed() {
    // With no adapter yet the position counts as 0, so back falls through to the default
    // behaviour; on any later page it steps back one page instead.
    val position = adapter?.getSelectedPosition() ?: 0
    if (position > 0) {
      adapter?.moveToPreviousPage()
    } else {
      super.onBackPressed()
    }
  }

  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  private fun updateHeader(
    moveTo: Int,
    @StringRes toolbarTitle: Int,
    @StringRes title: Int,
    subtitle: String,
    progress: Int,
    collapsed: Boolean
  ) {
    setTitle(toolbarTitle)
    txvTitle.setText(title)
    txvSubtitle.text = subtitle
    progressBar.progress = progress
    // Page changes happen through this programmatic scroll to moveTo.
    rvOnboardingSchedule.smoothScrollToPosition(moveTo)
    collapsingToolbarLayout.setTitleScrollBehaviorEnabled(false, collapsed)
  }

  private fun setupRecyclerView() {
    // This guard makes sure the adapter, layout manager and snap helper are attached only once,
    // even though showWorkHours may be called many times.
    if (adapter == null) {
      adapter = OnboardingScheduleAdapter(this)
      rvOnboardingSchedule.layoutManager = NoScrollHorizontalLayoutManager(this)
      rvOnboardingSchedule.adapter = adapter
      // When scrolling settles on a page, the snapped position is fed back to the adapter as its
      // selection.
      rvOnboardingSchedule.attachSnapHelper(
          snapHelper = PagerSnapHelper(),
          snapBehavior = SnapScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
          onSnapPositionListener = object : SnapScrollListener.OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
              adapter?.selectPosition(position)
            }
          }
      )
      // Selects the first page right away instead of waiting for a snap callback.
      adapter?.selectPosition(0)
    }
  }
}
