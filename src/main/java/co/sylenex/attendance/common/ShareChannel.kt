/*
 * Share channels with numeric codes and labels; fromCode returns null for unknown codes, and
 * getLabels keeps declaration order.
 */
package co.sylenex.attendance.common

enum class ShareChannel(val code: Int, val label: String) {
    WHATSAPP(0, "WhatsApp"),
    SMS(1, "SMS"),
    ;

    companion object {
        fun fromCode(code: Int): ShareChannel? = values().find { it.code == code }

        fun getLabels(): Array<String> = values().map { it.label }.toTypedArray()
    }
}
