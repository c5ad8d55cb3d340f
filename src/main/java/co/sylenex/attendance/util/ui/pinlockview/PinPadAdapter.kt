/*
 * Feeds a fixed twelve-cell keypad to a RecyclerView: cells 0 to 10 are number keys taken from
 * keyLayout, and cell 11 is the delete key. On a click, a number holder reads its digit back from
 * the TextView tag and passes it to OnNumberClickListener. The delete holder attaches or detaches
 * its listeners depending on pinLength, which the owner sets before asking for the last item to be
 * rebound. Every holder gets the fixed buttonHeight on its first bind.
 */
package co.sylenex.attendance.util.ui.pinlockview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds

class PinPadAdapter(
    private val buttonHeight: Int,
    private val onNumberClickListener: OnNumberClickListener,
    private val onDeleteClickListener: OnDeleteClickListener
) : Adapter<ViewHolder>() {

    companion object {
        private val numberKeys = intArrayOf(1,2,3,4,5,6,7,8,9,0)
    }

    // Inserts an empty cell (-1) before the last key so that 0 sits in the middle of the bottom row
    private fun buildKeyLayout(): IntArray {
        return IntArray(numberKeys.size + 1).apply {
            numberKeys.forEachIndexed { index, number ->
                if (index < 9) {
                    this[index] = number
                } else {
                    this[index] = -1
                    this[index +1] = number
                }
            }
        }
    }

    /**
     * Resulting order: positions 0 to 8 hold 1 to 9, position 9 holds -1 and position 10 holds 0.
     */
    private val keyLayout: IntArray = buildKeyLayout()
    /**
     * Set by the owning view; only whether it is above zero affects binding.
     */
    var pinLength = 0

    inner class NumberViewHolder(view: View) : ViewHolder(view) {
        /**
         * Holders are reused, so the height is written once per holder rather than on every bind.
         */
        private var heightApplied: Boolean = false
        fun bind() {
            if (!heightApplied) {
                itemView.layoutParams.height = buttonHeight
                heightApplied = true
            }
            // Position 9 is the blank cell. Hiding its text and clearing its tag makes the click
            // handler ignore taps on it.
            if (adapterPosition == 9) {
                itemView.findViewById<TextView>(ViewIds.txvNumber).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.txvNumber).tag = null
            } else {
                // For example, position 10 reads keyLayout[10], which is 0, so the key shows "0"
                // and carries tag 0.
                val number = keyLayout[adapterPosition]
                itemView.findViewById<TextView>(ViewIds.txvNumber).run {
                    visibility = View.VISIBLE
                    text = number.toString()
                    tag = number
                }
            }

            itemView.setOnClickListener { view ->
                val tag = view.findViewById<TextView>(ViewIds.txvNumber).tag
                if (tag != null) {
                    onNumberClickListener.onNumberClick(tag as Int)
                }
            }
        }
    }

    inner class DeleteViewHolder(view: View) : ViewHolder(view) {
        private var heightApplied: Boolean = false
        fun bind() {
            if (!heightApplied) {
                itemView.layoutParams.height = buttonHeight
                heightApplied = true
            }
            // Delete actions are only wired up once a digit has been entered
            if (pinLength > 0) {
                itemView.setOnClickListener {
                    onDeleteClickListener.onDeleteClick()
                }
                itemView.setOnLongClickListener {
                    onDeleteClickListener.onDeleteLongClick()
                    // Returning true consumes the long press, so no ordinary click, and no single
                    // delete, follows it.
                    true
                }
            } else {
                // Holders are reused, so the listeners set while a PIN existed must be removed
                // explicitly here.
                itemView.setOnClickListener(null)
                itemView.setOnLongClickListener(null)
            }
        }
    }

    interface OnNumberClickListener {
        fun onNumberClick(number: Int)
    }

    interface OnDeleteClickListener {
        fun onDeleteLongClick()
        fun onDeleteClick()
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 marks the last cell, position 11, as the delete key; every other cell uses
        // type 0.
        return if (position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) != 0) {
            (holder as DeleteViewHolder).bind()
        } else {
            (holder as NumberViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val view = layoutInflater.inflate(R.layout.item_button_number, parent, false)
            NumberViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.item_button_delete, parent, false)
            DeleteViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Twelve cells fill four rows of the three-column grid that the owning view sets up.
        return 12
    }
}
