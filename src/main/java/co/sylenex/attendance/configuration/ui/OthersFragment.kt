/*
 * Shows the user's settings and actions as a list in the rvOthers RecyclerView. The list is
 * rebuilt each time the session's attendance profile stream emits. Taps come back through
 * onConfigurationSelected, which opens an activity, shows a dialog, or restarts at SplashActivity
 * with a "state" extra. The admin tour methods scroll the list to fixed adapter positions, wait,
 * and then pass the item views laid out there to the ActivityTracker. The view, session and
 * analyticManager are shared by all of these paths, so the list must be laid out before the tour
 * lookups run.
 */
package co.sylenex.attendance.configuration.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.base.presentation.BaseDaggerFragment
import co.sylenex.attendance.common.ConfigurationItemsProvider
import co.sylenex.attendance.ext.openInternalWebPage
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.feedback.ui.FeedbackOptionDialog
import co.sylenex.attendance.model.Profile
import co.sylenex.attendance.presentation.listlocation.LocationListActivity
import co.sylenex.attendance.presentation.listorganization.OrganizationListActivity
import co.sylenex.attendance.presentation.main.ToolbarHost
import co.sylenex.attendance.presentation.pinactivity.PinActivity
import co.sylenex.attendance.presentation.profile.ProfileActivity
import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity
import co.sylenex.attendance.presentation.schedule.ScheduleActivity
import co.sylenex.attendance.presentation.selfiesetting.SelfieSettingActivity
import co.sylenex.attendance.presentation.splash.SplashActivity
import co.sylenex.attendance.tour.ActivityTracker
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber

class OthersFragment : BaseDaggerFragment(), ConfigurationAdapter.ConfigurationListener {

    /**
     * Must be assigned before startAdminTour or startAdminTourSetup runs a lambda that uses it;
     * otherwise lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var adminTourManager: ActivityTracker
    /**
     * Set in onAttach only when the host context implements ToolbarHost. While it stays null,
     * onViewCreated skips handing over the toolbar.
     */
    private var navigationListener: ToolbarHost? = null

    /**
     * These position finders return the child view the layout manager has attached at a fixed
     * adapter position. They return null when the fragment has no view or that item is off-screen,
     * so callers should run them only after a scroll has settled.
     */
    private fun findSectionSevenView(): View? {
        val rv = view?.findViewById<RecyclerView>(ViewIds.rvOthers)
        val layoutManager = rv?.layoutManager
        return layoutManager?.findViewByPosition(7)
    }

    private fun findSectionSixView(): View? {
        val rv = view?.findViewById<RecyclerView>(ViewIds.rvOthers)
        val layoutManager = rv?.layoutManager
        return layoutManager?.findViewByPosition(6)
    }

    private fun findSectionNineView(): View? {
        val rv = view?.findViewById<RecyclerView>(ViewIds.rvOthers)
        val layoutManager = rv?.layoutManager
        return layoutManager?.findViewByPosition(9)
    }

    private fun findSectionEightView(): View? {
        val rv = view?.findViewById<RecyclerView>(ViewIds.rvOthers)
        val layoutManager = rv?.layoutManager
        return layoutManager?.findViewByPosition(8)
    }

    private fun findSectionThreeView(): View? {
        val rv = view?.findViewById<RecyclerView>(ViewIds.rvOthers)
        val layoutManager = rv?.layoutManager
        return layoutManager?.findViewByPosition(3)
    }

    /**
     * Restarts at SplashActivity with state 1 and passes true to startActivityOrClearTask. It does
     * nothing while the fragment is detached from an activity.
     */
    private fun logoutToSplash() {
        activity?.also { context ->
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("state", 1)
            context.startActivityOrClearTask(intent, true)
        }
    }

    /**
     * Same path as logoutToSplash but with state 3; it runs once a role switch is confirmed.
     */
    private fun restartAppToSplash() {
        activity?.also { context ->
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("state", 3)
            context.startActivityOrClearTask(intent, true)
        }
    }
    
