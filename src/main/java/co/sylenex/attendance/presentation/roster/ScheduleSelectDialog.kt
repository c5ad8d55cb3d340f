/*
 * Shows a full-screen dialog that lists work schedules as radio choices and reports the user's
 * pick back to the fragment that opened it. `create` packs the preselected index and the schedule
 * list into the arguments. `onViewCreated` reads them back, builds the list adapter from them and
 * wires the buttons. Apply sends the adapter's current position and the create-new link asks for a
 * new schedule, both through the target fragment's listener. Every click handled here then closes
 * the dialog.
 */
package co.sylenex.attendance.presentation.roster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.sylenex.attendance.R
import co.sylenex.attendance.model.WorkSchedule
import kotlinx.android.synthetic.main.dialog_schedule_radio.*

class ScheduleSelectDialog : DialogFragment(), View.OnClickListener {

    // Callbacks the target fragment implements to receive the chosen index or a request to create
    // a schedule.
    interface ScheduleSelectListener {
        fun onScheduleSelected(index: Int)
        fun onCreateNewSchedule()
    }

    companion object {
        fun create(
            selectedIndex: Int,
            scheduleList: List<WorkSchedule>
        ): ScheduleSelectDialog {
            return ScheduleSelectDialog().apply {
                arguments = Bundle().apply {
                    putInt("selected_schedule_index", selectedIndex)
                    // The list is copied into an ArrayList because the Bundle only accepts that
                    // type for parcelable lists.
                    putParcelableArrayList("schedule_list", ArrayList(scheduleList))
                }
            }
        }
    }

    private var selectedIndex: Int = 0
    private var listener: ScheduleSelectListener? = null
    private lateinit var scheduleList: List<WorkSchedule>
    private lateinit var adapter: ScheduleRadioAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_schedule_radio, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both -1 values are MATCH_PARENT, so the window fills the screen in both directions.
        dialog?.window?.setLayout(-1, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (targetFragment != null) {
            // The safe cast leaves the listener null when the target does not implement the
            // interface, and every callback is then skipped without error.
            listener = targetFragment as? ScheduleSelectListener
        }

        // readArguments must run first: setupRecyclerView reads the lateinit scheduleList, which
        // throws if it has not been assigned yet.
        readArguments()
        setupRecyclerView()
        bindClickListeners()
    }

    private fun setupRecyclerView() {
        adapter = ScheduleRadioAdapter()
        rvScheduleList.apply {
            // Inside this apply, a bare `adapter` would mean the RecyclerView's own property, so
            // the dialog's adapter is reached through the qualified this.
            layoutManager = LinearLayoutManager(this@ScheduleSelectDialog.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ScheduleSelectDialog.adapter
        }
        adapter.submitSchedules(scheduleList, selectedIndex)
    }

    private fun readArguments() {
        // A missing key gives getInt's default of 0, and missing arguments fall back to 0 through
        // the elvis, so the first schedule is preselected in both cases.
        selectedIndex = this.arguments?.getInt("selected_schedule_index") ?: 0
        scheduleList = this.arguments?.getParcelableArrayList<WorkSchedule>("schedule_list")?.toList() ?: emptyList()
    }

    private fun bindClickListeners() {
        btnApply.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        txtCreateNewSchedule.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnApply -> {
                // The pick is read from the adapter only on Apply, so moving the selection and
                // then cancelling leaves selectedIndex unchanged.
                selectedIndex = adapter.getSelectedPosition()
                listener?.onScheduleSelected(selectedIndex)
            }
            R.id.txtCreateNewSchedule -> {
                listener?.onCreateNewSchedule()
            }
        }
        // This runs for every click, including Cancel, which has no branch of its own.
        dismiss()
    }
}
