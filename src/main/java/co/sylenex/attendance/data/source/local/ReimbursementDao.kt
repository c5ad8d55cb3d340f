package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.RosterOrganizationUser

/**
 * Stores RosterOrganizationUser rows.
 */
abstract class ReimbursementDao : LocalDao<RosterOrganizationUser>() {

}
