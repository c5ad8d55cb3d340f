/*
 * Shows one organization user's profile details. The user id comes from the fragment arguments
 * written by newInstance, and the presenter is asked to load the profile every time the fragment
 * resumes. showProfile creates the adapter once, attaches it to the RecyclerView if it is not
 * already attached, and submits freshly built rows. Errors go to the view interface's default
 * handler and then appear as a top toast.
 */
package co.sylenex.attendance.presentation.profileinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.model.Profile
import dagger.android.support.AndroidSupportInjection

class ProfileInfoFragment : BaseMvpFragment<ProfileInfoPresenterContract, ProfileInfoView>(),
    ProfileInfoView {

    private var organizationUserId: Long = 0
    private var adapter: ProfileInfoAdapter? = null

    override fun readArguments(arguments: Bundle?) {
        // A missing bundle or key leaves the id at 0.
        organizationUserId = arguments?.getLong("organization_user_id") ?: 0
    }

    override fun initViews(savedInstanceState: Bundle?) {}

    override fun setLoading(id: Int, state: Boolean) {}

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * Reloading on every resume refreshes the profile whenever the user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        fetchProfile()
    }

    private fun fetchProfile() {
        presenter.loadProfile(organizationUserId)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_profile_info, container, false)
    }

    override fun showProfile(profile: Profile) {
        // The adapter is kept across calls so its differ diffs against the previously shown list.
        if (adapter == null) {
            adapter = ProfileInfoAdapter()
        }
        // requireView throws if no view exists when the presenter delivers a result.
        val rvProfile = requireView().findViewById<RecyclerView>(R.id.rvProfile)
        // Reattaches only when the RecyclerView holds another adapter or none, such as after the
        // view is recreated.
        if (rvProfile.adapter !== adapter) {
            rvProfile.adapter = adapter
        }
        adapter?.submitProfile(profile, ProfileInfoAdapter.buildProfileData(requireContext(), profile))
        // Rebinds every visible row at once, on top of the updates the differ dispatches.
        adapter?.notifyDataSetChanged()
    }

    override fun showErrorMessage(messageId: Int, errorMessage: String) {
        // Runs the ProfileInfoView default first; the toast is skipped when the fragment has no
        // activity.
        super<ProfileInfoView>.showErrorMessage(messageId, errorMessage)
        activity?.let {
            it.showTopToast(errorMessage)
        }
    }

    companion object {
        fun newInstance(organizationUserId: Long): ProfileInfoFragment {
            val fragment = ProfileInfoFragment()
            val bundle = Bundle()
            // The key must match the one readArguments reads.
            bundle.putLong("organization_user_id", organizationUserId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
