/*
 * Lists every staff member with their schedule roster and opens a weekly roster screen for the
 * staff member who is tapped. `initViews` attaches the adapter and starts a sync through the
 * presenter. The presenter then pushes each new list in through `showRoster`. While loading, the
 * adapter shows skeleton rows. Errors go to the base handling and also appear as a top toast.
 */
package co.sylenex.attendance.presentation.rosteroverview

import android.content.Intent
import android.os.Bundle
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.dto.UserWithScheduleRoster
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyActivity
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_roster_overview.*

class RosterOverviewActivity : BaseMvpActivity<RosterPresenter, RosterView>(), RosterView,
    RosterOverviewAdapter.RosterListener {

    // The adapter is created lazily, on first use in initViews, with this activity as its click
    // listener.
    private val adapter by lazy {
        RosterOverviewAdapter(this)
    }

    companion object;

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun onActionClick() {
    }

    // Retry simply restarts the whole sync.
    override fun onRetry() {
        refreshRoster()
    }

    override fun setLoading(code: Int, loading: Boolean) {
        // Only the start of loading is acted on here. Nothing happens when loading ends, so the
        // skeleton stays until a roster list is submitted.
        if (loading) {
            adapter.showSkeleton()
        }
    }

    override fun readExtras(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_roster_overview
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rvScheduleRoster.adapter = adapter
        // Removing the item animator stops change animations when lists are resubmitted.
        rvScheduleRoster.itemAnimator = null
        refreshRoster()
    }

    override fun showRoster(rosterList: List<UserWithScheduleRoster>) {
        adapter.submitStaffList(rosterList)
    }

    override fun showMessage(code: Int) {
        super.showMessage(code)
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        super.showErrorMessage(code, errorMessage)
        showTopToast(errorMessage)
    }

    private fun refreshRoster() {
        presenter.syncRoster()
    }

    override fun onStaffClick(staff: UserWithScheduleRoster) {
        val intent = Intent(this, RosterWeeklyActivity::class.java).apply {
            // The weekly screen is opened with the "admin" type plus the chosen staff member's
            // organization user id and name.
            putExtra("type", "admin")
            putExtra("organization_user_id", staff.organizationUserId)
            putExtra("organization_user_name", staff.name)
        }
        startActivity(intent)
    }
}
