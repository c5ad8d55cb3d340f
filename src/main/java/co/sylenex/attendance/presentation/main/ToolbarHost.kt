/*
 * Lets a screen hand its Toolbar to whatever hosts it.
 */
package co.sylenex.attendance.presentation.main

import androidx.appcompat.widget.Toolbar

interface ToolbarHost {
    fun setToolbar(toolbar: Toolbar)
}