    /**
     * Runs on every onResume and registers the subscription with addDisposable. Updates are
     * delivered on uiScheduler. distinctUntilChanged drops a profile equal to the previous one, so
     * a repeated emission does not rebuild the adapter.
     */
    private fun loadUserProfile() {
        addDisposable(session.observeAttendance()
            .observeOn(uiScheduler)
            .distinctUntilChanged()
            .subscribe {
                bindProfile(it)
            })
    }

    /**
     * Brings adapter position 6 to the top before the setup tour reads items 6 to 8.
     */
    private fun scrollToUpperSection(action: () -> Unit) {
        scrollToPositionAndRun(6, action)
    }

    /**
     * The scroll is posted to the list's message queue so it runs after any pending layout. The
     * action fires 500 ms after this call, giving the find helpers time to see attached views.
     * requireView throws IllegalStateException if there is no view yet, and the delayed action is
     * not scheduled if the view is null.
     */
    private fun scrollToPositionAndRun(position: Int, action: () -> Unit) {
        requireView().findViewById<RecyclerView>(ViewIds.rvOthers).post {
            val recyclerView = view?.findViewById<RecyclerView>(ViewIds.rvOthers)
            (recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
        }
        view?.findViewById<RecyclerView>(ViewIds.rvOthers)?.postDelayed({
            action()
        }, 500) // wait some time before responding action
    }

    private fun scrollToLowerSection(action: () -> Unit) {
        scrollToLowerSectionAndRun(9, action)
    }

    /**
     * Both steps are delayed here: the scroll runs at 500 ms and the action at 1000 ms, so the
     * action follows the scroll by about half a second.
     */
    private fun scrollToLowerSectionAndRun(position: Int, action: () -> Unit) {
        view?.findViewById<RecyclerView>(ViewIds.rvOthers)?.postDelayed({
            // scroll to the target item with an offset of zero
            val recyclerView = view?.findViewById<RecyclerView>(ViewIds.rvOthers)
            // A layout manager that is not a LinearLayoutManager ends the scroll quietly; the
            // action is still scheduled separately.
            val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return@postDelayed
            // The target is an absolute adapter position: with position 9, the list scrolls so
            // item 9 sits at the top, whatever item is visible first.
            manager.scrollToPositionWithOffset(position, 0)
        }, 500)
        view?.findViewById<RecyclerView>(ViewIds.rvOthers)?.postDelayed({
            action()
        }, 1000) // wait some time before responding action
    }

    /**
     * Brings adapter position 3 to the top for the long-click step of the setup tour.
     */
    private fun scrollToMiddleSection(action: () -> Unit) {
        scrollToPositionAndRun(3, action)
    }

    /**
     * Builds a new adapter on each profile emission. Its items come from the admin flag (null
     * counts as false), owner status, PIN registration and the pending request count. The fragment
     * is the listener, so taps land in onConfigurationSelected.
     */
    private fun bindProfile(profile: Profile) {
        val ctx = requireContext()
        val adapter = ConfigurationAdapter(
            profile,
            ConfigurationItemsProvider.getConfigurationItems(
                ctx,
                profile.isAdmin ?: false,
                session.isActiveOrganizationOwner,
                session.isPinRegistered,
                profile.totalPendingRequest
            ),
            this
        )
        requireView().findViewById<RecyclerView>(ViewIds.rvOthers).adapter = adapter
    }

    /**
     * Reached only when no PIN is registered. The positive button logs LOGOUT_CREATE_PIN and opens
     * PinActivity with from_logout set to true. The negative button logs LOGOUT and signs out.
     */
    private fun showSignOutWithPinDialog() {
        activity?.also { context ->
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.dialog_logout_message)
            builder.setPositiveButton(R.string.action_pin_activation) { dialog, _ ->
                // Record analytics event
                analyticManager.logEvent(AnalyticsEvent.LOGOUT_CREATE_PIN)
                dialog.cancel()
                activity?.let {
                    val intent = Intent(it, PinActivity::class.java)
                    intent.putExtra("from_logout", true)
                    it.startActivity(intent)
                }
            }
            builder.setNegativeButton(R.string.action_sign_out) { dialog, _ ->
                // Record analytics event
                analyticManager.logEvent(AnalyticsEvent.LOGOUT)
                dialog.cancel()
                logoutToSplash()
            }
            val dialog = builder.create()
            dialog.overrideButtonColors(
                R.color.colorLink,
                negative = R.color.greyDefault
            )
            dialog.show()
        }
    }

