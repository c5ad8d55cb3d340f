/*
 * Keeps WorkScheduleHoursJoin rows per organisation, with replaceRelations swapping an
 * organisation's whole set.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkScheduleHoursJoin

abstract class OrganisationUserDao : LocalDao<WorkScheduleHoursJoin>() {

    abstract fun getOrganisationUsers(organisationId: Long): io.reactivex.Flowable<List<WorkScheduleHoursJoin>>

    /**
     * Returns WorkHour rows, not this DAO's join entity.
     */
    abstract fun getOrganisationUsersByName(organisationId: Long, name: String): io.reactivex.Flowable<List<WorkHour>>

    /**
     * Deletion must come first so rows missing from newRelations do not survive; an empty list
     * leaves the organisation with no relations.
     */
    open fun replaceRelations(organisationId: Long, newRelations: List<WorkScheduleHoursJoin>) {
        // 1. Delete the existing relations
        deleteOrganisationUsers(organisationId)
        // 2. Insert new relations
        upsertAll(newRelations)
    }

    abstract fun deleteOrganisationUsers(organisationId: Long)

}
