/*
 * Screen for one organization user's attendance logs. The user id comes from the intent extra and
 * is passed to an AttendanceLogFragment, which fills fragmentLayout. As a DateSelectionListener,
 * the activity shows the chosen month in the toolbar subtitle. The calendar menu item opens the
 * fragment's date picker. The request button starts CreateAttendanceRequestActivity, and the
 * presenter adds no behavior.
 */
package co.sylenex.attendance.presentation.userattendancelogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.presentation.attendancelog.AttendanceLogFragment
import co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestActivity
import co.sylenex.attendance.util.ui.common.DateSelectionListener
import dagger.android.AndroidInjection
import java.util.Date

class UserAttendanceLogsActivity : BaseMvpActivity<UserAttendanceLogsPresenterContract, UserAttendanceLogsView>(), UserAttendanceLogsView, DateSelectionListener, View.OnClickListener {

    /**
     * Set from the intent extra in readExtras; stays 0 when the bundle is null.
     */
    private var organizationUserId: Long = 0L
    private var attendanceFragment: AttendanceLogFragment? = null

    companion object {

        private const val ORGANIZATION_USER_ID = "organization_user_id"

        fun createIntent(context: Context, organizationUserId: Long): Intent {
            val intent = Intent(context, UserAttendanceLogsActivity::class.java)
            intent.putExtra(ORGANIZATION_USER_ID, organizationUserId)
            return intent
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_attendance_logs
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun readExtras(bundle: Bundle?) {
        organizationUserId = bundle?.getLong(ORGANIZATION_USER_ID) ?: 0L
    }

    override fun initViews(bundle: Bundle?) {
        setupToolbar()
        // The fragment is built for this user's id and placed with replace, so any fragment
        // already in fragmentLayout is removed.
        attendanceFragment = AttendanceLogFragment.newInstance(organizationUserId)
        if (attendanceFragment != null) {
            supportFragmentManager.beginTransaction().apply{
                replace(R.id.fragmentLayout, attendanceFragment!!)
                commit()
            }
        }
        findViewById<Button>(R.id.btnRequestAttendance)
                .setOnClickListener(this)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.label_attendance_activity_all)
    }

    override fun setLoading(messageId: Int, isDelay: Boolean) {
    }

    /**
     * The view's default error handling runs first, then the message is shown as a top toast.
     */
    override fun showErrorMessage(messageId: Int, errorMessage: String) {
        super<UserAttendanceLogsView>.showErrorMessage(messageId, errorMessage)
        showTopToast(errorMessage)
    }

    /**
     * Writes the chosen date as full month name and four-digit year, so the subtitle always names
     * the month last picked.
     */
    override fun onDateSelected(date: Date) {
        findViewById<Toolbar>(R.id.toolbar).subtitle = DateUtils.formatDate(date, "MMMM yyyy")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnRequestAttendance -> startActivity(CreateAttendanceRequestActivity.createIntent(this))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_user_attendance_log, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The calendar item opens the fragment's date picker; every item, home-up included, is still
     * passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_calendar -> {
                attendanceFragment?.showDatePicker()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
