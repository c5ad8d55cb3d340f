/*
 * Callback that hands its implementer the Date a user selected.
 */
package co.sylenex.attendance.util.ui.common

import java.util.Date

interface DateSelectionListener {
    fun onDateSelected(date: Date)
}
