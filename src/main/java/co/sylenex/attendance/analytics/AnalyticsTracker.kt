package co.sylenex.attendance.analytics

/**
 * Callers pass a fixed AnalyticsEvent instead of a raw string, so event names stay consistent.
 */
interface AnalyticsTracker {
    /**
     * Helps to track the event by using pre-defined arguments.
     *
     * @param event the pre-defined [AnalyticsEvent] type of the event
     * @param params the Map<String, String> of the event params
     */
    fun logEvent(event: AnalyticsEvent, params: Map<String, String>? = null)

    /**
     * Helps to set user's role
     *
     * @param isAdmin whether the user's role is admin rather than staff
     */
    fun setUserRole(isAdmin: Boolean)
}
