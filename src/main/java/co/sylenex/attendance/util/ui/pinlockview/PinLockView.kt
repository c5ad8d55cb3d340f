/*
 * Combines a grid keypad with an optional IndicatorDots row to collect a six-digit PIN. Key
 * presses arrive through the two adapter listeners, which edit the shared pin string and push its
 * length to the dots. When the length crosses between zero and one, they tell the adapter so the
 * delete key is rebound. At six digits the PIN is reported through onPinComplete.
 */
package co.sylenex.attendance.util.ui.pinlockview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class PinLockView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {

    var indicatorDots: IndicatorDots? = null
    var pinLockListener: PinLockListener? = null
    private var pinAdapter: PinPadAdapter? = null
    private var pin: String = ""

    private val numberListener = object : PinPadAdapter.OnNumberClickListener {
        override fun onNumberClick(number: Int) {
            // Once six digits are held, further presses append nothing and report the same PIN
            // again.
            if (pin.length >= 6) {
                pinLockListener?.onPinComplete(pin)
                return
            }
            pin += number

            indicatorDots?.setFilledCount(pin.length)

            // Only the step from empty to one digit matters to the adapter, because the delete key
            // only checks whether pinLength is above zero. Rebinding the last item attaches its
            // listeners.
            if (pin.length == 1) {
                pinAdapter?.apply {
                    pinLength = pin.length
                    notifyItemChanged(itemCount -1)
                }
            }

            if (pinLockListener != null && pin.length == 6) {
                pinLockListener?.onPinComplete(pin)
            }
        }
    }

    private val deleteListener = object : PinPadAdapter.OnDeleteClickListener {
        override fun onDeleteLongClick() {
            resetPin()
        }

        override fun onDeleteClick() {
            if (pin.isEmpty()) return

            pin = pin.substring(0,pin.length -1)

            indicatorDots?.setFilledCount(pin.length)

            // Going back to empty rebinds the delete key so that its listeners are removed.
            if (pin.isEmpty()) {
                pinAdapter?.apply {
                    pinLength = pin.length
                    notifyItemChanged(itemCount -1)
                }
            }
            if (pinLockListener != null && pin.isEmpty()) {
                clearPin()
            }
        }
    }

    private fun clearPin() {
        pin = ""
    }

    private fun setupPad() {
        layoutManager = GridLayoutManager(context, 3)
        overScrollMode = View.OVER_SCROLL_NEVER
        // Posting defers adapter creation until after layout, when the height is known; for
        // example, a 1000 px view gives 250 px keys. Until then pinAdapter is null, and the
        // adapter updates in the listeners and in resetPin are skipped.
        post {
            // Four rows of keys share the view's height
            val buttonHeight = height / ceil(4.0)
            pinAdapter = PinPadAdapter(
                buttonHeight = buttonHeight.toInt(),
                onNumberClickListener = numberListener,
                onDeleteClickListener = deleteListener
            )
            adapter = pinAdapter
        }
    }

    /**
     * Clears the PIN, rebinds the delete key in its disabled state and empties every dot.
     */
    fun resetPin() {
        clearPin()
        pinAdapter?.apply {
            pinLength = pin.length
            notifyItemChanged(itemCount - 1)
        }
        indicatorDots?.setFilledCount(pin.length)
    }

    fun showErrors() {
        indicatorDots?.setAllErrors()
    }

    interface PinLockListener {
        fun onPinComplete(pin: String)
    }

    companion object {}

    init {
        setupPad()
    }
}
