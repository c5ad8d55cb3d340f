/*
 * Manages organization staff. It fetches the current staff member, lists, searches and pages
 * staff, creates and updates members, and deletes or removes them. Single calls answer once, and
 * Flowable calls stream values that can change. syncStaffList, deleteStaff and removeStaff only
 * complete, so they return no staff.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.data.dto.OrganizationModel
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.data.entity.remote.DashboardStaffResource
import co.sylenex.attendance.model.OrganizationUser
import androidx.paging.PagedList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
interface StaffRepository {

    /**
     * Answers with a Pair of a String and a DashboardStaffResource.
     */
    fun getCurrentStaff(): Single<kotlin.Pair<String, DashboardStaffResource>>

    fun deleteStaff(id: Long): Completable

    fun getAllStaffs(): Single<List<StaffModel>>

    /**
     * userId is an Int here, but a String in updateStaff, so convert ids per call.
     */
    fun createStaff(
        name: String,
        phone: String,
        email: String,
        userId: Int
    ): Single<OrganizationUser>

    /**
     * Pages of OrganizationModel arrive as PagedList values, so the list loads piece by piece
     * while it is observed.
     */
    fun observeStaffPages(int: Int): Flowable<PagedList<OrganizationModel>>

    fun updateStaff(userId: String, jobTitle: String, isAdmin: Boolean): Single<OrganizationUser>

    fun searchStaffs(keyword: String): Single<List<OrganizationUser>>

    fun observeStaffSummary(): Flowable<OrganizationInfo>

    /**
     * keyword may be null, and exceptIds defaults to null.
     */
    fun getStaffList(
        keyword: String?,
        exceptIds: List<Long>? = null
    ): Flowable<List<StaffModel>>

    /**
     * cursor may be null. The answer is a single String.
     */
    fun getStaffCode(cursor: String?, limit: Int): Single<String>

    /**
     * locationId defaults to null. The call only completes and returns no list.
     */
    fun syncStaffList(keyword: String?, locationId: Long? = null): Completable

    fun getStaff(staffId: Long): Single<OrganizationUser>

    /**
     * Takes an organisationId, while deleteStaff takes a plain id.
     */
    fun removeStaff(organisationId: Long): Completable

    fun getStaffById(organizationUserId: Long): Single<OrganizationUser>

}
