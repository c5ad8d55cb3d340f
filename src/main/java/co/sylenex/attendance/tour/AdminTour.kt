/*
 * Shows first-run guided overlays and introduction dialogs for admin screens. Each one is keyed by
 * a string such as "admin_directory", and its shown flag is read and written through
 * TourPreferences. Most public entry points follow one shape: check isTourShown for their key and
 * return early if it is set, build a TutoShowcase overlay from a layout, highlight a view, and
 * call markTourShown only from the TourStepCallback's onTourCompleted. Several tours chain: a
 * positive or neutral click dismisses the current overlay and calls a private second-step method,
 * which records no key of its own. The enabled flag is kept apart from the shown flags, in an
 * in-memory store that starts false.
 */
package co.sylenex.attendance.tour

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.ext.getBottomAnchor
import co.sylenex.attendance.ext.getStatusBarHeight
import co.sylenex.attendance.ext.getTopAnchor
import co.sylenex.attendance.ext.setTourConstraints
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity
import co.sylenex.attendance.presentation.csat.CsatFragment
import co.sylenex.attendance.presentation.main.MainActivity
import co.sylenex.attendance.presentation.main.ProfileKey
import co.sylenex.attendance.util.ui.schedule.FlexibleScheduleIntroductionDialog

import com.github.florent37.tutoshowcase.TutoShowcase

/**
 * The Context and SharedPreferences are used only to build tourPreferences, and the enabled calls
 * are delegated to enabledStore.
 */
