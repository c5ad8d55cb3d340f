/*
 * The two selfie setting actions: loading staff and saving selfie settings.
 */
package co.sylenex.attendance.presentation.selfiesetting

enum class SelfieSettingAction {
    GET_STAFF,
    SET_SELFIE
}
