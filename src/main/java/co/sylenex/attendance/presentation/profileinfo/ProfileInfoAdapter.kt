/*
 * Turns a Profile into labelled rows grouped under section headers and shows them in a
 * RecyclerView. buildProfileData makes a flat list of ProfileData in display order. submitProfile
 * inserts a header item (type 2) before the first row of each group, alongside the row items (type
 * 1), and hands the list to an AsyncListDiffer. The differ computes changes off the main thread
 * and reports them to this adapter. Its current list backs items, the item count and the view
 * types. At bind time the view holders read items and adapter positions to set header padding and
 * the last row's background.
 */
package co.sylenex.attendance.presentation.profileinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.model.Profile
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

// View types: 1 = profile data row, 2 = group header
class ProfileInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var profile: Profile? = null
    /**
     * Created on first access. It diffs with DIFF_CALLBACK and sends the resulting inserts,
     * removals and moves to this adapter through AdapterListUpdateCallback.
     */
    private val helper: AsyncListDiffer<RecyclerItem<ProfileData>> by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
        )
    }

    /**
     * Count and view types read the differ's current list, so a submitted list shows only once the
     * differ has published it.
     */
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    val items: List<RecyclerItem<ProfileData>>
        get() = helper.currentList

    companion object {
        @JvmStatic
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecyclerItem<ProfileData>>() {
            // Any two headers count as the same item. Rows count as the same item only when their
            // values match, so two rows with equal values but different labels are paired as one
            // item.
            override fun areItemsTheSame(
                oldItem: RecyclerItem<ProfileData>,
                newItem: RecyclerItem<ProfileData>
            ): Boolean {
                return oldItem.type == newItem.type &&
                        (oldItem.type != 1 || oldItem.item?.value == newItem.item?.value)
            }

            // Headers have the same content when their text matches. Rows compare the whole
            // ProfileData (group, label and value, by data class equality) plus text, which
            // submitProfile never sets for rows.
            override fun areContentsTheSame(
                oldItem: RecyclerItem<ProfileData>,
                newItem: RecyclerItem<ProfileData>
            ): Boolean {
                return oldItem.type == newItem.type &&
                        if (oldItem.type != 1) oldItem.text == newItem.text
                        else oldItem.item == newItem.item && oldItem.text == newItem.text
            }
        }

        /**
         * Builds nine rows in fixed display order: three under the basic info header, then six
         * under employment info. Every value except access goes through dashIfEmpty. Access comes
         * from getRole using the owner and admin flags. Each group's rows stay next to each other,
         * which submitProfile relies on.
         */
        fun buildProfileData(context: Context, profile: Profile): List<ProfileData> {
            val headerBasicInfo =
                context.getString(R.string.label_profile_header_basic_info)
            val headerEmploymentInfo =
                context.getString(R.string.label_profile_header_employment_info)

            val phoneNumberLabel = context.getString(R.string.label_profile_phone_number)
            val phoneNumberValue = profile.phoneNumber.dashIfEmpty()

            val emailLabel = context.getString(R.string.label_profile_email)
            val emailValue = profile.email.dashIfEmpty()

            val addressLabel = context.getString(R.string.label_profile_address)
            val addressValue = profile.address.dashIfEmpty()

            val accessLabel = context.getString(R.string.label_profile_access)
            val accessValue = context.resources.getRole(
                profile.isOwner,
                profile.isAdmin
            )

            val locationLabel = context.getString(R.string.label_profile_location)
            val locationValue = profile.locations.dashIfEmpty()

            val scheduleLabel = context.getString(R.string.label_profile_schedule)
            val scheduleValue = profile.schedules.dashIfEmpty()

            val departmentLabel = context.getString(R.string.label_profile_department)
            val departmentValue = profile.department.dashIfEmpty()

            val roleLabel = context.getString(R.string.label_profile_role)
            val roleValue = profile.jobLevel.dashIfEmpty()

            val joinDateLabel = context.getString(R.string.label_profile_join_date)
            // The join date is passed with input pattern yyyy-MM-dd and output pattern dd MMM
            // yyyy, and the result then goes through dashIfEmpty.
            val joinDateValue = DateUtils.convertDateFormat(
                profile.joinDate,
                "yyyy-MM-dd",
                "dd MMM yyyy"
            ).dashIfEmpty()

            return listOf(
                ProfileData(headerBasicInfo, phoneNumberLabel, phoneNumberValue),
                ProfileData(headerBasicInfo, emailLabel, emailValue),
                ProfileData(headerBasicInfo, addressLabel, addressValue),

                ProfileData(headerEmploymentInfo, accessLabel, accessValue),
                ProfileData(headerEmploymentInfo, locationLabel, locationValue),
                ProfileData(headerEmploymentInfo, scheduleLabel, scheduleValue),
                ProfileData(headerEmploymentInfo, departmentLabel, departmentValue),
                ProfileData(headerEmploymentInfo, roleLabel, roleValue),
                ProfileData(headerEmploymentInfo, joinDateLabel, joinDateValue),
            )
        }
    }

    /**
     * Flattens the rows into recycler items, with a header placed before each group's first row.
     * For example, the nine rows from buildProfileData become eleven items: basic header, three
     * rows, employment header, six rows.
     */
    fun submitProfile(profile: Profile, list: List<ProfileData>) {
        this.profile = profile

        // Distinct groups in order of first appearance, e.g. [basic info, employment info].
        val headers = list.map { it.group }.distinct()
        var i = 0
        val recyclerItems = mutableListOf<RecyclerItem<ProfileData>>()
        for (profileData in list) {
            // i points at the next header not yet emitted, and a header is added only when a row's
            // group equals it. Groups must therefore be contiguous: for groups A, B, A the third
            // row gets no header and appears under B.
            if (i < headers.size && profileData.group == headers[i]) {
                recyclerItems.add(RecyclerItem(type = 2, text = headers[i]))
                i++
            }
            recyclerItems.add(RecyclerItem(item = profileData, type = 1))
        }
        // toList hands the differ its own copy of the built list.
        helper.submitList(recyclerItems.toList())
    }

    inner class DataViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(label: String?, value: String?) {
            val txvLabel = itemView.findViewById<TextView>(R.id.txvLabel)
            txvLabel.text = label
            val txvValue = itemView.findViewById<TextView>(R.id.txvValue)
            txvValue.text = value
            val root = itemView.findViewById<ConstraintLayout>(R.id.root)
            // The last adapter position gets a transparent background and every other row gets the
            // bottom line drawable. This is decided at bind time from adapterPosition and
            // itemCount.
            root.setBackgroundResource(
                if (adapterPosition == itemCount - 1) R.color.transparent else R.drawable.bg_line_bottom_grey_light
            )
        }
    }

    inner class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(text: String?) {
            val txtHeaderLabel = itemView.findViewById<TextView>(R.id.txtHeaderLabel)
            // Padding is applied only when the previous item is a data row. At position 0,
            // getOrNull(-1) returns null, and a header directly after another header also gets 0.
            val previousItem = items.getOrNull(adapterPosition - 1)
            val padding =
                if (previousItem != null && previousItem.type == 1)
                    itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_default)
                else 0
            // add padding top for all label except for label with position 0
            txtHeaderLabel.setPadding(0, padding, 0, 0)
            txtHeaderLabel.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 2 inflates the header layout. Any other value gets the data row layout.
        return if (viewType == 2) {
            val itemView: View =
                inflater.inflate(R.layout.item_profile_label, parent, false)
            HeaderViewHolder(itemView)
        } else {
            val itemView: View =
                inflater.inflate(R.layout.item_profile_data, parent, false)
            DataViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types other than 1 and 2 leave the holder unbound. The casts rely on onCreateViewHolder
        // pairing type 2 with HeaderViewHolder and everything else with DataViewHolder.
        when (getItemViewType(position)) {
            2 -> {
                (holder as HeaderViewHolder).bind(items[position].text)
            }
            1 -> {
                val data = items[position].item
                (holder as DataViewHolder).bind(data?.label, data?.value)
            }
        }
    }
}
