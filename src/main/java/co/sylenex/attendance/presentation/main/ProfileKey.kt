/*
 * Navigation key for the profile tab: bound to the navigation_profile id, it creates a new
 * OthersFragment each time the navigator asks for a fragment.
 */
package co.sylenex.attendance.presentation.main

import androidx.fragment.app.Fragment
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.navigation.FragmentKey
import co.sylenex.attendance.configuration.ui.OthersFragment
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProfileKey(private val placeholder: String = "") :
    FragmentKey(R.id.navigation_profile) {
    override fun newFragment(): Fragment {
        return OthersFragment()
    }
}