class AdminTour(
    context: Context,
    settingsPreference: SharedPreferences
): ActivityTracker, TourEnabledStore {

    /**
     * Holds the enabled flag in memory only, starting at false, so each new AdminTour begins
     * disabled.
     */
    private val enabledStore = InMemoryTourEnabledStore()
    /**
     * Backs every shown flag checked or set in this class and the counter that getTourStatus goes
     * through.
     */
    private val tourPreferences: TourPreferences = TourPreferences(context, settingsPreference)

    /**
     * Runs the directory tour in two steps. The first overlay highlights the directory tab. Its
     * positive button dismisses it and opens showDirectoryTour, while the negative button is
     * registered as its dismiss view.
     */
    override fun trackScreenCreated(activity: Activity) {
        val screen = "admin_directory"
        var isShown = isTourShown(screen)

        if (isShown) return

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            // The key is marked only inside onTourCompleted, so if that callback never fires, the
            // same overlay shows again on the next call.
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_directory_1)
            onClickContentView(R.id.txtTourPositive, object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismiss()
                    showDirectoryTour(activity)
                }
            })
            withDismissView(R.id.txtTourNegative)
        }
        // The rounded rectangle's 4dp radius is converted to pixels for the device's density
        // before it is handed to the library.
        tourBuilder.on(R.id.navigation_directory)
            .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
            .show()
    }

    /**
     * Shows the CSAT bottom sheet only when getTourStatus returns 1 or 3; any other value, such as
     * 2, shows nothing. getTourStatus calls incrementTourCount every time, whether or not the
     * sheet appears.
     */
    override fun trackFragmentAttached(fragmentManager: FragmentManager) {
        var shown = getTourStatus("admin_csat_flexible_schedule")

        if (shown == 1 || shown == 3) {
            CsatFragment.newInstance().show(fragmentManager, "csat_flexible_schedule_bottom_sheet")
        }

    }

    /**
     * One-step overlay with no highlighted view. The neutral button is registered as its dismiss
     * view.
     */
    override fun trackScreenResumed(activity: Activity) {
        val screen = "admin_flexible_schedule_create"
        var isShown = isTourShown(screen)

        if (isShown) return

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_flexible_schedule_create)
            withDismissView(R.id.txtTourNeutral)
        }
        tourBuilder.show()
    }

    /**
     * Same one-step shape as trackScreenResumed, but with the selfie settings layout and key.
     */
    override fun trackScreenDestroyed(activity: Activity) {
        val screen = "admin_selfie_settings"
        var isShown = isTourShown(screen)

        if (isShown) return

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_selfie_settings)
            withDismissView(R.id.txtTourNeutral)
        }
        tourBuilder.show()
    }

    /**
     * Same one-step shape, but with the report layout and key.
     */
    override fun trackScreenStopped(activity: Activity) {
        val screen = "admin_report"
        var isShown = isTourShown(screen)

        if (isShown) return

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_report)
            withDismissView(R.id.txtTourNeutral)
        }
        tourBuilder.show()
    }

    /**
     * One-step tour that circles the guidebook action instead of showing a bare layout.
     */
    override fun trackScreenPaused(activity: Activity) {
        val screen = "admin_location_guidebook"
        var isShown = isTourShown(screen)

        if (isShown) return

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_location_guidebook)
            withDismissView(R.id.txtTourNeutral)
        }
        tourBuilder.on(R.id.action_guidebook)
            .addCircle(.75f)
            .show()
    }

    /**
     * Shows at most one dashboard introduction per call: the first whose key is unset, in the
     * order dashboard overlay, flexible schedule dialog, attendance request dialog. For example,
     * with only "admin_dashboard" marked, this call shows the flexible schedule dialog. That
     * dialog marks itself at once, so the next call moves on to the attendance request dialog.
     */
    override fun trackScreenClosed(activity: Activity) {
        if (!isTourShown("admin_dashboard"))
            showDashboardTour(activity)
        else if (!isTourShown("admin_flexible_schedule_dashboard"))
            showFlexibleScheduleTour(activity)
        else if (!isTourShown("admin_attendance_request_dashboard"))
            showAttendanceRequestTour(activity)
    }

    /**
     * Runs the schedule tour in two steps like the directory tour: positive dismisses and opens
     * showScheduleListTour, negative just dismisses.
     */
    override fun trackScreenOpened(activity: Activity) {
        val screen = "admin_schedule"
        var isShown = isTourShown(screen)

        if (isShown) return

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_schedule_1)
            onClickContentView(R.id.txtTourPositive, object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismiss()
                    showScheduleListTour(activity)
                }
            })
            withDismissView(R.id.txtTourNegative)
        }

        tourBuilder.on(R.id.navigation_roster)
            .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
            .show()
    }

    /**
     * The positive button dismisses the overlay and then runs onPositive if given. When the key is
     * already set, this returns early and onPositive is never run.
     */
    override fun trackActionWithDismiss(activity: Activity, onPositive: (() -> Unit)?) {
        val screen = "admin_others"
        var isShown = isTourShown(screen)

        if (isShown) return

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_others)
            onClickContentView(R.id.txtTourPositive, object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismiss()
                    onPositive?.invoke()
                }
            })
            withDismissView(R.id.txtTourNegative)
        }

        tourBuilder.on(R.id.navigation_profile)
            .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
            .show()
    }

    /**
     * Runs the guidebook step, then the schedule type step. Once "admin_schedule_guidebook" is
     * set, this skips straight to showFlexibleScheduleTypeTour. Otherwise the type step is reached
     * only through the neutral button's handler below.
     */
    override fun trackActionWithCallback(
        activity: Activity,
        onComplete: (() -> Unit)?
    ) {
        val screen = "admin_schedule_guidebook"
        if (isTourShown(screen))
            return showFlexibleScheduleTypeTour(activity, onComplete)

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_schedule_guidebook)
            // No dismiss view is registered for this overlay. This handler both dismisses it and
            // moves on to the type step, and that step is what runs onComplete.
            onClickContentView(R.id.txtTourNeutral, object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismiss()
                    showFlexibleScheduleTypeTour(activity, onComplete)
                }
            })
        }
        tourBuilder.on(R.id.action_guidebook)
            .addCircle(.75f)
            .show()
    }

    /**
     * Organization settings tour with no shown key, so it appears on every call. The tour box's
     * top is the first highlighted view's bottom anchor minus the status bar height. For example,
     * a bottom of 600px and a status bar of 72px give 528; with no views or a null first view, it
     * becomes -72.
     */
    override fun trackViewsShown(
        activity: Activity,
        onPositive: (() -> Unit)?,
        vararg highlightedView: View?
    ) {
        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){})
            setContentView(R.layout.tour_others_organizations_settings)
            onClickContentView(R.id.txtTourPositive, object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismiss()
                    onPositive?.invoke()
                }
            })
            withDismissView(R.id.txtTourNegative)
        }

        // This lookup runs after setContentView inside the apply block, so the tour layout that
        // holds conTour has already been set.
        val conTour = activity.findViewById<ConstraintLayout>(ViewIds.conTour)
        val firstHighlightedView = highlightedView.getOrNull(0)
        conTour.setTourConstraints(
            top = (firstHighlightedView?.getBottomAnchor() ?: 0) - activity.getStatusBarHeight()
        )

        // Every passed view gets its own rounded highlight, but only the first one positions the
        // box.
        highlightedView.forEach { v ->
            tourBuilder.on(v).addRoundRect()
        }

        tourBuilder.show()
    }

    override fun trackViewFocus(activity: Activity, view: View?) {
        val screen = "admin_flexible_schedule_assign"
        var isShown = isTourShown(screen)

        if (isShown) return

        val title = activity.getString(R.string.label_tour_flexible_schedule_4_subtitle)
        val spannable = SpannableStringBuilder(title)
        val span = ImageSpan(activity, R.drawable.ic_mobile_invite_white)
        // Draws the mobile-invite icon over the single character at index 10 of the subtitle. The
        // string must be at least 11 characters long, or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(span, 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_flexible_schedule_assign)
            withDismissView(R.id.txtTourNeutral)
        }

        val conTour = activity.findViewById<ConstraintLayout>(ViewIds.conTour)
        // Uses the view's top anchor as is, with no status bar adjustment, and passes null when
        // view is null.
        conTour.setTourConstraints(
            top = view?.getTopAnchor()
        )

        val description = activity.findViewById<TextView>(ViewIds.txtTourDescription)
        // Replaces the description text that the tour layout declared with the spannable holding
        // the icon.
        description.text = spannable

        tourBuilder.on(view)
            .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
            .show()
    }

    override fun trackViewClick(activity: Activity, view: View?) {
        val screen = "admin_flexible_schedule_plan"
        var isShown = isTourShown(screen)

        if (isShown) return

        // top stays null when view is null. Otherwise it is the top anchor minus the status bar
        // height, e.g. 400 − 72 = 328.
        var top = null as Int?
        view?.let {
            top = it.getTopAnchor() - activity.getStatusBarHeight()
        }

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_flexible_schedule_plan)
            withDismissView(R.id.txtTourNeutral)
        }

        val conTour = activity.findViewById<ConstraintLayout>(ViewIds.conTour)
        conTour.setTourConstraints(
            top = top
        )

        tourBuilder.on(view)
            .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
            .show()
    }

    /**
     * Change-role tour with no shown key, shown on every call. The top is the view's bottom anchor
     * minus the status bar height, or just minus the status bar height when view is null.
     */
    override fun trackViewLongClick(activity: Activity, view: View?) {
        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){})
            setContentView(R.layout.tour_others_change_role)
            withDismissView(R.id.txtTourNeutral)
        }

        val conTour = activity.findViewById<ConstraintLayout>(ViewIds.conTour)
        conTour.setTourConstraints(
            top = (view?.getBottomAnchor() ?: 0) - activity.getStatusBarHeight()
        )

        tourBuilder.on(view).addRoundRect().show()
    }

    /**
     * Request attendance tour with no shown key. The box is constrained from the bottom: screen
     * height minus the view's top anchor plus the status bar height. For example, 2000 − 1500 + 72
     * = 572; a null view counts as anchor 0.
     */
    override fun trackViewSelected(activity: Activity, view: View?) {
        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){})
            setContentView(R.layout.tour_others_request_attendance)
            withDismissView(R.id.txtTourNeutral)
        }

        val parentHeight = DimensionUtil.getScreenHeight(activity)
        val conTour = activity.findViewById<ConstraintLayout>(ViewIds.conTour)
        conTour.setTourConstraints(
            bottom = parentHeight.minus(view?.getTopAnchor() ?: 0) + activity.getStatusBarHeight()
        )

        tourBuilder.on(view).addRoundRect().show()
    }

    /**
     * If the type step was already shown, runs onComplete at once; the ?: Unit keeps the result
     * Unit when onComplete is null. Otherwise onComplete runs from onTourDismissed, while the key
     * is recorded from onTourCompleted.
     */
    private fun showFlexibleScheduleTypeTour(
        activity: Activity,
        onComplete: (() -> Unit)?
    ) {
        val screen = "admin_flexible_schedule_type"
        var isShown = isTourShown(screen)

        if (isShown) return onComplete?.invoke() ?: Unit

        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourDismissed() {
                    onComplete?.invoke()
                }

                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_flexible_schedule_type)
            withDismissView(R.id.txtTourNeutral)
        }
        tourBuilder.on(R.id.inputScheduleType)
            .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
            .show()
    }

    /**
     * Second directory step, reached only from the first step's positive button. It records no key
     * itself.
     */
    private fun showDirectoryTour(activity: Activity) {
        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){})
            setContentView(R.layout.tour_directory_2)
            withDismissView(R.id.txtTourNeutral)
        }

        tourBuilder.on(R.id.action_invite_staff)
            .addCircle(.75f)
            .show()
    }

    /**
     * Second dashboard step, reached from showDashboardTour's positive button. Unlike the other
     * overlays here, it does not call setFitsSystemWindows.
     */
    private fun showLocationTour(activity: Activity) {
        val tourBuilder = TutoShowcase.from(activity).apply {
            setContentView(R.layout.tour_home_2)
            setListener(object : TourStepCallback(this@AdminTour){})
            withDismissView(R.id.txtTourNeutral)
        }

        tourBuilder.on(R.id.txtLocation)
            .addRoundRect()
            .show()
    }

    /**
     * Flexible schedule introduction dialog. The cast requires a FragmentActivity and throws
     * ClassCastException otherwise. Confirm starts CreateScheduleActivity for a result with
     * request code 300, and dismiss does nothing.
     */
    private fun showFlexibleScheduleTour(activity: Activity) {
        val screen = "admin_flexible_schedule_dashboard"
        val fragmentActivity = activity as FragmentActivity
        val title = activity.getString(R.string.label_intro_flexible_schedule_title)
        val description = activity.getString(R.string.label_intro_flexible_schedule_description)

        val listener = object : FlexibleScheduleIntroductionDialog.IntroductionListener {
            override fun onDismiss() { }
            override fun onConfirm() {
                activity.startActivityForResult(
                    CreateScheduleActivity.createIntent(
                        activity
                    ),
                    300
                )
            }
        }

        val dialog = FlexibleScheduleIntroductionDialog.newInstance(
            R.drawable.ic_blankslate_calendar,
            title,
            description,
            listener
        )
        dialog.show(fragmentActivity.supportFragmentManager, screen)

        // Marked as soon as the dialog is shown, whatever the user picks, so the next
        // trackScreenClosed moves past it.
        markTourShown(screen)
    }

    /**
     * Has the same FragmentActivity requirement as the flexible schedule dialog. Confirm acts only
     * inside a MainActivity: it sets a pending tour, then navigates to ProfileKey built from this
     * screen's key.
     */
    fun showAttendanceRequestTour(activity: Activity) {
        val screen = "admin_attendance_request_dashboard"
        val fragmentActivity = activity as FragmentActivity
        val title = activity.getString(R.string.label_intro_request_attendance_title)
        val description = activity.getString(R.string.label_intro_request_attendance_description)

        val listener = object : FlexibleScheduleIntroductionDialog.IntroductionListener {
            override fun onDismiss() { }
            override fun onConfirm() {
                if (activity is MainActivity) {
                    activity.setPendingTour(true)
                    activity.navigateTo(ProfileKey(screen))
                }
            }
        }

        val dialog = FlexibleScheduleIntroductionDialog.newInstance(
            R.drawable.ic_blankslate_calendar,
            title,
            description,
            listener
        )
        dialog.show(fragmentActivity.supportFragmentManager, screen)

        // Like the flexible schedule dialog, marked right after show rather than on any user
        // choice.
        markTourShown(screen)
    }

    /**
     * Second schedule step, reached from trackScreenOpened's positive button. It records no key
     * itself.
     */
    private fun showScheduleListTour(activity: Activity) {
        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setContentView(R.layout.tour_schedule_2)
            setListener(object : TourStepCallback(this@AdminTour){})
            withDismissView(R.id.txtTourNeutral)
        }

        tourBuilder.on(R.id.ivScheduleList)
            .addCircle()
            .show()
    }

    /**
     * First dashboard step; its positive button opens showLocationTour. "admin_dashboard" is
     * recorded from onTourCompleted, not right after show like the two dialogs.
     */
    private fun showDashboardTour(activity: Activity) {
        val screen = "admin_dashboard"
        val tourBuilder: TutoShowcase = TutoShowcase.from(activity).apply {
            setFitsSystemWindows(false)
            setListener(object : TourStepCallback(this@AdminTour){
                override fun onTourCompleted() {
                    markTourShown(screen)
                }
            })
            setContentView(R.layout.tour_home_1)
            onClickContentView(R.id.txtTourPositive, object : View.OnClickListener{
                override fun onClick(v: View) {
                    dismiss()
                    showLocationTour(activity)
                }
            })
            withDismissView(R.id.txtTourNegative)
        }

        tourBuilder.on(R.id.navigation_dashboard)
            .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
            .show()
    }

    /**
     * Thin pass-through to tourPreferences. Every key used in this class is marked through here.
     */
    fun markTourShown(key: String) {
        tourPreferences.markTourShown(key)
    }

    fun isTourShown(key: String): Boolean {
        return tourPreferences.isTourShown(key)
    }

    /**
     * Changes only the in-memory flag in enabledStore and writes nothing to tourPreferences.
     */
    override fun setEnabled(enabled: Boolean) {
        enabledStore.setEnabled(enabled)
    }

    override fun isEnabled(): Boolean = enabledStore.isEnabled()

    /**
     * Returns incrementTourCount's result for the key unchanged, so each call goes through the
     * incrementing method rather than a plain read.
     */
    fun getTourStatus(key: String): Int {
        return tourPreferences.incrementTourCount(key)
    }
}
