/*
 * Pairs each supported share target with its Android application package name.
 */
package co.sylenex.attendance.common

enum class ShareApp(val packageName: String) {
    WHATSAPP("com.whatsapp"),
}
