/*
 * Binds LocalDao's shared operations to Organization rows; declares nothing more.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.Organization

abstract class ShiftDao: LocalDao<Organization>()
