/*
 * Bottom sheet that receives schedule office hours as a parcelable list argument, reduces them to
 * one work hour pattern each and shows them in a vertical list. newInstance stores the list in the
 * arguments under "items". onCreate reads it back and reduces it. onViewCreated builds the adapter
 * with the reduced list and wires the close text to dismiss.
 */
package co.sylenex.attendance.presentation.workscheduledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.ScheduleOfficeHourForm
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the first work hour pattern of each schedule office hour.
 * Use the [WorkHoursDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
internal class WorkHoursDialog : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Filled by parseArguments during onCreate, so it is ready before setupRecyclerView hands it
     * to the adapter in onViewCreated.
     */
    private var workHourPatterns: List<WorkHourPatternForm> = emptyList()
    private var scheduleOfficeHours: List<ScheduleOfficeHourForm> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_work_hours, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        parseArguments()
    }

    private fun parseArguments() {
        // A missing bundle or key gives an empty list. Example: items [A with two office hours, B
        // with none] yield only the first pattern of A, which the adapter then labels as pattern
        // 1.
        scheduleOfficeHours =
            arguments?.getParcelableArrayList("items") ?: emptyList()
        // Keeps only the first office hour of each item. An item with no office hours is
        // skipped.
        workHourPatterns = scheduleOfficeHours.mapNotNull { it.officeHours.firstOrNull() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        view.findViewById<TextView>(ViewIds.txtClose).setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        val adapter = WorkHourAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.rvWorkHours)
            .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(ViewIds.rvWorkHours).adapter = adapter
        adapter.submitList(workHourPatterns)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the close text is handled. Clicks from any other view do nothing.
            R.id.txtClose -> dismiss()
        }
    }

    companion object {
        fun newInstance(items: List<ScheduleOfficeHourForm>) =
            WorkHoursDialog().apply {
                arguments = Bundle().apply {
                    // Wrapped in an ArrayList because putParcelableArrayList takes one. The items
                    // are stored as Parcelables and read back in parseArguments.
                    putParcelableArrayList("items", ArrayList(items))
                }
            }
    }
}
