package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.data.dto.OrganizationModel
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.OrganizationUser

/**
 * The entity is OrganizationUser, but most reads return other shapes: StaffModel lists,
 * OrganizationInfo, and Int-keyed pages of OrganizationModel.
 */
internal abstract class OvertimeDao: LocalDao<OrganizationUser>() {

    abstract fun getOvertimeById(id: Long): h.a.x<OrganizationUser?>

    abstract fun getOvertimeRequests(id: Long, date: String): h.a.g_2<List<StaffModel>>

    abstract fun getOvertimeSettings(id: Long): h.a.g_2<OrganizationInfo>

    abstract fun updateOvertime(id: Long, name: String, startTime: String, endTime: String): Int

    abstract fun deleteOvertime(id: Long): h.a.b

    abstract fun getOvertimePagingSource(id: Long): d.r.d_2.a<Int, OrganizationModel>

}
