/*
 * Navigation key for the roster tab that chooses the admin or weekly roster screen from its string
 * argument.
 */
package co.sylenex.attendance.presentation.main

import androidx.fragment.app.Fragment
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.navigation.FragmentKey
import co.sylenex.attendance.presentation.roster.RosterFragment
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyFragment
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RosterKey(private val placeholder: String = "staff", private val staffId: Long = -1) :
    FragmentKey(R.id.navigation_roster) {
    override fun newFragment(): Fragment {
        // Only the exact value "admin" opens RosterFragment; the default "staff" or any other
        // value opens the weekly view, which receives that string and staffId (default -1).
        return if (placeholder == "admin") {
            RosterFragment()
        } else {
            RosterWeeklyFragment.newInstance(placeholder, staffId)
        }
    }
}
