/*
 * Declares overtime-named operations over OrganizationUser rows, each read returning a different
 * shape: OrganizationUser, StaffModel lists, OrganizationInfo or a paged OrganizationModel source.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.data.dto.OrganizationModel
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.OrganizationUser

abstract class OvertimeDao: LocalDao<OrganizationUser>() {

    /**
     * A Single cannot complete empty, so a missing row surfaces as an error rather than as no
     * value.
     */
    abstract fun getOvertimeById(id: Long): io.reactivex.Single<OrganizationUser>

    abstract fun getOvertimeRequests(id: Long, date: String): io.reactivex.Flowable<List<StaffModel>>

    abstract fun getOvertimeSettings(id: Long): io.reactivex.Flowable<OrganizationInfo>

    abstract fun updateOvertime(id: Long, name: String, startTime: String, endTime: String): Int

    abstract fun deleteOvertime(id: Long): io.reactivex.Completable

    /**
     * The factory builds Paging DataSources keyed by Int.
     */
    abstract fun getOvertimePagingSource(id: Long): androidx.paging.DataSource.Factory<Int, OrganizationModel>

}
