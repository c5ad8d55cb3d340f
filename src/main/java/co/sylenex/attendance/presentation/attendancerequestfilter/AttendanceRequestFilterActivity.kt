/*
 * Lets the user pick one status to filter attendance requests by and returns it to the caller. The
 * current status arrives in the "selected_status" extra and is matched against a fixed list of
 * status values to decide which row starts selected. The adapter then tracks the choice. Submit
 * returns the chosen value and its label as a RESULT_OK result, and the reset menu item moves the
 * selection back to the first row.
 */
package co.sylenex.attendance.presentation.attendancerequestfilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseActivity
import co.sylenex.attendance.data.dto.CheckBoxField

class AttendanceRequestFilterActivity : BaseActivity() {

    private var selectedStatus: String? = null
    private lateinit var adapter: AttendanceRequestFilterAdapter

    companion object FilterIntentFactory {
        /**
         * A null status selects the "all" row, because that row's value is also null.
         */
        fun createIntent(context: Context, selectedStatus: String?): Intent {
            val intent = Intent(context, AttendanceRequestFilterActivity::class.java)
            intent.putExtra("selected_status", selectedStatus)
            return intent
        }
    }

    private fun buildStatusFilters(): List<CheckBoxField> {
        val statusTitle = mutableListOf(
            getString(R.string.label_all_status),
            getString(R.string.label_status_pending),
            getString(R.string.label_status_approved),
            getString(R.string.label_status_rejected)
        )

        // Values line up by index with the titles above, so both lists must keep the same length
        // and order; null stands for every status.
        val statusValue = mutableListOf(
            null,
            "pending",
            "accept",
            "reject"
        )

        val statusItems = mutableListOf<CheckBoxField>()
        statusTitle.forEachIndexed { index, field ->
            val value = statusValue[index]
            // Example: a selectedStatus of "accept" checks only index 2, and a null status checks
            // index 0, since null == null holds.
            val checked = value == selectedStatus
            statusItems.add(CheckBoxField(index.toLong(), field, checked, value))
        }

        return statusItems
    }

    private fun setupSubmitButton() {
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            // The result carries a null selected_status when the "all" row is chosen, so the
            // caller receives no status value.
            val selectedItem = adapter.getSelectedItem()
            val intent = Intent()
            intent.putExtra("selected_status", selectedItem.value)
            intent.putExtra("selected_status_label", selectedItem.label)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun setupRecyclerView() {
        adapter = AttendanceRequestFilterAdapter(buildStatusFilters())
        findViewById<RecyclerView>(ViewIds.rvFilter).adapter = adapter
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.label_filter)
    }

    private fun readSelectedStatus() {
        selectedStatus = intent.getStringExtra("selected_status")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_request_filter)

        // The status must be read before setupRecyclerView builds the rows, and the adapter must
        // exist before the submit button can be tapped.
        readSelectedStatus()
        setupToolbar()
        setupRecyclerView()
        setupSubmitButton()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_reset, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> {
                adapter.resetSelection()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
