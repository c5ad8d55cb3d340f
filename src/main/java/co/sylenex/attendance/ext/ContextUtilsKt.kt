/*
 * Context and Activity helpers for toasts, keyboard focus, screen and system bar sizes, and
 * starting activities. checkAutomaticTime reads two global time settings. If either is off, it
 * shows a dialog whose positive button opens date settings through goToTimeSettings and whose
 * negative button uses CancelClickListener. The bar height helpers look up framework dimensions by
 * name and return 0 when a dimension is missing.
 */
package co.sylenex.attendance.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun Context.makeToast(@StringRes message: Int): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_SHORT)
}

fun Context.makeToast(message: String): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_SHORT)
}

/**
 * The result reflects the settings at the time of the call. What the user does in the dialog
 * afterwards never changes it.
 */
fun Context.checkAutomaticTime() : Boolean {
    val automatic = isAutomaticTimeEnabled()
    if (!automatic) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dialog_auto_time_title)
        builder.setMessage(R.string.dialog_auto_time_message)
        builder.setPositiveButton(R.string.action_go_to_settings) { di, _ ->
            di.cancel()
            goToTimeSettings()
        }
        builder.setNegativeButton(R.string.action_dismiss, CancelClickListener.instance)
        val dialog = builder.create()
        dialog.overrideButtonColors(R.color.colorLink, negative = R.color.greyDefault)
        dialog.show()
    }
    return automatic
}

/**
 * Waits 300 ms on the main thread, then posts to the field's own queue before requesting focus and
 * showing the soft keyboard. Disposing the returned handle before the timer fires skips both
 * steps.
 */
fun Context.setKeyboardFocus(primaryTextField: EditText) : Disposable {
    return Completable.timer( 300, TimeUnit.MILLISECONDS )
        .observeOn( AndroidSchedulers.mainThread() )
        .subscribe {
            primaryTextField.post {
                primaryTextField.requestFocus()
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(primaryTextField, InputMethodManager.SHOW_IMPLICIT)
            }
        }
}

/**
 * True only when AUTO_TIME and AUTO_TIME_ZONE are both 1. An unset value reads as 0, so a missing
 * setting counts as disabled.
 */
fun Context.isAutomaticTimeEnabled(): Boolean {
    return android.provider.Settings.Global.getInt(contentResolver, android.provider.Settings.Global.AUTO_TIME, 0) == 1 &&
            android.provider.Settings.Global.getInt(contentResolver, android.provider.Settings.Global.AUTO_TIME_ZONE, 0) == 1
}

fun Context.showTopToast(@StringRes message: Int) {
    makeToast(message).showOnTop(this)
}

fun Context.showTopToast(message: String) {
    makeToast(message).showOnTop(this)
}

/**
 * getRealSize measures the whole display in its current orientation with system bars included, so
 * this can exceed the app's usable height.
 */
fun Context.getDisplayHeight() : Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getRealSize(size)
    return size.y
}

fun Context.getDisplayWidth() : Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getRealSize(size)
    return size.x
}

fun Context.getStatusBarHeight(): Int {
    var result = 0
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = this.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun Context.getNavigationBarHeight(): Int {
    try {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        val realMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        display.getRealMetrics(realMetrics)

        // A navigation bar is shown when the usable height differs from the real display height
        if (outMetrics.heightPixels != realMetrics.heightPixels) {
            // Returns the framework dimension rather than the measured gap. For example, a real
            // height of 2400 px against a usable 2280 px still yields navigation_bar_height, not
            // 120.
            return getNavigationBarSize()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * Unlike getNavigationBarHeight, this reports the dimension even when no navigation bar is
 * visible.
 */
fun Context.getNavigationBarSize(): Int {
    val res = resources
    val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        res.getDimensionPixelSize(resourceId)
    } else 0

}

/**
 * With clearTask, the caller's intent is mutated to carry CLEAR_TASK and NEW_TASK, and
 * finishAffinity runs before the start. Without it, this is a plain startActivity.
 */
fun Activity.startActivity(intent: Intent, clearTask: Boolean) {
    if (clearTask) {
        intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        finishAffinity()
    }
    startActivity(intent)
}

/**
 * Only shouldFinish decides whether the task is cleared; isClearTask just supplies its default. So
 * (true, false) starts without clearing.
 */
fun Activity.startActivityOrClearTask(intent: Intent, isClearTask: Boolean = false, shouldFinish: Boolean = isClearTask) =
    startActivity(intent, shouldFinish)

/**
 * JvmName avoids a clash with the extension above, which compiles to the same static (Activity,
 * Intent, boolean, boolean) signature.
 */
@JvmName("startActivityOrClearTaskFrom")
fun startActivityOrClearTask(context: Activity, intent: Intent, clearTask: Boolean = false, clear: Boolean = clearTask) =
    context.startActivity(intent, clear)
