/*
 * Picks a role label. Owner wins over admin, and null flags count as false, which falls through to
 * staff.
 */
package co.sylenex.attendance.ext

import android.content.res.Resources
import co.sylenex.attendance.R

fun Resources.getRole(owner: Boolean? = false, admin: Boolean? = false): String {
    return when {
        owner == true -> getString(R.string.label_role_owner)
        admin == true -> getString(R.string.label_role_admin)
        else -> getString(R.string.label_role_staff)
    }
}
