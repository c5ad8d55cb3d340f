/*
 * Feeds a paged RecyclerView list of organizations on top of LoadMoreAdapter, giving it a
 * placeholder/retry view factory and a diff callback from the companion. The adapter appends one
 * extra trailing row of view type 102, so item count, view type, holder creation and binding all
 * check for that last position before deferring to the base class. Organization rows show an arrow
 * when their status is "accept" and an Accept button otherwise, and every tap goes out through
 * OrganizationActionListener. Tapping Accept puts the button into a disabled processing state that
 * lasts until the row is bound again.
 */
package co.sylenex.attendance.presentation.listorganization

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.OrganizationModel
import co.sylenex.attendance.util.ui.recyclerview.LoadMoreAdapter
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class OrganizationListAdapter(
    private val itemClickListener: OrganizationActionListener,
    lazyLoadListener: LoadMoreAdapter.LoadMoreListener
) : LoadMoreAdapter<OrganizationModel, OrganizationListAdapter.OrganizationViewHolder>(
    lazyLoadListener, viewFactory, diffCallback
) {

    companion object {

        /**
         * Rows are matched by id so DiffUtil can move or update them in place; contents are
         * compared with OrganizationModel's equals, so a change in any compared field redraws the
         * row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<OrganizationModel>() {
            override fun areItemsTheSame(
                data1: OrganizationModel,
                data2: OrganizationModel
            ): Boolean = data1.id == data2.id

            override fun areContentsTheSame(
                data1: OrganizationModel,
                data2: OrganizationModel
            ): Boolean = (data1 == data2)
        }

        private val viewFactory: LoadMoreAdapter.PlaceholderFactory = object : LoadMoreAdapter.PlaceholderFactory {

            // Inflates a skeleton container and skins it with the real organization row layout,
            // laying rounded bones over the icon and the name view; the name bone is the screen
            // width less 144dp converted to pixels.
            override fun createPlaceholder(parent: ViewGroup): View {
                val context = parent.context
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_skeleton_placeholder, parent, false
                )

                val screenWidth = DimensionUtil.getScreenWidth(context).toFloat()
                val organizationNameWidth = screenWidth - DimensionUtil.dpToPx(parent.resources, 144f)

                val skeletonRadius = context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                // The default button vertical padding is reused as the name bone's vertical
                // spacing.
                val skeletonHeight = context.resources.getDimensionPixelSize(R.dimen.button_padding_vertical_default)

                val skeletonView = view.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)
                val imageIconBuilder = RectBone.Builder(R.id.imgIcon).apply {
                    cornerRadius(skeletonRadius.toFloat())
                }
                val titleBuilder = RectBone.Builder(R.id.txvOrganizationName).apply {
                    customWidth(organizationNameWidth.toInt())
                    verticalSpacing(skeletonHeight)
                    cornerRadius(skeletonRadius.toFloat())
                }

                skeletonView.skinView(
                    R.layout.item_select_organization,
                    imageIconBuilder.build(),
                    titleBuilder.build()
                )

                return view
            }

            // The retry row is a plain inflated layout; this factory attaches no listener to it.
            override fun createRetry(parent: ViewGroup): View = LayoutInflater
                .from(parent.context).inflate(
                    R.layout.item_list_retry, parent, false
                )
        }
    }

    init {
        setPlaceholderCount(2)
    }

    /**
     * Only type 102, the trailing add-organization row, is built here; every other view type is
     * delegated to LoadMoreAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 102) {
            AddOrganizationViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_add_organization, parent, false
                )
            )
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    // One extra row at the end for adding a new organization
    override fun getItemCount(): Int = super.getItemCount() + 1

    /**
     * The last position always reports 102, whatever the base class would put there. For example,
     * with 3 base rows itemCount is 4, position 3 is the add row and positions 0 to 2 keep their
     * base types.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            102
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Checks the view type rather than the raw position so it agrees with getItemViewType; the
     * cast holds because onCreateViewHolder builds an AddOrganizationViewHolder for exactly that
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 102) {
            val viewHolder = holder as AddOrganizationViewHolder
            viewHolder.bindRetry()
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * getItem may yield null, and in that case the holder is left showing whatever it was bound to
     * before.
     */
    override fun bindItemViewHolder(holder: OrganizationViewHolder, position: Int) {
        val organization = getItem(position)
        organization?.apply { holder.bind(organization) }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_organization, parent, false)
        return OrganizationViewHolder(view)
    }

    inner class OrganizationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(organization: OrganizationModel) {
            itemView.findViewById<TextView>(ViewIds.txvOrganizationName).text = organization.name

            // Holders are recycled, so both branches set arrow visibility, button visibility and
            // the click listener, and a row never keeps these from a previous organization.
            if (organization.status == "accept") {
                itemView.findViewById<ImageView>(ViewIds.iconArrow).visibility = View.VISIBLE
                itemView.findViewById<Button>(ViewIds.btnAccept).visibility = View.GONE
                itemView.findViewById<Button>(ViewIds.btnAccept).setOnClickListener(null)
            } else {
                itemView.findViewById<ImageView>(ViewIds.iconArrow).visibility = View.GONE
                itemView.findViewById<Button>(ViewIds.btnAccept).visibility = View.VISIBLE
                // The processing state also clears this listener, so a row sends at most one
                // onAcceptClicked until it is bound again. adapterPosition can be
                // RecyclerView.NO_POSITION (-1) if the row is being removed when tapped.
                itemView.findViewById<Button>(ViewIds.btnAccept).setOnClickListener {
                    updateAcceptButton("state_processing")
                    itemClickListener.onAcceptClicked(organization, adapterPosition)
                }
                // Restores the label and enabled state that an earlier processing tap may have
                // left on a recycled holder.
                updateAcceptButton("state_idle")
            }

            // Whole-row taps reach onOrganizationClicked only for accepted organizations; a tap on
            // any other row is ignored.
            itemView.setOnClickListener {
                if (organization.status != "accept") {
                    return@setOnClickListener
                }
                itemClickListener.onOrganizationClicked(organization)
            }
        }

        /**
         * Any value other than "state_processing" restores the accept label and enables the
         * button. The idle branch does not reattach a click listener; bind sets that listener just
         * before calling it.
         */
        private fun updateAcceptButton(loadingState: String) {
            if (loadingState == "state_processing") {
                itemView.findViewById<Button>(ViewIds.btnAccept).text = itemView.resources.getString(R.string.label_processing)
                itemView.findViewById<Button>(ViewIds.btnAccept).isEnabled = false
                itemView.findViewById<Button>(ViewIds.btnAccept).setOnClickListener(null)
            } else {
                itemView.findViewById<Button>(ViewIds.btnAccept).text = itemView.resources.getString(R.string.action_accept)
                itemView.findViewById<Button>(ViewIds.btnAccept).isEnabled = true
            }
        }
    }

    /**
     * Holder for the trailing row; a tap on it calls onRetryClicked.
     */
    inner class AddOrganizationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindRetry() {
            itemView.setOnClickListener { itemClickListener.onRetryClicked() }
        }
    }

    /**
     * Callbacks for row taps; onAcceptClicked receives the holder's adapter position at the moment
     * of the tap.
     */
    interface OrganizationActionListener {
        fun onOrganizationClicked(
            organization: OrganizationModel
        )

        fun onAcceptClicked(
            organization: OrganizationModel,
            position: Int
        )

        fun onRetryClicked()
    }
}
