/*
 * Shows staff in a RecyclerView, where AsyncListDiffer diffs each new list in the background and
 * reports changes back to this adapter through AdapterListUpdateCallback. submitList wraps every
 * StaffModel as an ITEM entry. Each entry's view type then picks one of three holders: a staff
 * row, a skeleton placeholder or an error row. Binding reads from the differ's committed list, so
 * positions match what the adapter has already been told about. The error row's retry button
 * reports back through the optional listener.
 */
package co.sylenex.attendance.presentation.stafflist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class StaffItemContract(private val listener: StaffItemActionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The differ owns the list the adapter shows, and its update callback sends insert, remove, move
   * and change notifications to this adapter; it is created on first access.
   */
  private val helper: AsyncListDiffer<RecyclerItem<StaffModel>> by lazy {
    AsyncListDiffer(
      AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build()
    )
  }

  /**
   * Holds only the committed list, so a newly submitted list appears here only after diffing ends,
   * which is why submitList accepts onCommitted.
   */
  val currentList: List<RecyclerItem<StaffModel>>
    get() = helper.currentList

  companion object {
    /**
     * View type ids set on RecyclerItem and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private const val ITEM = 101
    private const val LOADING = 104
    private const val ERROR = 106

    val diffCallback = object : DiffUtil.ItemCallback<RecyclerItem<StaffModel>>() {
      override fun areItemsTheSame(
          oldItem: RecyclerItem<StaffModel>,
          newItem: RecyclerItem<StaffModel>
      ): Boolean {
        // Example: two ITEM entries match when their staff ids are equal, two LOADING entries
        // match whatever their data, and an ITEM never matches an ERROR entry.
        return oldItem.viewType == newItem.viewType &&
            (oldItem.viewType != ITEM
                || oldItem.data?.id == newItem.data?.id)
      }

      override fun areContentsTheSame(
          oldItem: RecyclerItem<StaffModel>,
          newItem: RecyclerItem<StaffModel>
      ): Boolean {
        // ITEM entries compare data and payload, while other types compare only payload, so a
        // placeholder row is rebound only when its payload changes.
        return oldItem.viewType == newItem.viewType
            && if (oldItem.viewType == ITEM) oldItem.data == newItem.data && oldItem.payload == newItem.payload
        else oldItem.payload == newItem.payload
      }
    }
  }

  override fun getItemCount() = currentList.size

  override fun getItemViewType(position: Int) = currentList[position].viewType

  fun submitList(list: List<StaffModel>, onCommitted: (() -> Unit)? = null) {
    // Submitting [a, b] produces two ITEM entries, and onCommitted, when given, runs once that
    // list is committed and its updates dispatched.
    helper.submitList(list.map { RecyclerItem(it, ITEM) }, onCommitted?.let { RunnableAction(it) })
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    val inflater = LayoutInflater.from(parent.context)

    // The else branch serves ITEM and any other view type with the staff row layout.
    return when (viewType) {
      LOADING -> {
        val view = inflater.inflate(
          R.layout.item_unassigned_staff_loading,
          parent, false
        )
        SkeletonViewHolder(view)
      }
      ERROR -> {
        val view = inflater.inflate(
          R.layout.item_unassigned_staff_error,
          parent, false
        )
        ErrorViewHolder(view)
      }
      else -> {
        val view = inflater.inflate(
          R.layout.item_unassigned_staff,
          parent, false
        )
        StaffViewHolder(view)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts below depend on onCreateViewHolder having built the matching holder for the same
    // view type.
    when (getItemViewType(position)) {
      ITEM -> {
        // A missing position or null data skips binding, which leaves the recycled view showing
        // what it showed before.
        currentList.getOrNull(position)?.data?.let { staff ->
          (holder as StaffViewHolder).bind(staff)
        }
      }
      LOADING -> {
        (holder as SkeletonViewHolder).showSkeleton()
      }
      ERROR -> {
        (holder as ErrorViewHolder).bind()
      }
    }
  }

  inner class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(staff: StaffModel) {
      // The cache key comes from the staff name, with an empty string used when the name is null.
      GlideWith.with(itemView)
        .load(staff.avatar)
        .withCacheKey(staff.name.orEmpty())
        .noTransition()
        .into(itemView.findViewById<ImageView>(ViewIds.imgProfilePicture))

      itemView.findViewById<TextView>(ViewIds.txvName).text = staff.name
      // Only status "accept" gets full opacity; any other value, null included, dims the avatar
      // and name to half.
      setContentAlpha(if (staff.status == "accept") 1f else 0.5f)
    }

    private fun setContentAlpha(alpha: Float) {
      itemView.findViewById<ImageView>(ViewIds.imgProfilePicture).alpha = alpha
      itemView.findViewById<TextView>(ViewIds.txvName).alpha = alpha
    }
  }


  inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun showSkeleton() {

      val context = itemView.context
      // The width is the screen width minus 144dp in pixels; for example, a 1080px screen where
      // 144dp is 432px gives 648.
      val size = DimensionUtil.getScreenWidth(context).minus(
        DimensionUtil.dpToPx(itemView.resources, 144f)
      ).toFloat()
      val radiusDefault = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
      val spacingDefault = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

      val skeletonPlaceholderView = itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)

      // Bones are keyed by view ids that must exist in item_unassigned_staff, the layout passed to
      // skinView below.
      val avatarSkeleton = RectBone.Builder(R.id.imgProfilePicture)
        .run {
          // corner radius
          cornerRadius(radiusDefault)
          build()
        }

      val titleSkeleton = RectBone.Builder(R.id.txvName)
        .run {
          // width, corner radius and spacing of the name placeholder
          customWidth(size.toInt())
          cornerRadius(radiusDefault)
          verticalSpacing(spacingDefault)
          build()
        }

      // Skins the real staff row layout so the placeholder takes the shape of the row it stands in
      // for.
      skeletonPlaceholderView.skinView(
        R.layout.item_unassigned_staff, *arrayOf(avatarSkeleton, titleSkeleton))
    }
  }

  inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind() {
      itemView.apply {
        // Each bind sets a new click listener on the button, and a null listener makes the click
        // do nothing.
        findViewById<ImageView>(ViewIds.errorActionView)
          .setOnClickListener {
            listener?.onRetry()
          }
      }
    }

  }

  /**
   * Implemented by the screen hosting the list; onRetry is called from the error row's action
   * view.
   */
  interface StaffItemActionListener {
    fun onRetry()
    fun onAction()
  }
}
