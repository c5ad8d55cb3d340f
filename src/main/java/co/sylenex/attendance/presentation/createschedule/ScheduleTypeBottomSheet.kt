/*
 * Lets the user pick a fixed, shift or flexible work schedule type from a bottom sheet. The caller
 * builds it with newInstance, which stores the current type string in the arguments. onViewCreated
 * reads that string back to preselect a radio button and then wires the click handlers. The host
 * Context must implement Listener, which onAttach checks, and each pick is reported to it before
 * the sheet dismisses itself.
 */
package co.sylenex.attendance.presentation.createschedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale
import co.sylenex.attendance.R
import co.sylenex.attendance.data.dto.WorkType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_schedule.*

/**
 * Schedule work type selection bottom modal
 */
class ScheduleTypeBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    interface Listener {
        fun onScheduleTypeSelected(workType: WorkType)
    }

    // Set in onAttach and declared lateinit, so onClick relies on onAttach having run first.
    private lateinit var listener: Listener

    companion object {
        /**
         * The string must match a WorkType name ignoring case, because onViewCreated upper-cases
         * it and passes it to valueOf, which throws for any other value; for example "shift"
         * becomes SHIFT.
         */
        fun newInstance(scheduleType: String): ScheduleTypeBottomSheet {
            val fragment = ScheduleTypeBottomSheet()

            val args = Bundle()
            args.putString("SCHEDULE_TYPE_EXTRA", scheduleType)
            fragment.arguments = args

            return fragment
        }
    }

    private fun updateRadioSelection(workType: WorkType) {
        when (workType) {
            WorkType.FIXED -> rbFixed.isChecked = true
            WorkType.SHIFT -> rbShift.isChecked = true
            WorkType.FLEXIBLE -> rbFlexible.isChecked = true
        }
    }

    // Each radio button and its helper text share one handler, so tapping either one selects the
    // same type.
    private fun setupClickListeners() {
        rbFixed.setOnClickListener(this)
        tvHelperFixedSchedule.setOnClickListener(this)

        rbShift.setOnClickListener(this)
        tvHelperShiftSchedule.setOnClickListener(this)

        rbFlexible.setOnClickListener(this)
        tvHelperFlexibleSchedule.setOnClickListener(this)

        tvCloseLabel.setOnClickListener(this)
    }

    // Throws a RuntimeException when the host Context does not implement Listener, so onClick
    // never reaches an uninitialized listener.
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    // The radio button is checked before the listener is notified and the sheet is dismissed. The
    // close label dismisses without notifying, and a null or unknown view does nothing.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rbFixed, R.id.tvHelperFixedSchedule -> {
                rbFixed.isChecked = true
                listener.onScheduleTypeSelected(WorkType.FIXED)
                dismiss()
            }
            R.id.rbShift, R.id.tvHelperShiftSchedule -> {
                rbShift.isChecked = true
                listener.onScheduleTypeSelected(WorkType.SHIFT)
                dismiss()
            }
            R.id.rbFlexible, R.id.tvHelperFlexibleSchedule -> {
                rbFlexible.isChecked = true
                listener.onScheduleTypeSelected(WorkType.FLEXIBLE)
                dismiss()
            }
            R.id.tvCloseLabel -> dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there is no argument, no button is preselected and the click handlers are still
        // wired.
        arguments?.getString("SCHEDULE_TYPE_EXTRA")?.let { workTypeString ->
            updateRadioSelection(WorkType.valueOf(workTypeString.toUpperCase(Locale.ROOT)))
        }

        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
