/*
 * Shows a filter screen where the user ticks locations, work schedules and invitation statuses,
 * then returns those ticks to the caller. The caller's selection map arrives as an extra and is
 * handed to FilterAdapter, which edits that same map as rows are toggled. The submit button sends
 * the map back under the same extra key. Location and schedule rows come from the presenter, which
 * reports loading by request code so a skeleton row appears under the matching header, while the
 * two invitation-status rows are built here.
 */
package co.sylenex.attendance.presentation.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.InviteStatus
import co.sylenex.attendance.common.NotificationType
import co.sylenex.attendance.data.dto.FilterDataItem
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_filter.*

class FilterActivity : BaseMvpActivity<FilterContract, FilterView>(), FilterView {

    private var adapter: FilterAdapter? = null
    // Map from section code to the ids ticked in that section; null until readExtras finds a map
    // extra.
    private var selectedItems: HashMap<Int, MutableList<Long>>? = null

    companion object {
        /**
         * The key must match the one read in readExtras and written on submit; a null map leaves
         * the adapter to start from an empty one.
         */
        fun newIntent(context: Context, selectedItems: HashMap<Int, MutableList<Long>>?): Intent{
                return Intent(context, FilterActivity::class.java).apply {
                    putExtra("selected_item", selectedItems)
                }
        }
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_filter

    override fun readExtras(extras: Bundle?) {
        val items = extras?.getSerializable("selected_item")
        if (items is HashMap<*, *>){
            selectedItems = items as HashMap<Int, MutableList<Long>>
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        // The adapter must exist before the loads below start, because setLoading and the show
        // callbacks reach it through null-safe calls and would do nothing otherwise; it also
        // captures selectedItems when built, so readExtras has to have run first.
        setupRecyclerView()

        presenter.loadLocations()
        presenter.loadSchedules()
        loadFilterItems()

        btnSubmit.setOnClickListener {
            val intent = Intent().apply {
                putExtra("selected_item", adapter?.selectedItems)

            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun setupToolbar(){
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "${getString(R.string.label_filter)}"
    }

    private fun setupRecyclerView(){
        adapter = FilterAdapter(this, selectedItems)
        rvFilter.adapter = adapter
    }

    private fun loadFilterItems(){
        // Ids are InviteStatus ordinals widened to Long, so the returned selection identifies
        // statuses by their position in that enum.
        val filterItems = mutableListOf(
            FilterDataItem(InviteStatus.ACCEPT.ordinal.toLong(), getString(R.string.label_active), NotificationType.INVITATION_STATUS.code),
            FilterDataItem(InviteStatus.PENDING.ordinal.toLong(), getString(R.string.label_pending), NotificationType.INVITATION_STATUS.code)
        )

        adapter?.submitList(filterItems)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reset, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clearing empties the shared map in place, so a submit after reset returns an empty map.
        if (item.itemId == R.id.action_reset){
            adapter?.clearSelection()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        // Any code other than the two presenter codes puts the skeleton under the
        // invitation-status header.
        when(requestCode){
            FilterPresenter.GET_LOCATIONS -> adapter?.addLoadingSection(NotificationType.LOCATION)
            FilterPresenter.GET_SCHEDULES -> adapter?.addLoadingSection(NotificationType.SCHEDULE)
            else -> adapter?.addLoadingSection(NotificationType.INVITATION_STATUS)
        }
    }

    override fun showLocations(items: List<FilterDataItem>) {
        adapter?.submitList(items)
    }

    override fun showSchedules(items: List<FilterDataItem>) {
        adapter?.submitList(items)
    }

}
