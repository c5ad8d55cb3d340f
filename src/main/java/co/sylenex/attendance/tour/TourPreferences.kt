/*
 * Stores which tours have finished as booleans under "tour_" plus the key in the settings
 * preferences. On construction, it also moves flags from an older preferences file into that
 * scheme. The migration runs every time the class is built; entries it maps are removed from the
 * old file, so later runs only see old keys that matched no pattern. TourManager reads and writes
 * through markTourShown and isTourShown.
 */
package co.sylenex.attendance.tour

import android.content.Context
import android.content.SharedPreferences

/** Persistence for shown tours, including migration from legacy keys. */
class TourPreferences(
    private val appContext: Context,
    private val settingsPreferences: SharedPreferences
) {
    init {
        migrateLegacyTours()
    }

    /**
     * Migrate previously shown tours from older keys to the settings preferences.
     */
    private fun migrateLegacyTours() {
        val tutoSharedPreferences = appContext.getSharedPreferences("SHARED_TUTO", Context.MODE_PRIVATE)
        val tutoEditor = tutoSharedPreferences.edit()
        val settingsEditor = settingsPreferences.edit()
        // Only the presence of an old key counts; its stored value is ignored, and every mapped
        // key becomes a true flag.
        tutoSharedPreferences.all.forEach { (oldKey, _) ->
            // More specific keys are matched before the generic ones they contain
            val newKey = when {
                oldKey.contains("staff_dashboard") -> KEY_STAFF_DASHBOARD
                oldKey.contains("staff_schedule") -> KEY_STAFF_SCHEDULE
                oldKey.contains("staff_others") -> KEY_STAFF_OTHERS
                oldKey.contains("staff_multiple_shift") -> KEY_STAFF_MULTIPLE_SHIFT
                oldKey.contains("location_guidebook") -> KEY_ADMIN_LOCATION_GUIDEBOOK
                oldKey.contains("schedule_guidebook") -> KEY_ADMIN_SCHEDULE_GUIDEBOOK
                oldKey.contains("selfie_settings") -> KEY_ADMIN_SELFIE_SETTINGS
                oldKey.contains("flexible_schedule_1") -> KEY_ADMIN_FLEXIBLE_SCHEDULE_TYPE
                oldKey.contains("flexible_schedule_2") -> KEY_ADMIN_FLEXIBLE_SCHEDULE_CREATE
                oldKey.contains("flexible_schedule_3") -> KEY_ADMIN_FLEXIBLE_SCHEDULE_PLAN
                oldKey.contains("flexible_schedule_4") -> KEY_ADMIN_FLEXIBLE_SCHEDULE_ASSIGN
                // E.g. an old key containing "flexible_schedule_introduction" also contains
                // "schedule", so it must match here, before the generic "schedule" branch, to land
                // on KEY_ADMIN_FLEXIBLE_SCHEDULE_DASHBOARD.
                oldKey.contains("flexible_schedule_introduction") ->
                    KEY_ADMIN_FLEXIBLE_SCHEDULE_DASHBOARD
                oldKey.contains("dashboard") -> KEY_ADMIN_DASHBOARD
                oldKey.contains("directory") -> KEY_ADMIN_DIRECTORY
                oldKey.contains("schedule") -> KEY_ADMIN_SCHEDULE
                oldKey.contains("report") -> KEY_ADMIN_REPORT
                oldKey.contains("others") -> KEY_ADMIN_OTHERS
                else -> null
            }
            // Unmatched old keys stay in place, so they are scanned and skipped again on every
            // construction.
            if (newKey != null) {
                settingsEditor.putBoolean("tour_$newKey", true)
                tutoEditor.remove(oldKey)
            }
        }
        // The new flags are applied before the old keys are removed, and each editor is applied
        // once after the loop rather than per key.
        settingsEditor.apply()
        tutoEditor.apply()
    }

    /** Increment tour shown count. */
    fun incrementTourCount(key: String): Int {
        // A missing key reads as 0; e.g. a stored 2 is written back as 3, and 3 is returned.
        val current = settingsPreferences.getInt("tour_$key", 0)
        settingsPreferences.edit().putInt("tour_$key", current + 1).apply()
        return current + 1
    }

    /** Mark a tour as shown. */
    fun markTourShown(key: String) {
        // apply writes to disk asynchronously, but the in-memory preferences see the flag at once,
        // so an immediate isTourShown returns true.
        settingsPreferences.edit().putBoolean("tour_$key", true).apply()
    }

    /** Returns true if the tour is marked as shown. */
    fun isTourShown(key: String): Boolean {
        // Missing keys read as false, so a tour that was never marked, or that exists only under
        // an old key matching no pattern, counts as not shown.
        return settingsPreferences.getBoolean("tour_$key", false)
    }

    /**
     * Values are the suffixes after "tour_"; e.g. KEY_STAFF_DASHBOARD is stored as
     * "tour_staff_dashboard".
     */
    companion object {
        const val KEY_ADMIN_DASHBOARD = "admin_dashboard"
        const val KEY_ADMIN_DIRECTORY = "admin_directory"
        const val KEY_ADMIN_SCHEDULE = "admin_schedule"
        const val KEY_ADMIN_REPORT = "admin_report"
        const val KEY_ADMIN_OTHERS = "admin_others"
        const val KEY_ADMIN_LOCATION_GUIDEBOOK = "admin_location_guidebook"
        const val KEY_ADMIN_SCHEDULE_GUIDEBOOK = "admin_schedule_guidebook"
        const val KEY_ADMIN_SELFIE_SETTINGS = "admin_selfie_settings"
        const val KEY_ADMIN_FLEXIBLE_SCHEDULE_TYPE = "admin_flexible_schedule_type"
        const val KEY_ADMIN_FLEXIBLE_SCHEDULE_CREATE = "admin_flexible_schedule_create"
        const val KEY_ADMIN_FLEXIBLE_SCHEDULE_PLAN = "admin_flexible_schedule_plan"
        const val KEY_ADMIN_FLEXIBLE_SCHEDULE_ASSIGN = "admin_flexible_schedule_assign"
        const val KEY_ADMIN_FLEXIBLE_SCHEDULE_DASHBOARD = "admin_flexible_schedule_dashboard"
        const val KEY_STAFF_DASHBOARD = "staff_dashboard"
        const val KEY_STAFF_SCHEDULE = "staff_schedule"
        const val KEY_STAFF_OTHERS = "staff_others"
        const val KEY_STAFF_MULTIPLE_SHIFT = "staff_multiple_shift"
        const val KEY_STAFF_ATTENDANCE_REQUEST_DASHBOARD = "staff_attendance_request_dashboard"
    }
}
