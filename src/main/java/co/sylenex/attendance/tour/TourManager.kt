/*
 * Shows one-time onboarding overlays over the current activity with TutoShowcase, each guarded by
 * a persisted "shown" flag. Each show method returns early if its key is already marked, inflates
 * a tour layout, optionally highlights a view, and installs a TourStepCallback. The callback's
 * completion hook marks the key; dismissal leaves it unmarked, so a dismissed tour can appear
 * again on a later call. The callback receives this manager as its TourEnabledStore and flips an
 * enabled flag held in tourVisibility, which is separate from the shown flags kept by
 * tourPreferences.
 */
package co.sylenex.attendance.tour

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.WorkShift
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.ext.getStatusBarHeight
import co.sylenex.attendance.ext.getTopAnchor
import co.sylenex.attendance.ext.setConstraintMargins
import co.sylenex.attendance.util.ui.common.ShiftView
import com.github.florent37.tutoshowcase.TutoShowcase
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class TourManager(context: Context, settingsPreference: SharedPreferences) :
    AdminTourStarter, TourEnabledStore {

    /**
     * Holds only the enabled flag that TourStepCallback toggles; no show method reads it when
     * deciding whether to show a tour.
     */
    private val tourVisibility = InMemoryTourEnabledStore()
    /**
     * Created eagerly, so building a TourManager runs the legacy tour migration in
     * TourPreferences' init before any show call.
     */
    private val tourPreferences = TourPreferences(context, settingsPreference)

    override fun showScheduleTour(activity: Activity) {
        // Returns without touching the overlay once this tour's completion has been persisted; a
        // dismissed run was never marked, so it passes this check again.
        if (isTourShown(TourPreferences.KEY_STAFF_SCHEDULE)) {
            return
        }
        TutoShowcase.from(activity).also {
            // Passing this lets the callback flip the manager's enabled flag; only the completion
            // hook marks KEY_STAFF_SCHEDULE.
            it.setListener(object : TourStepCallback(this) {
                override fun onTourCompleted() {
                    markTourShown(TourPreferences.KEY_STAFF_SCHEDULE)
                }
            })
            it.setFitsSystemWindows(false)
            it.setContentView(R.layout.tour_staff_schedule)
            it.withDismissView(R.id.txtTourNeutral)
            // The 4 dp corner radius is converted to pixels for the screen density, e.g. 12 px at density
            // 3.
            it.on(R.id.navigation_roster)
                .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
                .show()
        }
    }

    override fun showDashboardTour(activity: Activity) {
        if (isTourShown(TourPreferences.KEY_STAFF_DASHBOARD)) {
            return
        }
        TutoShowcase.from(activity).also {
            it.setFitsSystemWindows(false)
            it.setListener(object : TourStepCallback(this) {
                override fun onTourCompleted() {
                    markTourShown(TourPreferences.KEY_STAFF_DASHBOARD)
                }
            })
            it.setContentView(R.layout.tour_staff_home)
            it.withDismissView(R.id.txtTourNeutral)
            // Same pattern as the schedule tour, highlighting the dashboard navigation item with a
            // 4 dp rounded rectangle.
            it.on(R.id.navigation_dashboard)
                .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
                .show()
        }
    }

    override fun showGuidebookTour(activity: Activity) {
        // This tour's shown flag is KEY_STAFF_OTHERS, so completing it is what any check on that
        // key sees.
        if (isTourShown(TourPreferences.KEY_STAFF_OTHERS)) {
            return
        }
        TutoShowcase.from(activity).also {
            it.setListener(object : TourStepCallback(this) {
                override fun onTourCompleted() {
                    markTourShown(TourPreferences.KEY_STAFF_OTHERS)
                }
            })
            it.setFitsSystemWindows(false)
            it.setContentView(R.layout.tour_staff_others)
            it.withDismissView(R.id.txtTourNeutral)
            it.on(R.id.navigation_profile)
                .addRoundRect(DimensionUtil.dpToPx(activity.resources, 4f), 0)
                .show()
        }
    }

    override fun showChangeRoleTour(activity: Activity, toolbar: View?) {
        if (isTourShown(TourPreferences.KEY_STAFF_ATTENDANCE_REQUEST_DASHBOARD)) {
            return
        }
        TutoShowcase.from(activity).also {
            it.setListener(object : TourStepCallback(this) {
                override fun onTourCompleted() {
                    markTourShown(TourPreferences.KEY_STAFF_ATTENDANCE_REQUEST_DASHBOARD)
                }
            })
            it.setFitsSystemWindows(false)
            it.setContentView(R.layout.tour_staff_request_attendance)
            it.setBackgroundColor(ContextCompat.getColor(activity, R.color.blackDefault95))
            it.withDismissView(R.id.txtTourNeutral)
            val screenHeight = DimensionUtil.getScreenHeight(activity)
            // A null toolbar gives an anchor of 0, making the bottom margin the full screen height
            // plus the status bar height.
            val topAnchor = toolbar?.getTopAnchor() ?: 0
            // Places the tour content just above the anchor view
            val nav = screenHeight - topAnchor + activity.getStatusBarHeight()
            // E.g. screen 2000 px, anchor 1700 px and status bar 60 px give conTour a bottom
            // margin of 2000 - 1700 + 60 = 360 px.
            activity.findViewById<ConstraintLayout>(ViewIds.conTour).setConstraintMargins(bottom = nav)
            it.on(toolbar).addRoundRect().show()
        }
    }

    override fun showWorkShiftTour(
        activity: Activity,
        shift: WorkShift?,
        totalItems: Int,
        topPosition: Int
    ) {
        // A null shift skips the tour without marking it, so a later call that has a shift can
        // still show it.
        if (shift == null || isTourShown(TourPreferences.KEY_STAFF_MULTIPLE_SHIFT)) return

        TutoShowcase.from(activity).also {
            it.setListener(object : TourStepCallback(this) {
                override fun onTourCompleted() {
                    markTourShown(TourPreferences.KEY_STAFF_MULTIPLE_SHIFT)
                }
            })
            it.setContentView(R.layout.tour_staff_multiple_shift)
            it.setBackgroundColor(ContextCompat.getColor(activity, R.color.blackDefault95))
            // Unlike the other tours, this overlay fits system windows.
            it.setFitsSystemWindows(true)
            // topPosition becomes conTour's top margin; the ShiftView inside conTour is then
            // filled with the given shift, and the pager indicator gets one dot per item in
            // totalItems.
            activity.findViewById<ConstraintLayout>(ViewIds.conTour).setConstraintMargins(top = topPosition)
            activity.findViewById<ConstraintLayout>(ViewIds.conTour).findViewById<ShiftView>(ViewIds.frmShift)
                .setShiftData(shift)
            activity.findViewById<ConstraintLayout>(ViewIds.conTour)
                .findViewById<ScrollingPagerIndicator>(ViewIds.tourPageIndicator).setDotCount(totalItems)
            // No view is highlighted here; the overlay shows only the inflated layout.
            it.show()
        }
    }

    /**
     * Picks the first unfinished tour in the order dashboard, then multiple shift; when both are
     * marked, it returns the attendance request key whether or not that tour has been shown. E.g.
     * with dashboard marked and multiple shift unmarked, it returns KEY_STAFF_MULTIPLE_SHIFT.
     */
    override fun getCurrentTourKey(): String {
        return if (!isTourShown(TourPreferences.KEY_STAFF_DASHBOARD)) {
            TourPreferences.KEY_STAFF_DASHBOARD
        } else {
            if (!isTourShown(TourPreferences.KEY_STAFF_MULTIPLE_SHIFT)
            ) {
                TourPreferences.KEY_STAFF_MULTIPLE_SHIFT
            } else {
                TourPreferences.KEY_STAFF_ATTENDANCE_REQUEST_DASHBOARD
            }
        }
    }

    /**
     * TourStepCallback calls this with false on dismissal and true on completion.
     */
    override fun setEnabled(value: Boolean) {
        tourVisibility.setEnabled(value)
    }

    override fun isEnabled(): Boolean {
        return tourVisibility.isEnabled()
    }

    /**
     * Persists through TourPreferences as a boolean under "tour_" plus the key; callers pass the
     * TourPreferences companion constants.
     */
    fun markTourShown(key: String) {
        tourPreferences.markTourShown(key)
    }

    fun isTourShown(key: String): Boolean {
        return tourPreferences.isTourShown(key)
    }
}
