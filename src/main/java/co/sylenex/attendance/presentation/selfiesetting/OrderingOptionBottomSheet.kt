/*
 * Lets the user pick ascending or descending order in a bottom sheet and passes the choice to a
 * host that implements OrderingOptionListener. The starting value comes from the "isAscending"
 * argument, which is read once the views exist. Each change to ascendingOrder is copied onto both
 * radio buttons, and the value leaves the sheet only when submit is pressed.
 */
package co.sylenex.attendance.presentation.selfiesetting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.sylenex.attendance.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.Delegates.observable
import kotlinx.android.synthetic.main.dialog_ordering_option.*

class OrderingOptionBottomSheet : BottomSheetDialogFragment, View.OnClickListener {
    private var listener: OrderingOptionListener? = null
    // The observable callback runs on every assignment, even when the value is unchanged, so
    // reading the argument also sets the buttons' first checked state.
    private var ascendingOrder by observable(true) { _, _, isAscending ->
        rbAscending.isChecked = isAscending
        rbDescending.isChecked = !isAscending
    }

    constructor(): super()

    private fun readArguments(extras: Bundle?) {
        ascendingOrder = extras?.getBoolean("isAscending") ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_ordering_option, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        txvClose.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        rbAscending.setOnClickListener(this)
        rbDescending.setOnClickListener(this)


        // This runs after the views exist because the assignment triggers the callback that
        // touches the radio buttons.
        readArguments(arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the listener gets no result, and submit then only closes
        // the sheet.
        if (context is OrderingOptionListener) {
            listener = context
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txvClose -> dismiss()
            R.id.btnSubmit -> {
                listener?.onOrderingSelected(ascendingOrder)
                dismiss()
            }
            else -> {
                // Only the two radio buttons reach this branch, so any id other than rbAscending
                // means descending.
                val isAscending = v?.id == R.id.rbAscending
                updateAscendingOrder(isAscending)
            }
        }
    }

    private fun updateAscendingOrder(isAscending: Boolean) {
        if (isAscending == ascendingOrder) {
            return
        }

        ascendingOrder = isAscending
    }

    interface OrderingOptionListener {
        fun onOrderingSelected(isAscending: Boolean)
    }

    companion object {
        fun newInstance(isAscending: Boolean?) = OrderingOptionBottomSheet().apply {
            arguments = Bundle().apply {
                // A null order is stored as ascending, so the sheet opens with ascending checked.
                putBoolean("isAscending", isAscending ?: true)
            }
        }
    }

}
