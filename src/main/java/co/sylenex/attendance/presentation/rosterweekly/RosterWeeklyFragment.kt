/*
 * Shows one week of roster entries for a role and organization user, with previous and next
 * buttons and a shortcut back to offset zero. Values read from the arguments and the current
 * weekOffset go to the presenter on every load. The presenter answers through the view callbacks
 * here, which fill the date range and drive the adapter's skeleton, error and data states. The
 * adapter's retry callback reloads the same week.
 */
package co.sylenex.attendance.presentation.rosterweekly

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.ext.setDateIndexAdapter
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.model.RosterOrganizationUser
import co.sylenex.attendance.presentation.main.ToolbarHost
import co.sylenex.attendance.util.ui.recyclerview.SpacingItemDecoration
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_roster_weekly.*
import timber.log.Timber

class RosterWeeklyFragment : BaseMvpFragment<RosterWeeklyPresenterContract, RosterWeeklyView>(),
    RosterWeeklyView, View.OnClickListener, RosterWeeklyAdapter.RetryListener {

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * Sent to the presenter on every load: next adds 1, previous subtracts 1, the shortcut resets
     * it to 0, and only 0 hides the shortcut button.
     */
    private var weekOffset = 0
    /**
     * Set in onAttach only when the host context implements ToolbarHost; if it stays null,
     * setupToolbar sets the title but installs nothing.
     */
    private var callback: ToolbarHost? = null
    private var roleType: String = ""
    private var organizationUserId: Long = -1
    private var organizationUserName: String = ""
    /**
     * Built on first use, with this fragment as its retry listener.
     */
    private val rosterAdapter by lazy {
        RosterWeeklyAdapter(this)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_roster_weekly, container, false)

    override fun onRetry() {
        loadRoster()
    }

    override fun setLoading(requestCode: Int, progress: Boolean) {
        // Only request code 100 with progress true shows the skeleton; a false progress is ignored
        // here.
        if (requestCode == 100 && progress) {
            rosterAdapter.showSkeleton(true)
        }
    }

    override fun showDateRange(startDate: String, endDate: String) {
        // Keeps the text before the first space, so a start of "A B" shows as "A", while endDate
        // is used whole; a start with no space is kept as is.
        val start = startDate.split(" ").first()
        txvDateRange.text = getString(R.string.formatter_split_dash, start, endDate)
    }

    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        super.showErrorMessage(requestCode, errorMessage)

        // Other request codes show the list error and a toast. Code 100 shows the list error only
        // when no rosters are loaded, so rows already shown stay after a failed reload.
        if (requestCode != 100) {
            rosterAdapter.showError()
            requireContext().showTopToast(errorMessage)
        } else if (rosterAdapter.getRosterCount() == 0) {
            rosterAdapter.showError()
        }
    }

    override fun showRosters(rosterList: List<RosterOrganizationUser>) {
        rosterAdapter.setRosters(rosterList)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a ToolbarHost is only logged, not treated as fatal.
            callback = context as ToolbarHost
        } catch (ex: ClassCastException) {
            Timber.e(ex)
        }
    }

    override fun onClick(view: View?) {
        // Ids not listed here trigger no load.
        when (view?.id) {
            R.id.imgNext -> {
                weekOffset++
                loadRoster()
            }
            R.id.imgPrev -> {
                weekOffset--
                loadRoster()
            }
            R.id.fabShortcut -> {
                weekOffset = 0
                loadRoster()
            }
        }

        // Runs after every click, matched or not.
        updateShortcutVisibility()
    }

    override fun readArguments(data: Bundle?) {
        roleType = data?.getString("type") ?: ""
        // A present bundle without this key yields 0 from getLong; -1 comes only when there is no
        // bundle at all.
        organizationUserId = data?.getLong("organization_user_id") ?: -1L
        // newInstance stores null by default, so a missing name also falls back to the label.
        organizationUserName = data?.getString("organization_user_name") ?: getString(R.string.label_roster)
    }

    /**
     * The toolbar and list are set up before the first load, so the results have an adapter to
     * land in.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar(organizationUserName)
        setupRecyclerView()
        setupClickListeners()
        loadRoster()
    }

    private fun setupClickListeners() {
        imgNext.setOnClickListener(this)
        imgPrev.setOnClickListener(this)
        fabShortcut.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        rvRosterWeekly.setDateIndexAdapter(rosterAdapter)
        rvRosterWeekly.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_xxlarge),
                includeTop = false
            )
        )
    }

    private fun setupToolbar(name: String) {
        toolbar.title = name
        callback?.setToolbar(toolbar)
    }

    private fun updateShortcutVisibility() {
        if (weekOffset == 0) {
            fabShortcut.visibility = View.GONE
        } else {
            fabShortcut.visibility = View.VISIBLE
        }
    }

    private fun loadRoster() {
        presenter.loadWeeklyRosters(roleType, organizationUserId, weekOffset)
    }

    companion object RosterWeeklyFragmentFactory {
        /**
         * These keys must match the ones readArguments reads.
         */
        fun newInstance(
            roleType: String,
            organizationUserId: Long = 0,
            organizationUserName: String? = null
        ): RosterWeeklyFragment {
            val fragment = RosterWeeklyFragment()
            val bundle = Bundle()
            bundle.putString("type", roleType)
            bundle.putLong("organization_user_id", organizationUserId)
            bundle.putString("organization_user_name", organizationUserName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