    /**
     * Reached when a PIN is registered. The positive button logs LOGOUT and restarts at the
     * splash; cancel just closes the dialog.
     */
    private fun showSignOutDialog() {
        activity?.also { context ->
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.dialog_logout_message)
            builder.setPositiveButton(R.string.action_sign_out) { dialog, _ ->
                // Record analytics event
                analyticManager.logEvent(AnalyticsEvent.LOGOUT)
                dialog.cancel()
                logoutToSplash()
            }
            builder.setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.cancel() }
            val dialog = builder.create()
            dialog.overrideButtonColors(
                R.color.redDefault,
                negative = R.color.greyDefault
            )
            dialog.show()
        }
    }

    private fun showSwitchRoleDialog(@StringRes newRoleRes: Int) {
        // Fragment.getString resolves through requireContext, so this line throws
        // IllegalStateException if the fragment is detached, even though the activity check comes
        // after it.
        val newString = getString(newRoleRes)
        activity?.also { context ->
            val builder = AlertDialog.Builder(context)
            builder.setMessage(context.getString(R.string.dialog_switch_message, newString))
            builder.setPositiveButton(R.string.action_change) { dialog, _ ->
                dialog.cancel()
                // For example, passing label_role_staff logs SWITCH_STAFF; any other resource logs
                // SWITCH_ADMIN.
                analyticManager.logEvent(if (newRoleRes == R.string.label_role_staff) AnalyticsEvent.SWITCH_STAFF else AnalyticsEvent.SWITCH_ADMIN)
                restartAppToSplash()
            }
            builder.setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.cancel() }
            val dialog = builder.create()
            dialog.overrideButtonColors(
                R.color.redDefault,
                negative = R.color.greyDefault
            )
            dialog.show()
        }
    }

    override fun initInjection() {
        // Fills this fragment's injectable members from the Dagger Android graph.
        AndroidSupportInjection.inject(this)
    }

    /**
     * The findSectionNineView call sits inside the lambda, so it runs about a second later, once
     * item 9 should be at the top. It is not called at the moment the tour starts.
     */
    fun startAdminTour() {
        activity?.also {
            scrollToLowerSection {
                adminTourManager.trackViewSelected(it, findSectionNineView())
            }
        }
    }

    /**
     * After scrolling to 6, the views at positions 8, 6, 8 and 7 are looked up and passed to
     * trackViewsShown together with a callback. That callback scrolls to 3 and tracks a long click
     * on item 3. Any item not on screen at lookup time is passed as null.
     */
    fun startAdminTourSetup() {
        activity?.also {
            scrollToUpperSection {
                adminTourManager.trackViewsShown(
                    it,
                    {
                        scrollToMiddleSection {
                            adminTourManager.trackViewLongClick(it, findSectionThreeView())
                        }
                    },
                    findSectionEightView(),
                    findSectionSixView(),
                    findSectionEightView(),
                    findSectionSevenView()
                )
            }
        }
    }

    /**
     * Matches the id the adapter reports against the resource ids below. An id with no branch does
     * nothing, and most branches do nothing while the fragment is detached.
     */
    override fun onConfigurationSelected(itemId: Int) {
        when (itemId) {
            // the profile header uses id 0
            0 -> {
                activity?.also {
                    val intent = Intent(it, ProfileActivity::class.java)
                    // Passes the session's active organization user id so ProfileActivity can load
                    // that member's profile.
                    intent.putExtra("organization_user_id", session.activeOrganizationUserId)
                    it.startActivity(intent)
                }
            }

            R.id.id_configuration_organization_location -> {
                activity?.also {
                    it.startActivity(Intent(it, LocationListActivity::class.java))
                }
            }

            R.id.id_configuration_organization_schedule -> {
                activity?.also {
                    it.startActivity(Intent(it, ScheduleActivity::class.java))
                }
            }

            R.id.id_configuration_organization_selfie_setting -> {
                activity?.also {
                    it.startActivity(Intent(it, SelfieSettingActivity::class.java))
                }
            }

            R.id.id_configuration_user_change_password -> {
                requireContext().showTopToast("Work on progress")
            }

            R.id.id_configuration_user_pin -> {
                // Record analytics event
                analyticManager.logEvent(if (session.isPinRegistered) AnalyticsEvent.OTHERS_UPDATE_PIN else AnalyticsEvent.OTHERS_CREATE_PIN)
                activity?.also {
                    it.startActivity(Intent(it, PinActivity::class.java))
                }
            }

            R.id.id_configuration_user_reminder_cico -> {
                requireContext().showTopToast("Work on progress")
            }

            R.id.id_configuration_switch_company -> {
                activity?.also {
                    it.startActivity(Intent(it, OrganizationListActivity::class.java))
                }
            }

            R.id.id_configuration_user_sign_out -> {
                // A user with a PIN gets the plain sign-out dialog. A user without one is offered
                // PIN creation before signing out.
                if (session.isPinRegistered) {
                    showSignOutDialog()
                } else {
                    showSignOutWithPinDialog()
                }
            }

            R.id.id_configuration_user_switch_role -> {
                // An owner is offered the staff role and anyone else the admin role. For example,
                // isActiveOrganizationOwner true yields label_role_staff, which later logs
                // SWITCH_STAFF.
                val newRoleRes =
                    if (session.isActiveOrganizationOwner) R.string.label_role_staff else R.string.label_role_admin
                showSwitchRoleDialog(newRoleRes)
            }

            R.id.id_configuration_user_feedback -> {
                val fm = childFragmentManager
                // Looking up the tag first keeps repeated taps from stacking a second feedback
                // dialog. The child fragment manager scopes the dialog to this fragment.
                val dialog = fm.findFragmentByTag("feedback_option")
                if (dialog == null) {
                    val feedback = FeedbackOptionDialog()
                    feedback.show(fm, "feedback_option")
                }
            }

            R.id.id_configuration_faq -> {
                activity?.also {
                    // Opens the FAQ in an in-app web page, titled with the localized FAQ label.
                    it.openInternalWebPage(
                        "https://www.hr-attendance.example/blog/attendance/frequently-asked-questions-faq-attendance/",
                        it.getString(R.string.label_configuration_faq)
                    )
                }
            }

            R.id.id_configuration_request_attendance -> {
                activity?.also {
                    // AttendanceRequestListActivity builds its own launch intent.
                    it.startActivity(AttendanceRequestListActivity.createIntent(it))
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement ToolbarHost raises ClassCastException here. It is logged,
        // and navigationListener keeps its previous value.
        try {
            navigationListener = context as ToolbarHost
        } catch (e: ClassCastException) {
            Timber.e(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into the host's options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_others, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which was built with this fragment as its listener, from the list.
        requireView().findViewById<RecyclerView>(ViewIds.rvOthers).adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Resubscribing on each resume refreshes the list with the current session profile.
        loadUserProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar gets the profile navigation title and is handed to the host so it can
        // install it; without a ToolbarHost it is only titled.
        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.title = getString(R.string.navigation_profile)
        navigationListener?.setToolbar(toolbar)
    }

}
