package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.RosterOrganizationUser

/**
 * Stores RosterOrganizationUser rows; unlike the other DAOs here, this class is public.
 */
abstract class ReimbursementDao : LocalDao<RosterOrganizationUser>() {

}
