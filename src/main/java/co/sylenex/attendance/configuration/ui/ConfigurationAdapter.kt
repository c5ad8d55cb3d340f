/*
 * RecyclerView adapter that lays out a profile row at position 0, one row per menu entry at
 * positions 1 to menu.size, and a version row last. getItemViewType chooses the type from position
 * alone and treats menu entries with a null id as section headers. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder back and binds it. Every menu row finds
 * its entry at menu[position - 1], so this offset of one must hold in all holders. Taps reach the
 * caller only through ConfigurationListener, as a menu id, with 0 for the profile row.
 */
package co.sylenex.attendance.configuration.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.BuildConfig
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.ConfigurationMenu
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.model.Profile
import co.sylenex.attendance.util.glide.GlideWith

/**
 * Adapter that stores configuration list (including user profile
 * and app version on header and footer, respectively).
 */
class ConfigurationAdapter(private val profile: Profile, private val menu: List<ConfigurationMenu>, private val listener: ConfigurationListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the id of the tapped menu entry, or 0 from the profile row.
     */
    interface ConfigurationListener {
        fun onConfigurationSelected(menuId: Int)
    }

    /**
     * The footer is the last position: with a 3-entry menu, itemCount is 5 and the footer sits at
     * 4.
     */
    private fun getFooterPosition(): Int {
        return itemCount - 1
    }

    /**
     * Menu entries with a null id are section headers, at adapter position index + 1. For
     * example, headers at menu indexes 0 and 3 sit at positions 1 and 4. The list is rebuilt on
     * every call.
     */
    private fun getConfigurationPositions(): List<Int> {
        return menu.withIndex().filter { it.value.id == null }.map { it.index + 1 }
    }

    private fun getUserInfoPosition(): Int {
        return 0
    }

    override fun getItemCount(): Int {
        // Total items include user info and app version.
        return menu.size + 1 + 1
    }

    /**
     * The profile and footer checks run first, so the header scan only decides menu positions.
     * Example: a 3-entry menu with a null id at index 1 gives 0 user info, 1 configuration, 2
     * header, 3 configuration, 4 app version.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == getUserInfoPosition() -> ITEM_TYPE_USER_INFO
            position == getFooterPosition() -> ITEM_TYPE_APP_VERSION
            getConfigurationPositions().contains(position) -> ITEM_TYPE_CONFIGURATION_HEADER
            else -> ITEM_TYPE_CONFIGURATION
        }
    }

    /**
     * The type is recomputed from position, so each cast matches the holder that
     * onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_USER_INFO -> (holder as UserInfoViewHolder).bind()
            ITEM_TYPE_CONFIGURATION_HEADER -> (holder as ConfigurationHeaderViewHolder).bind()
            // Subtracting one skips the profile row to reach the menu entry.
            ITEM_TYPE_CONFIGURATION -> (holder as ConfigurationViewHolder).bind(menu[position - 1])
            ITEM_TYPE_APP_VERSION -> (holder as AppVersionViewHolder).bind()
        }
    }

    /**
     * Any type not matched above falls through to the plain configuration row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_USER_INFO -> UserInfoViewHolder(inflater.inflate(R.layout.item_user_info, parent, false))
            ITEM_TYPE_CONFIGURATION_HEADER -> ConfigurationHeaderViewHolder(inflater.inflate(R.layout.item_configuration_header, parent, false))
            ITEM_TYPE_APP_VERSION -> AppVersionViewHolder(inflater.inflate(R.layout.item_version, parent, false))
            else -> ConfigurationViewHolder(inflater.inflate(R.layout.item_configuration, parent, false))
        }
    }

    inner class UserInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind() {
            itemView.findViewById<TextView>(ViewIds.txvUserInfoName).text = profile.name
            // A null owner or admin flag counts as false.
            itemView.findViewById<TextView>(ViewIds.txvUserInfoRole).text = itemView.context.resources.getRole(profile.isOwner ?: false, profile.isAdmin ?: false)

            GlideWith.with(itemView).load(profile.avatar)
                    .withCacheKey(profile.name ?: "")
                    .noTransition()
                    .into((itemView.findViewById<ImageView>(ViewIds.imgUserInfo)))

            // Only the profile text view takes taps, and it reports id 0.
            itemView.findViewById<TextView>(ViewIds.txvProfile).setOnClickListener {
                listener.onConfigurationSelected(0)
            }
        }

    }

    inner class ConfigurationHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind() {
            // Reads its entry through adapterPosition minus one instead of a bound argument, so it
            // depends on a valid position at bind time.
            itemView.findViewById<TextView>(ViewIds.txvConfigurationHeader).text = menu[adapterPosition - 1].title
        }

    }

    inner class ConfigurationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(configurationMenu: ConfigurationMenu) {
            itemView.findViewById<TextView>(ViewIds.txtConfigurationTitle).text = configurationMenu.title
            configurationMenu.drawableRes?.let {
                itemView.findViewById<AppCompatImageView>(ViewIds.ivIcon).setImageResource(it)
            }
            // The badge is hidden on every bind because holders are recycled; otherwise a badge
            // shown for one entry could stay on a reused row.
            itemView.findViewById<TextView>(ViewIds.txtNotification).visibility = View.GONE
            // Only the attendance-request entry can show a badge, and only when its count is above
            // zero; a null count is treated as 0.
            when (configurationMenu.id) {
                R.id.id_configuration_request_attendance -> {
                    if ((configurationMenu.notification ?: 0) > 0) {
                        itemView.findViewById<TextView>(ViewIds.txtNotification).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(ViewIds.txtNotification).text = configurationMenu.notification.toString()
                    }
                }
            }
            // The tap target is the title text, not the whole row.
            itemView.findViewById<TextView>(ViewIds.txtConfigurationTitle).setOnClickListener {
                // Entries without an id ignore taps.
                configurationMenu.id?.let { listener.onConfigurationSelected(it) }
            }

        }

    }

    /**
     * The footer shows the build's version name placed into a formatted string resource.
     */
    inner class AppVersionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind() {
            itemView.findViewById<TextView>(ViewIds.txvAppVersion).text =
                    itemView.resources.getString(R.string.formatter_app_version, BuildConfig.VERSION_NAME)
        }

    }

    /**
     * View type ids; they are private and only compared inside this adapter, so they only need to
     * be distinct.
     */
    companion object {

        private const val ITEM_TYPE_USER_INFO = 1
        private const val ITEM_TYPE_CONFIGURATION_HEADER = 2
        private const val ITEM_TYPE_CONFIGURATION = 3
        private const val ITEM_TYPE_APP_VERSION = 4

    }

}
