/*
 * Detects when the soft keyboard shows or hides by comparing the window's visible frame with the
 * root view height on every global layout pass. The listener is registered in onResume on the
 * layout from provideRootLayout and removed in onPause. The listening flag stops it from being
 * registered twice. keyboardOpen keeps the last state, so onKeyboardShown and onKeyboardHidden
 * fire only on transitions, while keyboardHeight is updated on every pass.
 */
package co.sylenex.attendance.base.presentation

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import co.sylenex.attendance.ext.getNavigationBarHeight
import co.sylenex.attendance.ext.getStatusBarHeight

abstract class BaseKeyboardAwareActivity<P : MvpPresenter<V>, V : MvpView> : BaseMvpActivity<P,V>() {

    protected var keyboardOpen = false
        private set
    protected var keyboardHeight = 0
    private lateinit var rootLayout: ViewGroup
    private var listening = false

    protected abstract fun provideRootLayout(): ViewGroup

    protected abstract fun onKeyboardHidden()

    protected abstract fun onKeyboardShown(height: Int)
    private fun startListening(layout: ViewGroup) {
        if (listening) return
        this.rootLayout = layout
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        listening = true
    }

    override fun onPause() {
        super.onPause()
        if (listening) {
            rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            listening = false
        }
    }

    override fun onResume() {
        super.onResume()
        startListening(provideRootLayout())
    }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val screenHeight = rootLayout.rootView.height
            // Height not covered by the system bars or the visible window frame
            keyboardHeight = (screenHeight - ((getStatusBarHeight() + getNavigationBarHeight()).toFloat() + r.height())).toInt()
            // Example: root height 2000, status bar 60, navigation bar 120 and visible frame 1820
            // give 0, which counts as hidden; a visible frame of 1100 gives 720, which is reported
            // as shown.
            if (keyboardHeight <= 0) {
                if (keyboardOpen) {
                    keyboardOpen = false
                    onKeyboardHidden()
                }
            } else {
                if (keyboardOpen.not()) {
                    // This callback runs before keyboardOpen becomes true, so subclasses still
                    // read false inside onKeyboardShown.
                    onKeyboardShown(keyboardHeight)
                    keyboardOpen = true
                }
            }
        }
    }
}
