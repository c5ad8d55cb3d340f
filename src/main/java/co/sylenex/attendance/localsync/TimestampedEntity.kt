package co.sylenex.attendance.localsync

import java.util.Date

/**
 * Timestamped entity, provides timestamp field
 *
 * @param timestamp timestamp of the entity
 */
open class TimestampedEntity(
    var timestamp: Long = Date().time
)
