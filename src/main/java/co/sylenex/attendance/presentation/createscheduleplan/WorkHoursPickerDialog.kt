/*
 * Shows a full-screen dialog that lists work-hour patterns passed in through its arguments and
 * reports the user's choice to the hosting context. newInstance packs an id, a title and an item
 * list into a Bundle. onCreate reads them back, and onViewCreated shows the title and hands the
 * items to a WorkHourPatternAdapter. Each create or apply click dismisses the dialog first and
 * then calls the Listener, which is set only when the Context given to onAttach implements it.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.WorkHourPatternForm

class WorkHoursPickerDialog : DialogFragment(), View.OnClickListener {
    private var title: String? = null
    /**
     * Stays null when the host does not implement Listener, and then the create and apply clicks
     * only dismiss the dialog.
     */
    private var listener: Listener? = null
    private var items = listOf<WorkHourPatternForm>()
    /**
     * Sent back unchanged in onApply so the host can tell which picker answered; it keeps -1 when
     * no arguments were set.
     */
    private var pickerId = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_work_hours_picker, null)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog exists, so its window can be resized; MATCH_PARENT on
        // both axes stretches it across the screen.
        dialog?.let { it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.txtDate).text = title
        setupRecyclerView()

        requireView().findViewById<Button>(ViewIds.btnCancel).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.txtCreateWorkHour).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnApply).setOnClickListener(this)
    }

    private fun readArguments() {
        // getInt falls back to 0, not -1, when arguments exist but lack the key; -1 appears only
        // when the arguments are null.
        pickerId = arguments?.getInt("id") ?: -1
        title = arguments?.getString("title")
        // A missing list gives an empty picker rather than a crash.
        items = arguments?.getParcelableArrayList<WorkHourPatternForm>("items")?.toList() ?: emptyList()
    }

    private fun setupRecyclerView() {
        val adapter =
            WorkHourPatternAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.rvWorkHoursList).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.rvWorkHoursList).adapter = adapter
        adapter.submitList(items)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                dismiss()
            }

            R.id.txtCreateWorkHour -> {
                dismiss()
                listener?.onCreateWorkHourRequested()
            }

            R.id.btnApply -> {
                dismiss()
                // Passes back the same list object that was handed to the adapter, along with the
                // picker id from the arguments.
                listener?.onApply(pickerId, items)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(pickerId: Int, title: String, items: List<WorkHourPatternForm>) : WorkHoursPickerDialog {
            val dialog =
                WorkHoursPickerDialog()
            val args = Bundle()
            args.putInt("id", pickerId)
            args.putString("title", title)
            // Copied into an ArrayList because Bundle stores parcelable lists only as ArrayList,
            // so WorkHourPatternForm has to be Parcelable.
            args.putParcelableArrayList("items", ArrayList(items))
            dialog.arguments = args
            return dialog
        }
    }

    interface Listener {
        fun onCreateWorkHourRequested()
        fun onApply(pickerId: Int, items: List<WorkHourPatternForm>)
    }
}
