/*
 * Pairs an owner name with an organization name, both nullable.
 */
package co.sylenex.attendance.data.dto

data class OrganizationInfo (
    val ownerName: String?,
    val organizationName: String?
)
