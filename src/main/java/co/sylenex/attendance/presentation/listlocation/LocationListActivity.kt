/*
 * Shows the organization's locations in a list backed by LocationListAdapter, and opens
 * CreateLocationActivity to add a location or to open a chosen one. Each onResume asks the
 * presenter to load locations. The presenter streams stored locations into showLocations, and the
 * network request's progress and failure arrive through setLoading and showErrorMessage. These
 * callbacks swap skeleton rows, an error row or the StateView in and out. After each list submit
 * and when loading ends, the options menu is invalidated so the add action tracks whether any
 * location rows exist.
 */
package co.sylenex.attendance.presentation.listlocation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.ext.openGuidebookLocation
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.presentation.createlocation.CreateLocationActivity
import co.sylenex.attendance.presentation.listlocation.LocationListPresenter.Companion.GET_LOCATION_LIST_FROM_NETWORK
import co.sylenex.attendance.util.ui.state.StateView
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_location_list.*

class LocationListActivity : BaseMvpActivity<LocationListPresenterContract, LocationListView>(), LocationListView, LocationListAdapter.LocationActionListener, StateView.ActionListener, StateView.GuidebookListener {

    // Mirrors the presenter's network loading flag. While it is true, an empty local list does not
    // show the empty state, since network results may still arrive.
    private var loading = false
    private lateinit var stateView: StateView

    private lateinit var adapter: LocationListAdapter

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_location_list

    override fun readExtras(bundle: Bundle?) {}

    override fun initViews(bundle: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupStateView()
        setupRecyclerView()
    }

    private fun setupStateView() {
        // The StateView is drawn inside stateViewHolder. Its action button leads to creating a
        // location, and its guidebook link opens the guidebook.
        stateView = StateView.create(stateViewHolder).apply {
            setActionClickListener(this@LocationListActivity)
            setGuidebookClickListener(this@LocationListActivity)
        }
    }

    override fun onGuidebookClick(code: Int, position: Int) {
        openGuidebookLocation()
    }

    private fun setupRecyclerView() {
        adapter = LocationListAdapter(this)
        rvLocations.adapter = adapter
    }

    override fun onRetry() {
        loadLocations()
    }

    override fun showLocations(locationList: List<OrganizationLocation>) {
        // The block runs once the differ has applied the new list, so dataCount and the menu
        // reflect the submitted rows. For example, an empty list arriving while loading is false
        // shows state 2, and any non-empty list hides the StateView.
        adapter.submitLocations(locationList) {
            if (locationList.isEmpty() && !loading) stateView.showError(2)
            else stateView.visibility = View.GONE
            invalidateOptionsMenu()
        }
    }

    override fun setLoading(code: Int, loading: Boolean) {
        if (code == GET_LOCATION_LIST_FROM_NETWORK) {
            this.loading = loading
            // Starting a network load hides the StateView and appends three skeleton rows after
            // any listed locations.
            if (loading) {
                stateView.visibility = View.GONE
                adapter.showLoadingItems()
            } else {
                // When loading ends with no location rows, state 2 is shown. The menu is refreshed
                // either way so the add action matches the data.
                if (adapter.dataCount == 0) stateView.showError(2)
                invalidateOptionsMenu()
            }
        }
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        super.showErrorMessage(code, errorMessage)

        if (code == GET_LOCATION_LIST_FROM_NETWORK) {
            // The error row, with its retry action, is added only when there are no location rows.
            // With data present, only the base class handling applies.
            if (adapter.dataCount == 0) adapter.showErrorItem()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_location_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The add action is only offered once at least one location is listed
        menu?.findItem(R.id.menu_add_location)?.apply {
            isVisible = adapter.dataCount > 0
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add_location) openLocation()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every return to the screen, so changes made in CreateLocationActivity are
        // picked up when the user comes back.
        loadLocations()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the adapter so the RecyclerView no longer holds it once the activity is
        // destroyed.
        rvLocations.adapter = null
    }

    override fun onLocationSelected(location: OrganizationLocation) {
        openLocation(location)
    }

    private fun loadLocations() {
        presenter.loadLocations()
    }

    override fun onActionClick(code: Int, position: Int) {
        openLocation()
    }

    private fun openLocation(location: OrganizationLocation? = null) {
        val intent = Intent(this, CreateLocationActivity::class.java)
        // With no location, the intent carries no location_id extra and the next screen opens
        // without one. A selected row passes its id.
        if (location != null) intent.putExtra("location_id", location.id)
        startActivity(intent)
    }
}
