/*
 * Navigation key for the dashboard tab. A placeholder of "staff" builds the staff dashboard and
 * any other value builds the admin one. Keys compare only by placeholder, so an admin key and a
 * staff key are never equal.
 */
package co.sylenex.attendance.presentation.main

import androidx.fragment.app.Fragment
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.navigation.FragmentKey
import co.sylenex.attendance.presentation.dashboardstaff.DashboardStaffFragment
import co.sylenex.attendance.presentation.newdashboardadmin.DashboardAdminFragment
import kotlinx.android.parcel.Parcelize

@Parcelize
class DashboardKey(private val placeholder: String = "staff") :
    FragmentKey(R.id.navigation_dashboard) {

    /**
     * The test is an exact match, so "admin", "" or any other string all lead to
     * DashboardAdminFragment.newInstance().
     */
    override fun newFragment(): Fragment = if (placeholder == "staff") DashboardStaffFragment() else DashboardAdminFragment.newInstance()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardKey) return false
        return placeholder == other.placeholder
    }

    override fun hashCode(): Int = placeholder.hashCode()

    override fun toString(): String {
        return "DashboardKey(placeholder=$placeholder)"
    }
}
