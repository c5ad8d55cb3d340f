/*
 * Holds three integer references for one walkthrough page, and compares pages by those three
 * numbers.
 */
package co.sylenex.attendance.data.dto

class Walkthrough(
    val imageResource: Int,
    val title: Int,
    val description: Int,
) {
    override fun equals(other: Any?): Boolean = this === other || (
            other is Walkthrough && imageResource == other.imageResource
                && title == other.title
                && description == other.description)

    /**
     * The integers feed the hash directly, so image 1, title 2 and description 3 give
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = imageResource
        result = 31 * result + title
        result = 31 * result + description
        return result
    }

    override fun toString(): String {
        return "Walkthrough(imageResource=$imageResource, title=$title, description=$description)"
    }
}
