package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.data.dto.OrganizationModel
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.data.entity.remote.DashboardStaffResource
import co.sylenex.attendance.model.OrganizationUser
import d.r.f_2
import h.a.b
import h.a.g_2
import h.a.x

interface StaffRepository {

    fun getCurrentStaff(): x<kotlin.Pair<String, DashboardStaffResource>>

    fun deleteStaff(id: Long): b

    fun getAllStaffs(): x<List<StaffModel>>

    /**
     * userId is an Int here, but a String in updateStaff and getStaffCode, so convert ids per
     * call.
     */
    fun createStaff(
        name: String,
        phone: String,
        email: String,
        userId: Int
    ): x<OrganizationUser>

    fun observeStaffPages(int: Int): g_2<f_2<OrganizationModel>>

    fun updateStaff(userId: String, jobTitle: String, isAdmin: Boolean): x<OrganizationUser>

    fun searchStaffs(keyword: String): x<List<OrganizationUser>>

    fun observeStaffSummary(): g_2<OrganizationInfo>

    fun getStaffList(
        keyword: String,
        exceptIds: List<Long>? = null
    ): g_2<List<StaffModel>>

    fun getStaffCode(userId: String, length: Int): x<String>

    fun syncStaffList(orgId: String, pageNumber: Long? = null): b

    fun getStaff(staffId: Long): x<OrganizationUser>

    fun removeStaff(organisationId: Long): b

    fun getStaffById(organizationUserId: Long): x<OrganizationUser>

}
