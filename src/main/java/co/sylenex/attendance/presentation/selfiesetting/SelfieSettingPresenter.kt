/*
 * Turns the screen's staff queries and selections into API calls and hands the results back to the
 * view. getStaffList encodes the sort order and id filters as query strings and maps each returned
 * user into a StaffModel. updateSelection sends the chosen user ids as a JSON body. Both calls run
 * through the base presenter's subscribe helpers, tagged with a SelfieSettingAction, which is the
 * same value the activity's setLoading switches on.
 */
package co.sylenex.attendance.presentation.selfiesetting

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.data.dto.OrganizationUserIds
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.OrganisationUserApi
import co.sylenex.attendance.api.SelfieSettingsApi
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SelfieSettingPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val moshi: Moshi,
    private val organizationUserApi: OrganisationUserApi,
    private val selfieSettingsApi: SelfieSettingsApi
) : BasePresenter2<SelfieSettingView, SelfieSettingAction>(schedulerTransformers), SelfieSettingPresenterContract {
    override fun getStaffList(
        organizationId: Long,
        keyword: String?,
        locationIds: List<Long>?,
        scheduleIds: List<Long>?,
        invitationStatus: String?,
        ascending: Boolean
    ) {

        // Descending order is sent as "-name" and ascending as "name".
        val sortBy = if (!ascending) "-name" else "name"
        // Ids are joined with commas, so [3, 7] becomes "3,7"; a null list stays null and is
        // passed on as null.
        val locationIdsStr = locationIds?.joinToString(",")
        val scheduleIdsStr = scheduleIds?.joinToString(",")

        subscribeSingleRequest(
            organizationUserApi.getUsers(
                organizationId,
                keyword,
                locationIdsStr,
                scheduleIdsStr,
                invitationStatus,
                sortBy
            ),
            process = SelfieSettingAction.GET_STAFF
        ) { resource ->
            val list = resource.map {
                StaffModel(
                    id = it.id,
                    name = it.name,
                    avatar = it.avatar,
                    isAdmin = it.isAdmin,
                    isOwner = it.isOwner,
                    selfieMandatory = it.selfieMandatory,
                    status = it.status
                )
            }.toList()
            // The view is updated only if getView() returns one.
            getView()?.showStaffList(list)
        }
    }

    override fun updateSelection(
        organizationId: Long,
        userIdList: List<Long>
    ) {
        // The ids are wrapped in OrganizationUserIds and serialised with Moshi into a JSON request
        // body.
        val body = OrganizationUserIds(userIdList)
        val json = moshi.adapter<OrganizationUserIds>(
            OrganizationUserIds::class.java
        ).toJson(body)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

        subscribeCompletableRequest(
            selfieSettingsApi.updateSelfieSetting(organizationId,requestBody),
            process = SelfieSettingAction.SET_SELFIE
        ){
            // On success the view shows completion and closes the screen.
            getView()?.showEmptyState()
        }
    }

}
