package co.sylenex.attendance.base.presentation

/**
 * Use this to create View without [ProcessView]
 */
enum class EmptyEnum
