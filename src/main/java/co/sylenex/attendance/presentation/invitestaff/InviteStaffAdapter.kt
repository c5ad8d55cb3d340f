/*
 * Shows a growable list of staff invitation rows, each with name, phone and location fields, and
 * keeps the backing list in step with what is typed. Clicks on a row's contact, delete or location
 * views go out through the listener with that row's position. updateInvitation, updateLocation and
 * removeInvitation take such positions, change the list and rebind the affected rows. Typed text
 * flows back through one text watcher per field, which each holder points at its current row
 * whenever it is bound.
 */
package co.sylenex.attendance.presentation.invitestaff

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.InviteStaffData
import co.sylenex.attendance.data.dto.StaffInvitationInput
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.ext.dashIfEmpty
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The adapter changes invitationList in place, so the caller that passed the list sees every
 * added, removed or edited item.
 */
class InviteStaffAdapter(private val invitationList: MutableList<InviteStaffData>,
                         private val listener: InviteStaffAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var inputEnabled = false

    override fun getItemCount(): Int {
        return invitationList.size
    }

    /**
     * Every position maps to INPUT_LAYOUT, so onBindViewHolder's single branch handles every row.
     */
    override fun getItemViewType(position: Int): Int {
        return INPUT_LAYOUT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ADD_MORE_LAYOUT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_more_staff, parent, false)
            return AddMoreViewHolder(view)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_staff, parent, false)
        return InputViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            INPUT_LAYOUT -> {
                val inputViewHolder = holder as InputViewHolder
                inputViewHolder.bind(invitationList[position])
            }
        }
    }

    /**
     * Refuses a new row while the last one has an empty name or phone number, e.g. name "Ann" and
     * phone "" returns with no change; if that row's staffInvitationInput is null, both checks
     * compare null with true, so the row is still added.
     */
    fun addInvitation() {
        if (invitationList.isNotEmpty() && (invitationList.last().staffInvitationInput?.name?.isEmpty() == true
                        || invitationList.last().staffInvitationInput?.phone_number?.isEmpty() == true)) {
            return
        }

        invitationList.add(InviteStaffData())
        // After the add, itemCount - 1 is the new row's index, e.g. 3 for a list grown from 3 to 4
        // items.
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Returns a new list, but its elements are the same InviteStaffData objects, so later typing
     * still changes them.
     */
    fun copyInvitations(): List<InviteStaffData> {
        return invitationList.toList()
    }

    fun removeInvitation(position: Int) {
        invitationList.removeAt(position)
        notifyItemRemoved(position)
        // The rows below move up one; rebinding them points their text watchers at their new index.
        notifyItemRangeChanged(position, invitationList.size - position)
    }

    fun updateInvitation(position: Int, input: StaffInvitationInput) {
        // Positions outside 0 until size, such as -1 or size, are dropped without any notify.
        if (position < 0 || position >= invitationList.size)
            return

        invitationList[position].staffInvitationInput = input
        notifyItemChanged(position)
    }

    fun updateLocation(position: Int, location: OrganizationLocation?) {
        if (position < 0 || position >= invitationList.size)
            return
        // A null location clears locationId.
        invitationList[position].locationId = location?.id
        invitationList[position].locationName = location?.name.dashIfEmpty()
        notifyItemChanged(position)
    }

    inner class InputViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Each holder owns one watcher per field, attached once in init and retargeted on every
         * bind rather than added again, so a recycled view never carries several watchers.
         */
        private val nameWatcher = InputTextWatcher(1)
        private val phoneWatcher = InputTextWatcher(2)
        private val phoneFilter = PlusSignFilter

        init {
            itemView.findViewById<TextInputEditText>(ViewIds.edtName)
                .addTextChangedListener(nameWatcher)
            itemView.findViewById<TextInputEditText>(ViewIds.edtPhoneNumber)
                .addTextChangedListener(phoneWatcher)

            itemView.findViewById<TextInputEditText>(ViewIds.edtPhoneNumber)
                .run {
                    // Appends the filter to whatever filters the field already has instead of
                    // replacing them.
                    filters = filters.toMutableList()
                        .also {
                            it.add(phoneFilter)
                        }.toTypedArray()
                }

            itemView.findViewById<ImageView>(ViewIds.imgContact).setOnClickListener(this)
            itemView.findViewById<TextView>(ViewIds.txvDelete).setOnClickListener(this)
            itemView.findViewById<TextInputLayout>(ViewIds.inputLocation).setOnClickListener(this)
            itemView.findViewById<TextInputEditText>(ViewIds.edtLocation).setOnClickListener(this)
            itemView.findViewById<ImageView>(ViewIds.imgLocationArrow).setOnClickListener(this)
        }

        fun bind(input: InviteStaffData) {
            // Positions must be set before the setText calls below: setText fires onTextChanged,
            // which writes the shown text into invitationList at the watcher's position, so a
            // stale index would copy this row's text into another item.
            nameWatcher.position = adapterPosition
            phoneWatcher.position = adapterPosition

            itemView.findViewById<TextInputEditText>(ViewIds.edtName).setText(input.staffInvitationInput?.name)
            itemView.findViewById<TextInputEditText>(ViewIds.edtPhoneNumber)
                .setText(input.staffInvitationInput?.phone_number)
            itemView.findViewById<TextInputEditText>(ViewIds.edtLocation)
                .setText(input.locationName.dashIfEmpty())
        }

        override fun onClick(v: View?) {
            // adapterPosition is read at click time, so a row that moved up after removeInvitation
            // reports its current index.
            when (v?.id) {
                R.id.imgContact -> listener.onContactClick(adapterPosition)
                R.id.txvDelete -> listener.onDeleteClick(adapterPosition)
                R.id.inputLocation,
                R.id.edtLocation,
                R.id.imgLocationArrow -> listener.onLocationClick(adapterPosition)
            }
        }
    }

    inner class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            itemView.setOnClickListener {
                listener.onAddMoreClick()
            }
        }
    }

    // Type 1 writes the name, type 2 the phone number of the item at position.
    inner class InputTextWatcher(private val type: Int) : TextWatcher {
        /**
         * Index into invitationList; it stays 0 until bind sets it.
         */
        var position = 0

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        /**
         * Writes go through staffInvitationInput?, so a row whose input is null keeps none of the
         * typed text.
         */
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            when (type) {
                1 -> {
                    invitationList[position].staffInvitationInput?.name = p0.toString()
                }
                2 -> {
                    invitationList[position].staffInvitationInput?.phone_number = p0.toString()
                }
            }
        }

    }

    // Rejects input containing a plus sign anywhere but at the start.
    object PlusSignFilter : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            var result = source

            // Example: typing "+" into an empty field (dstart 0) keeps it; pasting "12+3" after
            // two existing digits (dstart 2) inserts nothing at all.
            if (dstart > 0 && result.contains("+")) {
                result = ""
            }

            return result
        }
    }

    companion object {
        const val INPUT_LAYOUT = 100
        const val ADD_MORE_LAYOUT = 101
    }

    interface InviteStaffAdapterListener {
        fun onAddMoreClick()
        fun onDeleteClick(position: Int)
        fun onContactClick(position: Int)
        fun onLocationClick(position: Int)
    }
}
