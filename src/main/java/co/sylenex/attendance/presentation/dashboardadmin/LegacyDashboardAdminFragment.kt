package co.sylenex.attendance.presentation.dashboardadmin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.presentation.staffabsent.StaffAbsentFragment
import co.sylenex.attendance.presentation.staffactivities.StaffActivitiesFragment
import dagger.android.support.AndroidSupportInjection

/**
 * The former admin dashboard: a location spinner above the absent staff panel and today's clock
 * activity panel, both hosted as child fragments.
 */
class LegacyDashboardAdminFragment : BaseMvpFragment<DashboardAdminPresenter, DashboardAdminView>(),
    DashboardAdminView {

    private lateinit var spinnerLocation: Spinner

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun readArguments(arguments: Bundle?) {}

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        spinnerLocation = Spinner(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(spinnerLocation)
            addView(FrameLayout(context).apply { id = ID_STAFF_ABSENT })
            addView(FrameLayout(context).apply { id = ID_STAFF_ACTIVITIES })
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The panels are added once; after a recreation the fragment manager restores them.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(ID_STAFF_ABSENT, StaffAbsentFragment.newInstance())
                .replace(ID_STAFF_ACTIVITIES, StaffActivitiesFragment())
                .commit()
        }
        presenter.loadLocations()
    }

    override fun showLocations(locations: List<OrganizationLocation>) {
        spinnerLocation.adapter = LocationSpinnerAdapter(locations)
    }

    override fun setLoading(requestCode: Int, loading: Boolean) {}

    companion object {
        // Fixed container ids, outside the resource id range, so restored panels find them again.
        private const val ID_STAFF_ABSENT = 0x000f0001
        private const val ID_STAFF_ACTIVITIES = 0x000f0002
    }
}
