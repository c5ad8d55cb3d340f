/*
 * Distinguishes an empty search result from having no staff at all.
 */
package co.sylenex.attendance.common

enum class EmptyState {
    EMPTY_SEARCH_RESULT,
    NO_STAFF,
}
