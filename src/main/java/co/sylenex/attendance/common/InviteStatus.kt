/*
 * Invite states, each paired with its lowercase string value.
 */
package co.sylenex.attendance.common

enum class InviteStatus(val value: String) {
    ACCEPT("accept"),
    PENDING("pending");
}
