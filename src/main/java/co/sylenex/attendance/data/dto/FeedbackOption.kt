package co.sylenex.attendance.data.dto

data class FeedbackOption(
    val detail: String,
    val value: String? = null,
    val icon: Int,
    var checked: Boolean = false
) {
    /**
     * This empty companion lets extension members be declared on FeedbackOption itself.
     */
    companion object
}
