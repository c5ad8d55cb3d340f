/*
 * Implements StaffRepository by pairing OrganisationUserApi calls with writes to and reads from
 * three local DAOs, mostly scoped by the session's active organisation id. Remote resources pass
 * through the private mappers into OrganizationUser, Organization and AttendanceUser rows. For a
 * single document, the organisation-user row is stored before its organisation and user. For paged
 * documents, the included users and organisations are stored before the organisation-user rows.
 * Every local write sits inside an Rx map operator, so it only happens when the returned stream is
 * subscribed and runs on that stream's scheduler. The function objects at the end filter
 * StaffModel lists or convert OrganizationUser lists into them.
 */
package co.sylenex.attendance.auth

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.data.dto.OrganizationModel
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.data.entity.remote.DashboardStaffResource
import co.sylenex.attendance.data.entity.remote.OrganizationResource
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import co.sylenex.attendance.data.entity.remote.PageMeta
import co.sylenex.attendance.data.entity.remote.UserResource
import co.sylenex.attendance.data.source.local.OvertimeDao
import co.sylenex.attendance.data.source.local.ScheduleOfficeHourDao
import co.sylenex.attendance.data.source.local.ShiftDao
import co.sylenex.attendance.model.AttendanceUser
import co.sylenex.attendance.model.Organization
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.api.OrganisationUserApi
import co.sylenex.attendance.network.api.StaffRepository
import com.squareup.moshi.Moshi
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date

/**
 * organizationUserDao holds OrganizationUser rows, organizationDao holds Organization rows and
 * userDao holds AttendanceUser rows, as the mapped types passed to their upsert calls show.
 */
class OrganizationUserRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val organizationUserDao: OvertimeDao,
    private val organizationDao: ShiftDao,
    private val userDao: ScheduleOfficeHourDao,
    private val organizationUserApi: OrganisationUserApi,
    private val moshi: Moshi
) : StaffRepository {
    /**
     * Each mapper is created once per repository and reused by every method.
     */
    private val userMapper = UserMapper()

    private val organizationMapper = OrganizationMapper()

    private val organizationUserMapper = OrganizationUserMapper()

    private val staffMapper = StaffMapper()

    /**
     * The organisation name in the pair is empty when the response carries no organisation.
     */
    override fun getCurrentStaff(): Single<Pair<String, DashboardStaffResource>> {
        // Asks for the dashboard of the active organisation as of the current moment, sending the
        // time as a string in the given pattern, which ends in a literal Z.
        return organizationUserApi.getStaffDashboard(
            sessionPreference.activeOrganizationId,
            DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        )
            .map { document ->
                val organisationUser = staffMapper.map(document)
                // The staff row is written first, then the optional organisation and user, all
                // before the pair reaches the subscriber.
                organizationUserDao.upsert(organisationUser)
                document.getOrganisation()?.let {
                    organizationDao.upsert(organizationMapper.map(it))
                }
                document.getUser()?.let {
                    userDao.upsert(userMapper.map(it))
                }
                // The whole document is handed back beside the name, so callers still see fields
                // that StaffMapper drops.
                Pair(document.getOrganisation()?.name.orEmpty(), document)
            }
    }

    /**
     * The local delete is chained with andThen, so it runs only after the remote delete completes.
     * A remote error skips it and leaves the local row in place.
     */
    override fun deleteStaff(organizationUserId: Long): Completable {
        return organizationUserApi.deleteUser(
            sessionPreference.activeOrganizationId, organizationUserId
        ).andThen(organizationUserDao.deleteOvertime(organizationUserId))
    }

    /**
     * Nothing is stored locally here; the unscheduled users go from resources to OrganizationUser
     * and then through StaffDtoMapper to StaffModel.
     */
    override fun getAllStaffs(): Single<List<StaffModel>> {
        return organizationUserApi.getUnscheduledUsers(
            sessionPreference.activeOrganizationId
        )
            .map { list -> organizationUserMapper.mapList(list) }
            .map(StaffDtoMapper)
    }

    override fun createStaff(
        userName: String,
        organizationName: String,
        email: String,
        role: Int
    ): Single<OrganizationUser> {
        return organizationUserApi.createOrganisation(
            userName,
            organizationName,
            email,
            role
        ).map {
            // The document is mapped once to store it and again below to return it, giving two
            // equal but separate objects.
            organizationUserDao.upsert(organizationUserMapper.map(it))
            it.getOrganisation()?.let { organizationResource ->
                organizationDao.upsert(organizationMapper.map(organizationResource))
            }
            it.getUser()?.let { userResource ->
                userDao.upsert(userMapper.map(userResource))
            }
            organizationUserMapper.map(it)
        }
    }

    /**
     * Paging is keyed by the signed-in user id rather than the organisation, and falls back to 0
     * when no auth is stored.
     */
    override fun observeStaffPages(pageSize: Int): Flowable<PagedList<OrganizationModel>> {
        val dataSourceFactory = organizationUserDao.getOvertimePagingSource(
            (sessionPreference.auth?.userId ?: 0L)
        )
        // With placeholders disabled the list only holds loaded items, and its size grows page by
        // page.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(pageSize)
            .build()

        // LATEST keeps only the newest PagedList when the subscriber falls behind, dropping stale
        // snapshots.
        return RxPagedListBuilder(dataSourceFactory, pagedListConfig)
            .buildFlowable(BackpressureStrategy.LATEST)
    }

    override fun updateStaff(
        staffName: String,
        phoneNumber: String,
        isAdmin: Boolean
    ): Single<OrganizationUser> {
        // The active organisation is sent with the name, phone number and admin flag; unlike
        // createStaff, the result is mapped and returned without being stored.
        return organizationUserApi.createUser(
            sessionPreference.activeOrganizationId,
            staffName,
            phoneNumber,
            isAdmin
        ).map { organizationUserMapper.map(it) }
    }

    override fun searchStaffs(form: String): Single<List<OrganizationUser>> {
        // The form string is sent unchanged as a JSON request body to the bulk endpoint, and the
        // returned list is mapped without local storage.
        return organizationUserApi.bulkCreateUsers(
            sessionPreference.activeOrganizationId,
            form.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ).map { list ->
            organizationUserMapper.mapList(list)
        }
    }

    override fun observeStaffSummary(): Flowable<OrganizationInfo> {
        // Emits whatever the DAO emits for the active organisation, so updates come from local
        // writes by the other methods.
        return organizationUserDao.getOvertimeSettings(sessionPreference.activeOrganizationId)
    }

    override fun getStaffList(
        keyword: String?,
        staffIds: List<Long>?
    ): Flowable<List<StaffModel>> {
        // A null keyword is sent as an empty string, and the optional id list then narrows the
        // DAO's result.
        return organizationUserDao.getOvertimeRequests(
            sessionPreference.activeOrganizationId,
            keyword ?: ""
        ).map(StaffIdFilter(staffIds))
    }

    override fun getStaffCode(cursor: String?, limit: Int): Single<String> {
        return organizationUserApi.getOrganisations(limit, cursor)
            .map { document ->
                // Store the included users and organisations before the page itself
                val userResourceList = ArrayList<UserResource>()
                val organizationResourceList = ArrayList<OrganizationResource>()
                // Included resources are split by type, and any type other than user or
                // organisation is ignored.
                document.included.forEach {
                    when (it) {
                        is UserResource -> userResourceList.add(it)
                        is OrganizationResource -> organizationResourceList.add(it)
                    }
                }
                // The size checks skip upsertAll when a page carries no included resources of that
                // kind.
                if (userResourceList.size > 0) {
                    userDao.upsertAll(userMapper.mapList(userResourceList))
                }
                if (organizationResourceList.size > 0) {
                    organizationDao.upsertAll(organizationMapper.mapList(organizationResourceList))
                }
                // The primary data is read as an array of organisation-user resources and stored
                // after the included rows.
                val organizationResources = document.asArrayDocument<OrganizationUserResource>()
                organizationUserDao.upsertAll(organizationUserMapper.mapList(organizationResources.toList()))
                // The page meta is decoded with a Moshi adapter and cast to PageMeta; its next
                // cursor becomes the Single's value for the caller's next request.
                val meta =
                    document.meta.get(moshi.adapter(PageMeta::class.java)) as PageMeta
                meta.nextCursor
            }
    }

    override fun syncStaffList(keyword: String?, cursor: Long?): Completable {
        // Does the same storage as getStaffCode, but for the search endpoint, and drops the
        // document with ignoreElement so only completion or error reaches the caller.
        return organizationUserApi.searchUsers(
            sessionPreference.activeOrganizationId,
            keyword ?: "",
            // A missing or non-positive location id sends no location filter
            if (cursor == null || cursor <= 0) null else cursor
        ).map { document ->
            val userResourceList = ArrayList<UserResource>()
            val organizationResourceList = ArrayList<OrganizationResource>()
            document.included.forEach {
                when (it) {
                    is UserResource -> userResourceList.add(it)
                    is OrganizationResource -> organizationResourceList.add(it)
                }
            }
            if (userResourceList.size > 0) {
                userDao.upsertAll(userMapper.mapList(userResourceList))
            }
            if (organizationResourceList.size > 0) {
                organizationDao.upsertAll(organizationMapper.mapList(organizationResourceList))
            }
            val organizationResources = document.asArrayDocument<OrganizationUserResource>()
            organizationUserDao.upsertAll(organizationUserMapper.mapList(organizationResources.toList()))
            document
        }.ignoreElement()
    }

    override fun getStaff(organizationUserId: Long): Single<OrganizationUser> {
        // Sends the fixed action string accept for this id, stores the returned organisation user
        // with its organisation and user, and returns a fresh mapping.
        return organizationUserApi.updateOrganisation(organizationUserId, "accept")
            .map { document ->
                organizationUserDao.upsert(organizationUserMapper.map(document))
                document.getOrganisation()?.let {
                    organizationDao.upsert(organizationMapper.map(it))
                }
                document.getUser()?.let {
                    userDao.upsert(userMapper.map(it))
                }
                organizationUserMapper.map(document)
            }
    }

    override fun removeStaff(organizationUserId: Long): Completable {
        // Deletes only the local row; the server is not contacted.
        return organizationUserDao.deleteOvertime(organizationUserId)
    }

    override fun getStaffById(organizationUserId: Long): Single<OrganizationUser> {
        // Reads only the local table, so a row not yet synced by another method is not found here.
        return organizationUserDao.getOvertimeById(organizationUserId)
    }

    private class UserMapper : Mapper<UserResource, AttendanceUser>() {
        override fun map(value: UserResource): AttendanceUser {
            // Only the id, phone number and organisation count are carried over.
            return AttendanceUser(value.id, value.phoneNumber, value.totalOrganizations)
        }

    }

    private class OrganizationMapper : Mapper<OrganizationResource, Organization>() {
        override fun map(value: OrganizationResource): Organization {
            // Keeps just the id and name of the organisation.
            return Organization(value.id, value.name)
        }
    }

    private class OrganizationUserMapper : Mapper<OrganizationUserResource, OrganizationUser>() {
        override fun map(value: OrganizationUserResource): OrganizationUser {
            // Field order must match the OrganizationUser constructor, because the arguments are
            // positional.
            return OrganizationUser(
                value.id,
                value.userId,
                value.organisationId,
                value.name,
                value.avatar,
                value.isOwner,
                value.isAdmin,
                value.jobLevel,
                value.status,
                value.selfieMandatory
            )
        }
    }

    /**
     * The dashboard resource's isOwner and isAdmin flags fill the same positions as in
     * OrganizationUserMapper.
     */
    private class StaffMapper : Mapper<DashboardStaffResource, OrganizationUser>() {
        /**
         * Lets getCurrentStaff store the dashboard response in the same organisation-user table as
         * list responses.
         */
        override fun map(value: DashboardStaffResource): OrganizationUser {
            return OrganizationUser(
                value.id,
                value.userId,
                value.organisationId,
                value.name,
                value.avatar,
                value.isOwner,
                value.isAdmin,
                value.jobLevel,
                value.status,
                value.selfieMandatory
            )
        }
    }

    /**
     * A null id list passes the input through unchanged, while an empty list removes everything.
     * The input order is kept. For example, ids [2, 5] applied to staff with ids 1, 2 and 3 leaves
     * only staff 2.
     */
    private class StaffIdFilter(
        private val ids: List<Long>?
    ) : Function<List<StaffModel>, List<StaffModel>> {
        override fun apply(staffList: List<StaffModel>): List<StaffModel> {
            if (ids == null) {
                return staffList
            }
            val result = ArrayList<StaffModel>()
            staffList.forEach {
                // contains scans the id list for each staff entry, so the cost grows with both
                // list sizes.
                if (ids.contains(it.id)) {
                    result.add(it)
                }
            }
            return result
        }

    }

    /**
     * The second StaffModel field is always null here, and status is passed by name while the rest
     * are positional.
     */
    private object StaffDtoMapper : Function<List<OrganizationUser>, List<StaffModel>> {
        override fun apply(it: List<OrganizationUser>): List<StaffModel> {
            return it.map { orgUser ->
                StaffModel(
                    orgUser.id,
                    null,
                    orgUser.name,
                    orgUser.avatar,
                    orgUser.isAdmin,
                    orgUser.isOwner,
                    status = orgUser.status
                )
            }
        }
    }

}
