/*
 * Compound view that shows contact actions for a staff member and switches between two exclusive
 * states based on status. Accepted staff get WhatsApp and call icons that pass the phone number to
 * the listener. Any other status shows a pending-menu icon whose popup offers re-invite and cancel
 * invitation. bindStaff stores the listener and picks the state, and each state hides and unwires
 * the other state's icons, so rebinding with a different status leaves no stale handlers.
 */
package co.sylenex.attendance.util.ui.common

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.StaffModel

class StaffContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * WhatsApp and call take a nullable number straight from the model, while re-invite and cancel
     * get non-null values because the pending path substitutes "" for a missing number and 0 for a
     * missing id.
     */
    interface StaffContactListener {
        fun onWhatsApp(phoneNumber: String?)
        fun onCall(phoneNumber: String?)
        fun onReInvite(phoneNumber: String)
        fun onCancelInvitation(id: Long)
    }

    /**
     * Replaced on every bindStaff call; while null, the safe calls make every click a no-op.
     */
    var listener: StaffContactListener? = null

    init {
        val inflater = View.inflate(context, R.layout.view_staff_contact, null)
        addView(inflater)
    }

    private fun showPendingMenu(phoneNumber: String, id: Long) {
        // The popup is anchored to the pending icon that opened it.
        PopupMenu(context, findViewById(ViewIds.imgPendingMenu)).apply {
            inflate(R.menu.menu_pending_user)

            // Tint the second menu entry red
            val localMenu = menu.getItem(1)
            // The span runs from 0 to the title's full length with no flags, so the whole title is
            // coloured, and assigning the spannable back as the title applies it.
            val cancelInvitationString = localMenu.title
            val s = SpannableString(cancelInvitationString)
            val color = ContextCompat.getColor(context, R.color.redDefault)
            s.setSpan(
                ForegroundColorSpan(color),
                0,
                s.length,
                0
            )
            localMenu.run {
                title = s
            }

            // Returning true marks the two known items as handled; any other id returns false so
            // the menu processes it normally.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_cancel_invitation -> listener?.onCancelInvitation(id)
                    R.id.menu_re_invite -> listener?.onReInvite(phoneNumber)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }

            show()
        }
    }

    private fun showContactActions(staff: StaffModel) {
        val phoneNumber = staff.phoneNumber

        findViewById<ImageView>(ViewIds.imgWhatsApp).visibility = VISIBLE
        findViewById<ImageView>(ViewIds.imgWhatsApp).setOnClickListener {
            listener?.onWhatsApp(phoneNumber)
        }
        findViewById<ImageView>(ViewIds.imgCall).visibility = VISIBLE
        findViewById<ImageView>(ViewIds.imgCall).setOnClickListener {
            listener?.onCall(phoneNumber)
        }

        // Hides the pending icon and clears both its handler and the root view's click listener.
        findViewById<ImageView>(ViewIds.imgPendingMenu).visibility = GONE
        findViewById<ImageView>(ViewIds.imgPendingMenu).setOnClickListener(null)
        setOnClickListener(null)
    }

    private fun showPendingActions(staff: StaffModel) {
        findViewById<ImageView>(ViewIds.imgPendingMenu).visibility = VISIBLE
        findViewById<ImageView>(ViewIds.imgPendingMenu).setOnClickListener {
            // Fallback values are applied at click time, so the menu always gets a non-null number
            // and id.
            showPendingMenu(staff.phoneNumber ?: "", staff.id ?: 0)
        }
        findViewById<ImageView>(ViewIds.imgWhatsApp).visibility = GONE
        findViewById<ImageView>(ViewIds.imgWhatsApp).setOnClickListener(null)
        findViewById<ImageView>(ViewIds.imgCall).visibility = GONE
        findViewById<ImageView>(ViewIds.imgCall).setOnClickListener(null)
    }

    fun bindStaff(staff: StaffModel, listener: StaffContactListener?) {
        this.listener = listener
        // Any status other than exactly "accept", including null, is treated as pending.
        if (staff.status != "accept") {
            showPendingActions(staff)
        } else {
            showContactActions(staff)
        }
    }

}
