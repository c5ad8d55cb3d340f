/*
 * Extension that returns the simple-stack Backstack that Navigator holds for this Activity.
 */
package co.sylenex.attendance.base.presentation.navigation

import android.app.Activity
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.navigator.Navigator

fun Activity.getBackstack(): Backstack = Navigator.getBackstack(this)
