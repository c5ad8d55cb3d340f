/*
 * Navigation key for the directory tab; it always builds the staff list. The placeholder defaults
 * to empty and equality uses only it, so every DirectoryKey() equals every other.
 */
package co.sylenex.attendance.presentation.main

import androidx.fragment.app.Fragment
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.navigation.FragmentKey
import co.sylenex.attendance.presentation.stafflist.StaffListFragment
import kotlinx.android.parcel.Parcelize

@Parcelize
class DirectoryKey(private val placeholder: String = "") : FragmentKey(R.id.navigation_directory) {

    override fun newFragment(): Fragment = StaffListFragment.createInstance()

    /**
     * Equal keys let MainActivity skip the state change when the directory tab is chosen again.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirectoryKey) return false
        return placeholder == other.placeholder
    }

    override fun hashCode(): Int = placeholder.hashCode()

    override fun toString(): String {
        return "DirectoryKey(placeholder=$placeholder)"
    }
}
