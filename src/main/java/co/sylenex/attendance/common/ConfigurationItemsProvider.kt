/*
 * Builds the settings menu as one flat list of ConfigurationMenu entries from resource arrays,
 * where each section is a header entry followed by one entry per id, with titles and icons taken
 * from parallel arrays at the same index. getConfigurationItems assembles the user section, then
 * the organization section for owners only, then the about-app section. It adds or retitles user
 * entries by matching ids against R.id constants, and the user list is made mutable so extra
 * entries can be placed before the PIN entry.
 */
package co.sylenex.attendance.common

import android.content.Context
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.data.dto.ConfigurationMenu

object ConfigurationItemsProvider {

    /**
     * Reads three arrays by position: ids and images come from typed arrays resolved to resource
     * ids (0 when an entry is not a resource), and titles come from a string array. The title and
     * image arrays must therefore be at least as long as the id array.
     */
    private fun buildConfigurationItems(
        context: Context,
        keyResources: Int,
        valueResources: Int,
        imageResources: Int,
        headerResource: Int
    ): List<ConfigurationMenu> {
        val keyArray = context.resources.obtainTypedArray(keyResources)
        val keys = IntArray(keyArray.length()) { keyArray.getResourceId(it, 0) }
        // The typed array is recycled only after its ids are copied into a plain IntArray, so it
        // is never read again.
        keyArray.recycle()

        val values = context.resources.getStringArray(valueResources).toList()

        val items = mutableListOf<ConfigurationMenu>()
        val imageArray = context.resources.obtainTypedArray(imageResources)
        val images = IntArray(imageArray.length()) { imageArray.getResourceId(it, 0) }
        imageArray.recycle()
        // The header goes first and gets only a title, with no id or icon passed.
        items.add(
            ConfigurationMenu(
                title = context.resources.getString(headerResource)
            )
        )

        keys.forEachIndexed { index, key ->
            items.add(
                ConfigurationMenu(
                    id = key,
                    title = values[index],
                    drawableRes = images[index]
                )
            )
        }

        return items
    }

    private fun getAboutAppItems(context: Context): List<ConfigurationMenu> {
        return buildConfigurationItems(
            context,
            R.array.configuration_about_apps_ids,
            R.array.configuration_about_app,
            R.array.configuration_about_app_images,
            R.string.label_configuration_about_app_header
        )
    }

    private fun getOrganizationItems(context: Context): List<ConfigurationMenu> {
        return buildConfigurationItems(
            context,
            R.array.configuration_organization_ids,
            R.array.configuration_organization,
            R.array.configuration_organization_images,
            R.string.label_configuration_organization_header
        )
    }

    private fun getUserItems(context: Context): MutableList<ConfigurationMenu> {
        return buildConfigurationItems(
            context,
            R.array.configuration_user_ids,
            R.array.configuration_user,
            R.array.configuration_user_images,
            R.string.label_configuration_user_header
        ).toMutableList()
    }

    fun getConfigurationItems(
        context: Context,
        showSwitchRole: Boolean,
        isOwner: Boolean,
        isPinRegistered: Boolean,
        notificationCount: Int
    ): List<ConfigurationMenu> {
        val parentItems = mutableListOf<ConfigurationMenu>()
        val childUserItems = getUserItems(context)
        // Inserting at the PIN entry's index pushes the PIN entry down, so switch role lands just
        // above it; its title is formatted with the role text from getRole for isOwner.
        if (showSwitchRole) {
            val index = childUserItems.indexOfFirst { it.id == R.id.id_configuration_user_pin }
            childUserItems.add(
                index,
                ConfigurationMenu(
                    id = R.id.id_configuration_user_switch_role,
                    title = context.getString(
                        R.string.label_configuration_user_switch_role,
                        context.resources.getRole(owner = isOwner)
                    ),
                    drawableRes = R.drawable.ic_switch
                )
            )
        }

        // Only the title changes and the id stays, so the non-owner insert below still finds the
        // PIN entry.
        if (isPinRegistered) {
            childUserItems.firstOrNull { it.id == R.id.id_configuration_user_pin }?.title =
                context.resources.getString(R.string.label_update_pin)
        }

        // This runs after the switch-role insert, so a non-owner with showSwitchRole gets switch
        // role, request attendance, then PIN.
        if (!isOwner) {
            val index = childUserItems.indexOfFirst { it.id == R.id.id_configuration_user_pin }
            childUserItems.add(
                index,
                ConfigurationMenu(
                    id = R.id.id_configuration_request_attendance,
                    title = context.getString(R.string.label_configuration_user_request_attendance_staff),
                    drawableRes = R.drawable.ic_notification_fill
                )
            )
        }

        parentItems.addAll(childUserItems)
        if (isOwner) {
            parentItems.addAll(getOrganizationItems(context))
        }
        parentItems.addAll(getAboutAppItems(context))

        // The badge is set after all sections are merged; owners get no request-attendance entry
        // here, so their count is only applied if a resource array supplies that id.
        parentItems.firstOrNull { it.id == R.id.id_configuration_request_attendance }
            ?.notification = notificationCount

        return parentItems
    }
}
