/*
 * Shows the invitation list followed by one extra "add more" row. The item count is the list size
 * plus one, and the last position is always that row. Clicks go to StaffListListener: the add row
 * calls onAddStaffClicked, and a staff row's delete icon calls onDeleteStaffClicked with its bound
 * position. The adapter reads the list by reference and never changes it. The owner mutates the
 * list and must notify the adapter so that rows and captured positions refresh.
 */
package co.sylenex.attendance.presentation.onboardinginvitestaff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.StaffInvitationInput
import co.sylenex.attendance.util.glide.GlideWith

class OnboardingStaffAdapter(
    private val invitationList: List<StaffInvitationInput>,
    private val listener: StaffListListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ADD_MORE = 100
        private const val VIEW_TYPE_STAFF = 101
    }

    interface StaffListListener {
        fun onAddStaffClicked()
        fun onDeleteStaffClicked(position: Int)
    }

    /**
     * For two invitations this gives three items: positions 0 and 1 are staff rows and position 2
     * is the add row. An empty list shows only the add row.
     */
    override fun getItemCount(): Int = invitationList.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1) VIEW_TYPE_ADD_MORE else VIEW_TYPE_STAFF

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_ADD_MORE) {
            val view = inflater.inflate(R.layout.item_add_more_staff, parent, false)
            AddMoreViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_onboard_staff, parent, false)
            StaffViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_ADD_MORE) {
            (holder as AddMoreViewHolder).bind()
        } else {
            (holder as StaffViewHolder).bind(position)
        }
    }

    inner class StaffViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // The add row's position equals the list size, so this guard stops an index past the
            // end if a staff holder is ever bound there.
            if (position >= invitationList.size || invitationList.size == 0) return

            val invitation = invitationList[position]
            GlideWith.with(itemView)
                .load("")
                .withCacheKey(invitation.name)
                .noTransition()
                .into(itemView.findViewById<ImageView>(ViewIds.imgProfilePicture))

            itemView.findViewById<TextView>(ViewIds.txvName).text = invitation.name
            itemView.findViewById<TextView>(ViewIds.txvPhoneNumber).text = invitation.phone_number

            itemView.findViewById<ImageView>(ViewIds.imgDeleteContact).setOnClickListener {
                // The position captured here stays correct only while the owner rebinds all rows
                // after each change.
                listener.onDeleteStaffClicked(position)
            }
        }
    }

    inner class AddMoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is set once when the holder is created, so bind has nothing to update.
            itemView.setOnClickListener {
                listener.onAddStaffClicked()
            }
        }

        fun bind() {
        }
    }
}
