/*
 * Shows one user's clock activities for a single schedule date. The extras carry the user id, the
 * date as yyyy-MM-dd and an office-hour label. initViews puts the date in the title, attaches the
 * adapter and asks the presenter for the user's work schedule. Only when showWorkSchedule is
 * called back is the profile bound and the clock-activity sync for that date requested. The clock
 * list and work duration from the presenter go to ClockActivityAdapter, and tapping an entry opens
 * its attendance detail.
 */
package co.sylenex.attendance.presentation.userclockactivities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.model.Clock
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity
import co.sylenex.attendance.R
import co.sylenex.attendance.util.glide.GlideWith
import dagger.android.AndroidInjection

class UserClockActivitiesActivity : BaseMvpActivity<UserClockActivitiesContract, UserClockActivitiesView>(),
        UserClockActivitiesView,
        ClockActivityAdapter.OnClockActivityClickListener {

    private var organizationUserId: Long = 0L
    private var scheduleDate: String? = null
    private var officeHour: String? = null

    /**
     * Created on first use in initViews, with the activity itself as the click listener for
     * entries.
     */
    private val adapter: ClockActivityAdapter by lazy {
        ClockActivityAdapter(this)
    }

    companion object {

        private const val ORGANIZATION_USER_ID = "organization_user_id"
        private const val SCHEDULE_DATE = "schedule_date"
        private const val OFFICE_HOUR = "office_hour"

        /**
         * scheduleDate is read as yyyy-MM-dd for the title and passed as is to the sync;
         * officeHour is shown unchanged.
         */
        fun createIntent(context: Context, organizationUserId: Long?, scheduleDate: String?, officeHour: String): Intent {
            val intent = Intent(context, UserClockActivitiesActivity::class.java)
            intent.putExtra(ORGANIZATION_USER_ID, organizationUserId)
            intent.putExtra(SCHEDULE_DATE, scheduleDate)
            intent.putExtra(OFFICE_HOUR, officeHour)
            return intent
        }
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    /**
     * Missing extras leave the id at 0 and the date and office hour null.
     */
    override fun readExtras(bundle: Bundle?) {
        organizationUserId = bundle?.getLong(ORGANIZATION_USER_ID) ?: 0L
        scheduleDate = bundle?.getString(SCHEDULE_DATE)
        officeHour = bundle?.getString(OFFICE_HOUR)
    }

    override fun initViews(bundle: Bundle?) {
        setupToolbar()
        val rvClockActivities = findViewById<RecyclerView>(R.id.rvClockActivities)
        rvClockActivities.adapter = adapter
        loadOrganizationUser()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_clock_activities
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // Converts the yyyy-MM-dd date into abbreviated weekday, two-digit day, short month name
        // and four-digit year.
        title = DateUtils.convertDateFormat(scheduleDate, "yyyy-MM-dd", "EEE, dd MMM yyyy")
    }

    private fun loadOrganizationUser() {
        presenter.loadWorkSchedule(organizationUserId)
    }

    /**
     * Binds the avatar, the name and the office hour from the extras, then starts the
     * clock-activity sync, so that request always follows the work schedule.
     */
    override fun showWorkSchedule(organizationUser: OrganizationUser) {
        // The user's name serves as the image cache key, or an empty key when the name is null.
        GlideWith.with(this)
                .load(organizationUser.avatar)
                .withCacheKey(organizationUser.name.orEmpty())
                .noTransition()
                .into(findViewById<ImageView>(R.id.imgProfilePicture))

        findViewById<TextView>(R.id.txvName).text = organizationUser.name
        findViewById<TextView>(R.id.txvOfficeHour).text = officeHour

        loadClockActivities()
    }

    /**
     * Default view error handling runs before the message appears as a top toast.
     */
    override fun showErrorMessage(messageId: Int, errorMessage: String) {
        super<UserClockActivitiesView>.showErrorMessage(messageId, errorMessage)
        showTopToast(errorMessage)
    }

    override fun setLoading(messageId: Int, isDelay: Boolean) {
    }

    override fun showClockActivities(clockActivities: List<Clock>) {
        adapter.setClockList(clockActivities)
    }

    /**
     * Passes the work duration, split into hours and minutes, on to the adapter.
     */
    override fun showWorkDuration(hours: Int, minutes: Int) {
        adapter.setWorkDuration(hours, minutes)
    }

    /**
     * Opens the attendance detail of the tapped entry by its clockId.
     */
    override fun onClockActivityClick(clock: Clock) {
        startActivity(AttendanceDetailActivity.createIntent(this, clock.clockId))
    }

    private fun loadClockActivities() {
        // Without a schedule date no sync request is made.
        scheduleDate?.let {
            presenter.syncClockActivities(organizationUserId, it)
        }
    }

}
