package co.sylenex.attendance.common

/**
 * The shift checks are WorkHourValidator's.
 */
typealias ShiftUtils = WorkHourValidator
