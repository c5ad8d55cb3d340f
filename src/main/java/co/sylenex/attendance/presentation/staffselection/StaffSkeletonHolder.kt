package co.sylenex.attendance.presentation.staffselection

import android.view.View

import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.g_2

class StaffSkeletonHolder<T>(itemView: View) : ModelViewHolder<RecyclerItem<T>>(itemView) {

    /**
     * model is not read, so every item draws the same skeleton.
     */
    override fun bind(model: RecyclerItem<T>) {
        // This is the display width less DimensionUtil.dp(resources, 144f). For example, 1080 less
        // 432 gives 648, truncated by toInt() where it is used.
        val avatarSize = DimensionUtil.displayWidth(itemView.context) - DimensionUtil.dp(itemView.resources, 144f)
        val corRadius =
            itemView.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
        val space = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

        itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).run {
            f(
                R.layout.item_staff_selection,
                g_2.a(R.id.ivProfilePicture).apply {
                    b(corRadius)
                }.a(),
                g_2.a(R.id.txtTitle).apply {
                    c(avatarSize.toInt())
                    k(space)
                    b(corRadius)
                }.a(),
                g_2.a(R.id.txtSubtitle).apply {
                    c(avatarSize.toInt())
                    k(space)
                    b(corRadius)
                }.a()
            )
        }
    }

    companion object
}
