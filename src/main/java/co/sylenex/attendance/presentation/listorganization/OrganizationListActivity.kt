/*
 * Shows a paged list of organizations under a collapsing app bar and moves the user on once one is
 * chosen. initViews sets up the toolbar, then the recycler view, then asks the presenter to load;
 * the presenter pushes each PagedList to showOrganizations and reports failures to
 * showErrorMessage, keyed by request code (102 for a page, 103 for a selection). Scrolling near
 * the bottom switches the adapter footer between idle and loading, and the adapter's load-more
 * callback calls presenter.reloadData. An accept tap records the row and asks the presenter to
 * select; on success onOrganizationSelected writes the session and opens the next onboarding
 * screen.
 */
package co.sylenex.attendance.presentation.listorganization

import android.os.Bundle
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OnboardingRouter
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.data.dto.OrganizationModel
import co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity
import co.sylenex.attendance.util.ui.recyclerview.BottomScrollListener
import co.sylenex.attendance.util.ui.recyclerview.LoadMoreAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import androidx.paging.PagedList
import dagger.android.AndroidInjection
import timber.log.Timber

class OrganizationListActivity : BaseMvpActivity<OrganizationListPresenterContract, OrganizationListView>(), OrganizationListView, OrganizationListAdapter.OrganizationActionListener {

    /**
     * Read from the "disable_back" extra; when true the up button is hidden.
     */
    private var disableBack: Boolean = false
    private var adapter: OrganizationListAdapter? = null
    /**
     * Row index of the last accept tap, kept so a failed selection (code 103) can redraw that row;
     * -1 until the first tap.
     */
    private var changedPosition: Int = -1
    /**
     * Stays true until a non-empty list has been committed and scrolled to the top, so later pages
     * do not jump the list back up.
     */
    private var shouldScrollToTop = true

    // Functions
    private fun openCreateOrganization() {
        startActivity(CreateOrganizationActivity.newIntent(this))
    }

    private fun requestOrganizations() {
        presenter.loadOrganizations()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(!disableBack)
        }

        findViewById<ProgressBar>(ViewIds.progressBar).setProgress(0)
        // Clears the activity title; the centered txvTitle and txvSubtitle below carry the heading
        // text instead.
        title = ""

        findViewById<TextView>(ViewIds.txvTitle).run {
            setText(R.string.label_organization_list_title)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        findViewById<TextView>(ViewIds.txvSubtitle).run {
            setText(R.string.label_organization_list_subtitle)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        findViewById<AppBarLayout>(ViewIds.appbarOnboarding)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                private var isTitleShown: Boolean = false
                // -1 marks "not measured yet"; the range is read once, on the first offset
                // callback.
                private var scrollRange: Int = -1

                // Shows the title in the collapsing toolbar only while the app bar is fully collapsed
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // Offsets run from 0 down to minus the range: with a range of 300, an offset
                    // of -300 gives 0, so the title is set. Any other offset clears it only if it
                    // was shown, avoiding a setTitle call on every scroll step.
                    if (scrollRange + i == 0) {
                        findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).setTitle(
                            getString(R.string.label_organization_list_title))
                        isTitleShown = true
                    } else if (isTitleShown) {
                        findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).setTitle(
                            "")
                        isTitleShown = false
                    }
                }
            })
    }

    private fun setupRecyclerView() {
        // The adapter's load-more callback goes to presenter.reloadData, which raises the
        // presenter's requested page count.
        adapter = OrganizationListAdapter(this, object : LoadMoreAdapter.LoadMoreListener {
            override fun onLoadMore() {
                presenter.reloadData()
            }
        })
        findViewById<RecyclerView>(ViewIds.rvOrganizations).adapter = adapter

        // When the listener fires, an adapter with loading disabled goes idle; otherwise it shows
        // its loading footer.
        findViewById<RecyclerView>(ViewIds.rvOrganizations).addOnScrollListener(BottomScrollListener(5) {
            adapter?.run {
                if (isLoadingDisabled()) {
                    setIdle()
                } else {
                    setLoadingState()
                }
            }
        })
    }

    // Implement functions
    override fun readExtras(extras: Bundle?) {
        // A missing bundle or key both fall back to false, so back navigation stays enabled by
        // default.
        disableBack = extras?.getBoolean("disable_back", false) ?: false
    }

    override fun getLayoutResId(): Int = R.layout.activity_organization_list

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        // The adapter must exist before results arrive: showOrganizations goes through adapter?.
        // and would drop a list delivered while it is still null.
        setupRecyclerView()
        requestOrganizations()
    }

    override fun setLoading(code: Int, loading: Boolean) {
        // Both request codes only log; the loading flag itself is not reflected in the UI here.
        when (code) {
            // organization list page request
            102 -> Timber.d("Show Loading if Needed")
            // organization selection request
            103 -> Timber.d("Show Loading if Needed")
        }
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        // The qualified super call runs the OrganizationListView (MvpView) implementation first,
        // then the code-specific handling below.
        super<OrganizationListView>.showErrorMessage(code, errorMessage)
        when (code) {
            // organization list page request
            102 -> {
                // Only a footer that is currently loading switches to retry, so a failed page
                // request leaves a retry footer rather than a spinner.
                if (adapter?.getLoadState() == LoadMoreAdapter.LoadState.LOADING) {
                    adapter?.run {
                        setRetryState()
                    }
                }
            }
            // organization selection request
            103 -> {
                showTopToast(errorMessage)
                adapter?.run {
                    // Rebinds the row whose accept tap started the failed selection.
                    notifyItemChanged(changedPosition)
                }
            }
        }
    }

    override fun showOrganizations(organizationList: PagedList<OrganizationModel>, isFirstPage: Boolean) {
        // The presenter passes true when its cursor is empty, which turns load-more off; any later
        // page turns it back on.
        adapter?.setLoadingDisabled(isFirstPage)
        adapter?.submitList(organizationList) {
            // Runs after submitList has committed the list. The scroll is posted to the
            // RecyclerView to run after the pending layout; an empty list leaves the flag set, so
            // the next non-empty list still scrolls to the top.
            if (shouldScrollToTop && organizationList.size > 0) {
                findViewById<RecyclerView>(ViewIds.rvOrganizations)?.post {
                    (findViewById<RecyclerView>(ViewIds.rvOrganizations)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        0, 0
                    )
                }
                shouldScrollToTop = false
            }
        }
    }

    override fun onOrganizationClicked(organization: OrganizationModel) {
        // A missing user id or organization id becomes 0.
        onOrganizationSelected(organization.userId ?: 0, organization.id ?: 0, organization.isAdmin)
    }

    override fun onAcceptClicked(organization: OrganizationModel, position: Int) {
        // Stored before the request so the code 103 error path knows which row to refresh.
        changedPosition = position
        presenter.selectOrganization(organization.id)
    }

    override fun onOrganizationSelected(organizationUserId: Long, organizationId: Long, isOwner: Boolean) {
        // The session is written before OnboardingRouter.getNextScreenIntent reads it, so the next
        // screen is chosen with the new organization active.
        analyticManager.setUserRole(isOwner)

        with(session) {
            activeOrganizationId = organizationId
            isActiveOrganizationOwner = isOwner
            activeOrganizationUserId = organizationUserId
        }

        startActivityOrClearTask(this, OnboardingRouter.getNextScreenIntent(this, session), true)
    }

    override fun onRetryClicked() {
        // The adapter's retry action opens organization creation rather than reloading the list.
        openCreateOrganization()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter once the activity is being destroyed.
        findViewById<RecyclerView>(ViewIds.rvOrganizations).adapter = null
    }
}
