/*
 * Lists each analytics event the app reports, pairing a constant with the exact string sent to the
 * analytics backend and a flag saying whether that string gets a role prefix.
 * FirebaseAnalyticsTracker reads both fields: flagged events are logged as "admin_" or "staff_"
 * followed by eventName, and all others are logged with eventName unchanged.
 */
package co.sylenex.attendance.analytics

/**
 * eventName is the literal name that gets logged, so changing it changes the reported event;
 * rolePrefixed defaults to false, so only entries that pass true are prefixed.
 */
enum class AnalyticsEvent(
    val eventName: String,
    val rolePrefixed: Boolean = false,
) {
    // Onboarding
    ONBOARDING_LOCATION("onboarding_location"),
    ONBOARDING_SCHEDULE("onboarding_schedule"),
    ONBOARDING_INVITE("onboarding_invite"),

    // Location
    CREATE_NEW_LOCATION("new_location"),

    // Schedule
    CREATE_NEW_SCHEDULE("new_schedule"),

    // Reports
    REQUEST_REPORT_SUMMARY("report_summary"),
    REQUEST_REPORT_DETAIL("report_detail"),

    // Attendance
    CLOCK_IN("clock_in", rolePrefixed = true),
    CLOCK_IN_SUCCESS("clock_in_success", rolePrefixed = true),
    CLOCK_IN_FAILED("clock_in_failed", rolePrefixed = true),
    CLOCK_OUT("clock_out", rolePrefixed = true),
    CLOCK_OUT_SUCCESS("clock_out_success", rolePrefixed = true),
    CLOCK_OUT_FAILED("clock_out_failed", rolePrefixed = true),

    // Switch Roles
    SWITCH_ADMIN("switch_admin"),
    SWITCH_STAFF("switch_staff"),

    // Auth
    SIGN_UP("sign_up"),

    // Invite
    INVITE_STAFF("invite_staff"),

    // Profile
    VIEW_PROFILE_SELF("view_profile_admin"),
    VIEW_PROFILE_STAFF("view_profile_staff"),

    // Assign
    ADD_ASSIGN_LOCATION("add_assign_location"),
    ADD_ASSIGN_SCHEDULE("add_assign_schedule"),

    // Flexible Schedule
    CLICK_ASSIGN_STAFF_TO_FLEXIBLE_SCHEDULE("flexible_assign_karyawan_click", rolePrefixed = true),
    /**
     * With a prefix this 33-character name becomes 39 characters, just under the 40-character cap
     * Firebase Analytics puts on event names, so a longer base name here would exceed it.
     */
    CLICK_ARRANGE_FLEXIBLE_SCHEDULE("flexible_perencanaan_jadwal_click", rolePrefixed = true),
    SELECT_FLEXIBLE_SCHEDULE("jadwal_flexible_select", rolePrefixed = true),

    // Staff
    STAFF_VIEW_PROFILE("staff_profile"),
    STAFF_SCHEDULE("staff_jadwal"),

    // NPS
    NPS("nps_shown"),
    NPS_ACTION("nps_action"),

    // Authentication
    LOGIN("login"),
    LOGIN_OTP("login_otp"),
    LOGIN_RESEND_OTP("login_resend_otp"),
    LOGIN_OTP_SUCCESS("login_otp_success"),
    LOGIN_OTP_FAILED("login_otp_failed"),
    LOGIN_CREATE_PIN("login_create_pin"),
    LOGIN_VERIFY_PIN_SUCCESS("login_verify_pin_success"),
    LOGIN_VERIFY_PIN_FAILED("login_verify_pin_failed"),
    LOGIN_FORGOT_PIN("login_forgot_pin"),
    FORGOT_VERIFY_OTP("forgot_verify_otp"),
    FORGOT_VERIFY_OTP_SUCCESS("forgot_verify_otp_success"),
    FORGOT_VERIFY_OTP_FAILED("forgot_verify_otp_failed"),
    /**
     * Unlike the LOGIN_ and FORGOT_ entries above, the reset-pin events are prefixed, so their
     * logged names depend on the session's role.
     */
    RESET_PIN("reset_pin", rolePrefixed = true),
    RESET_PIN_SUCCESS("reset_pin_success", rolePrefixed = true),
    RESET_PIN_FAILED("reset_pin_failed", rolePrefixed = true),

    // Others ("Lainnya")
    OTHERS_CREATE_PIN("lainnya_create_pin", rolePrefixed = true),
    OTHERS_VERIFY_PIN_SUCCESS("lainnya_verify_pin_success", rolePrefixed = true),
    OTHERS_VERIFY_PIN_FAILED("lainnya_verify_pin_failed", rolePrefixed = true),
    OTHERS_UPDATE_PIN("lainnya_update_pin", rolePrefixed = true),
    OTHERS_UPDATE_PIN_SUCCESS("lainnya_update_pin_success", rolePrefixed = true),
    OTHERS_UPDATE_PIN_FAILED("lainnya_update_pin_failed", rolePrefixed = true),

    // Logout
    LOGOUT_CREATE_PIN("logout_create_pin", rolePrefixed = true),
    LOGOUT_VERIFY_PIN_SUCCESS("logout_verify_pin_success", rolePrefixed = true),
    LOGOUT_VERIFY_PIN_FAILED("logout_verify_pin_failed", rolePrefixed = true),
    LOGOUT("logout", rolePrefixed = true),
}
