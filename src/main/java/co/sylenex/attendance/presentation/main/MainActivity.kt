/*
 * Hosts the bottom-navigation shell. It inflates a menu for the user's role, installs a
 * simple-stack navigator that starts at that role's dashboard key, and turns tab selections into
 * keys that replace the whole history. FragmentKeyChanger applies each state change; then the
 * selected tab is synced, the matching tour starts and staff visits to the roster are logged. Two
 * flags carry state between calls: openToMenu, read from the launch extras and used once in
 * initViews, and pendingTour, set from outside and used once when an owner opens the profile tab.
 * FCM refresh and feedback submission are passed to the presenter.
 */
package co.sylenex.attendance.presentation.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.base.presentation.navigation.FragmentKey
import co.sylenex.attendance.base.presentation.navigation.FragmentKeyChanger
import co.sylenex.attendance.base.presentation.navigation.getBackstack
import co.sylenex.attendance.data.dto.WorkScheduleType
import co.sylenex.attendance.configuration.ui.OthersFragment
import co.sylenex.attendance.feedback.ui.FeedbackOptionDialog.FeedbackOptionCallback
import co.sylenex.attendance.presentation.feedback.FeedbackFragment
import co.sylenex.attendance.capture.NpsSurveyManager
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.tour.AdminTourStarter
import co.sylenex.attendance.tour.ActivityTracker
import co.sylenex.attendance.ext.goToAppStore
import co.sylenex.attendance.ext.showTopToast
import com.jakewharton.rxbinding3.material.itemSelections
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.navigator.Navigator
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import dagger.android.AndroidInjection
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseMvpActivity<MainPresenterContract, MainView>(), MainView, ToolbarHost,
    StateChanger, FeedbackOptionCallback {

    companion object {
        private const val EXTRA_OPEN_TO_MENU = "open_to_menu"
        private const val FEEDBACK_TAG = "feedback_attendance"
        /**
         * The tab id is stored as a nullable extra. readExtras reads it back with getInt, which
         * gives 0 when the extra is absent, and 0 matches no tab.
         */
        fun createIntent(context: Context, openToMenu: Int?): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_OPEN_TO_MENU, openToMenu)
            }
    }

    @Inject lateinit var npsManager: NpsSurveyManager
    @Inject lateinit var adminTourManager: ActivityTracker
    @Inject lateinit var staffTourManager: AdminTourStarter
    // Assigned in setupNavigation before the navigator is installed, because installing triggers
    // handleStateChange, which uses it.
    private lateinit var fragmentStateChanger: FragmentKeyChanger
    // Tab id to open at start; initViews clears it after use, so it is applied only once.
    private var openToMenu: Int? = null
    // Set through setPendingTour. When true, the next owner visit to the profile tab runs
    // startAdminTour instead of the setup prompt, and the flag is reset.
    private var pendingTour = false

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun setToolbar(toolbar: Toolbar) {
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowHomeEnabled(false)
        }
    }

    override fun getLayoutResId() = R.layout.activity_main

    override fun initViews(savedInstanceState: Bundle?) {
        // Navigation must be set up first, because selecting openToMenu goes through the backstack
        // that setupNavigation installs. readExtras has to run before this method or the extra has
        // no effect.
        setupNavigation()
        showNpsIfNeeded()
        refreshFcmToken()
        openToMenu?.let {
            selectFragmentForMenuItem(it)
            openToMenu = null
        }
    }

    override fun readExtras(bundle: Bundle?) {
        openToMenu = bundle?.getInt(EXTRA_OPEN_TO_MENU)
    }

    // Maps each selected MenuItem to its itemId so the selection stream carries plain tab ids.
    private object MenuItemToId : Function<MenuItem, Int> {
        override fun apply(it: MenuItem): Int = it.itemId
    }

    private fun refreshFcmToken() {
        presenter.updateFcmToken()
    }

    private fun showNpsIfNeeded() {
        npsManager.showNpsIfDue(supportFragmentManager, session.activeOrganizationUserId)
    }

    private fun setupNavigation() {
        updateRosterBadge()
        // Clearing first keeps items from being duplicated if the menu is inflated again. Owners
        // get the admin menu and everyone else gets the staff menu.
        navigation.menu.clear()
        navigation.inflateMenu(if (session.isActiveOrganizationOwner) R.menu.navigation_main_admin else R.menu.navigation_main_staff)
        fragmentStateChanger = FragmentKeyChanger(supportFragmentManager, R.id.fragmentContainer)
        val navigator = Navigator.configure().setStateChanger(this)
        // The initial history holds one dashboard key for the current role.
        navigator.install(this, fragmentContainer, History.single(DashboardKey(getRoleKey())))
        // Taps within 150 ms collapse into the last one. debounce emits on a background scheduler,
        // so results move back to uiScheduler before views are touched. The subscription is
        // registered through addDisposable.
        navigation.itemSelections()
            .debounce(150, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .map(MenuItemToId)
            .subscribe { selectFragmentForMenuItem(it) }
            .also { addDisposable(it) }
    }

    // Runs only inside the completion of a fragment transaction, so a fragment looked up here is
    // already in the manager. Each tab calls a different tour hook depending on whether the user
    // owns the active organization.
    private fun startTourForItem(position: Int) {
        when (position) {
            R.id.navigation_dashboard -> {
                if (session.isActiveOrganizationOwner) {
                    adminTourManager.trackScreenClosed(this)
                } else {
                    staffTourManager.showDashboardTour(this)
                }
            }

            R.id.navigation_roster -> {
                if (session.isActiveOrganizationOwner) {
                    adminTourManager.trackScreenOpened(this)
                } else {
                    staffTourManager.showScheduleTour(this)
                }
            }

            R.id.navigation_profile -> {
                if (session.isActiveOrganizationOwner) {
                    // The as? cast gives null when no fragment has the profile tag or when it is
                    // not an OthersFragment, and then no tour runs.
                    val fragment = fragmentStateChanger.findFragment(ProfileKey().fragmentTag) as? OthersFragment
                    fragment?.let {
                        if (pendingTour) {
                            it.startAdminTour()
                            // Run the pending tour only once
                            pendingTour = false
                        } else {
                            adminTourManager.trackActionWithDismiss(this) {
                                it.startAdminTourSetup()
                            }
                        }
                    }
                } else {
                    staffTourManager.showGuidebookTour(this)
                }
            }

            R.id.navigation_directory -> {
                adminTourManager.trackScreenCreated(this)
            }
        }
    }

    /**
     * Hands the flexible schedule sheet to [adminTourManager] when it isn't shown yet
     */
    private fun showFlexibleScheduleSheet() {
        // The tag check keeps a second sheet from being requested while one is showing. The
        // lifecycle check requires at least CREATED.
        if (supportFragmentManager.findFragmentByTag("csat_flexible_schedule_bottom_sheet") == null) {
            if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                adminTourManager.trackFragmentAttached(supportFragmentManager)
            }
        }
    }

    /**
     * Toggles the badge of the profile tab
     */
    private fun updateRosterBadge() {
        val badge = navigation.getOrCreateBadge(R.id.navigation_profile)
        // Visible only for owners with a pending notification; staff never see the badge.
        badge.isVisible = session.isActiveOrganizationOwner && session.hasNotification
    }

    /**
     * Selects the target fragment toggled by the user's menu item click
     */
    private fun selectFragmentForMenuItem(menuItem: Int?) {
        // Ids outside the four tabs, including 0 from a missing launch extra, map to null and
        // cause no navigation.
        val key = when (menuItem) {
            R.id.navigation_dashboard -> DashboardKey(getRoleKey())
            R.id.navigation_roster -> RosterKey(getRoleKey(), session.activeOrganizationUserId)
            R.id.navigation_profile -> ProfileKey()
            R.id.navigation_directory -> DirectoryKey()
            else -> null
        }
        navigateTo(key)
    }

    fun navigateTo(key: FragmentKey?) {
        key?.let {
            val backstack = getBackstack()
            // REPLACE with a single-key history means each tab switch leaves the stack holding
            // only the chosen tab. Back behaviour is handled in onBackPressed instead.
            backstack.setHistory(History.single(it), StateChange.REPLACE)
        }
        // Runs even for a null key, so every call refreshes the badge.
        updateRosterBadge()
    }

    /**
     * Logs the staff schedule event when a staff member lands on the roster tab
     */
    private fun openStaffScheduleIfNeeded(typeCode: Int) {
        // Only staff landing on the roster tab are logged; owners are not.
        if (typeCode == R.id.navigation_roster && !session.isActiveOrganizationOwner) {
            analyticManager.logEvent(AnalyticsEvent.STAFF_SCHEDULE)
        }
    }

    override fun handleStateChange(stateChange: StateChange, completionCallback: StateChanger.Callback) {
        // A key equal to the current top finishes at once, with no fragment transaction, tours or
        // analytics. This covers reselecting the same tab and a selection echoed back by setting
        // selectedItemId below.
        if (stateChange.isTopNewKeyEqualToPrevious) {
            completionCallback.stateChangeComplete()
            return
        }
        // The lambda runs after FragmentKeyChanger has applied the change. Completion is signalled
        // first; then the tab bar and the side effects follow the typeCode of the new top key.
        fragmentStateChanger.applyStateChange(stateChange) {
            completionCallback.stateChangeComplete()
            val typeCode = stateChange.topNewKey<FragmentKey>().typeCode
            // Skips the assignment when the bar already shows that tab, as when the user tapped
            // it.
            if (navigation.selectedItemId != typeCode) {
                navigation.selectedItemId = typeCode
            }
            startTourForItem(typeCode)
            openStaffScheduleIfNeeded(typeCode)
        }
    }

    override fun showErrorMessage(errorCode: Int, errorMessage: String) {
        // Keeps the MainView default handling and adds a top toast with the message.
        super<MainView>.showErrorMessage(errorCode, errorMessage)
        showTopToast(errorMessage)
    }

    // This screen does not show loading state.
    override fun setLoading(errorCode: Int, isLoading: Boolean) {}

    override fun onResume() {
        // Refreshes the badge each time the screen returns, because the session's notification
        // flag may have changed in the meantime.
        updateRosterBadge()
        super.onResume()
    }

    private fun getRoleKey() = if (session.isActiveOrganizationOwner) "admin" else "staff"

    fun setPendingTour(isPending: Boolean) {
        pendingTour = isPending
    }

    override fun onBackPressed() {
        // Order matters. An active admin or staff tour swallows the back press, the dashboard lets
        // the system handle it, and any other top key is sent to the current role's dashboard.
        when {
            // When tour is enabled, back press disabled
            adminTourManager.isEnabled() -> return
            staffTourManager.isEnabled() -> return
            // Always open dashboard when it's something else
            getBackstack().top<FragmentKey>().typeCode == R.id.navigation_dashboard -> super.onBackPressed()
            else -> getBackstack().goTo(DashboardKey(getRoleKey()))
        }
    }

    //region Feedback
    override fun onPositiveSelected() {
        // A positive answer goes straight to the presenter with the general schedule type and
        // true.
        presenter.submitFeedback(WorkScheduleType.GENERAL.code, true)
    }

    override fun onNegativeSelected() {
        val fm = supportFragmentManager
        // The tag lookup keeps repeated negative answers from stacking several feedback dialogs.
        if (fm.findFragmentByTag(FEEDBACK_TAG) == null) {
            FeedbackFragment
                .newInstance(WorkScheduleType.GENERAL.code)
                .show(fm, FEEDBACK_TAG)
        }
    }

    override fun onRateStore() {
        goToAppStore()
    }

    //endregion

    /**
     * Result callback
     *
     * Currently only listening for flexible schedule bottom sheet
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are inspected. The sheet is requested only when the returned
        // extra_flexible_has_created flag is true.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Flexible schedule creation
                300 -> {
                    if (data?.getBooleanExtra("extra_flexible_has_created", false) == true) {
                        showFlexibleScheduleSheet()
                    }
                }
            }
        }
    }
}
