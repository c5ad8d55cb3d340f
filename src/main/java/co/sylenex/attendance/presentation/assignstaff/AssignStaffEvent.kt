/*
 * Event types for the assign-staff process presenter and view.
 */
package co.sylenex.attendance.presentation.assignstaff

enum class AssignStaffEvent {
    PROCESS_ASSIGN_STAFF
}
