/*
 * Compound view showing a staff member's avatar, name and a subtitle that is either a pending
 * label or role text. setAlpha is overridden to fade the three child views. setStaffData calls it
 * with 0.5 for pending members and 1 for accepted ones, so each rebind resets the dimming.
 */
package co.sylenex.attendance.util.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.glide.GlideWith

class StaffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = View.inflate(context, R.layout.view_staff, null)
        addView(inflater)
    }

    /**
     * Applies alpha to the title, subtitle and avatar children rather than to the frame itself.
     */
    override fun setAlpha(alpha: Float) {
        findViewById<TextView>(ViewIds.txtTitle).alpha = alpha
        findViewById<TextView>(ViewIds.txtSubtitle).alpha = alpha
        findViewById<ImageView>(ViewIds.ivProfilePicture).alpha = alpha
    }

    fun setStaffData(staff: StaffModel) {
        // The avatar is cached under the staff name, or an empty key when the name is null.
        GlideWith.with(this)
            .load(staff.avatar)
            .withCacheKey(staff.name ?: "")
            .noTransition()
            .into(findViewById<ImageView>(ViewIds.ivProfilePicture))
        findViewById<TextView>(ViewIds.txtTitle).text = staff.name

        // Uses the same rule as the contact view: any status other than exactly "accept",
        // including null, counts as pending.
        if (staff.status != "accept") {
            findViewById<TextView>(ViewIds.txtSubtitle).text =
                resources.getString(R.string.label_pending)
            setAlpha(0.5f)
        } else {
            // The role text comes from the owner and admin flags.
            findViewById<TextView>(ViewIds.txtSubtitle).text =
                resources.getRole(staff.isOwner, staff.isAdmin)

            setAlpha(1f)
        }
    }
}
