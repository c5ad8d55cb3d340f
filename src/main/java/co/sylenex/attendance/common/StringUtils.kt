/*
 * Normalizes and validates names and phone numbers with regular expressions. toInitials strips
 * everything except letters, spaces and hyphens, then takes the first letter of the first word and
 * of the last word. The phone helpers reduce a number to digits and rewrite a leading 0 or 62 as
 * +62.
 */
package co.sylenex.attendance.common

import java.util.Locale

object StringUtils {
    fun toInitials(text: String): String {
        // Captures the first character of the text and the first character of the last word; the
        // greedy .* makes the second group land on the last word. For example, "alpha beta gamma"
        // becomes "AG".
        val chunk = "^\\s*([a-zA-Z0-9]).*\\s+([a-zA-Z0-9])\\S*$".toRegex()
        return "[^a-zA-Z -]"
            .toRegex()
            .replace(text, "")
            .trim()
            .let { name ->
                if (name.isNullOrBlank()) {
                    ""
                } else {
                    // A single word gives only its first letter, so "alpha" becomes "A".
                    if (name.contains(" ")) {
                        chunk.replace(name, "$1$2").uppercase(Locale.getDefault())
                    } else {
                        name.first().toString().uppercase(Locale.getDefault())
                    }
                }
            }
    }

    fun normalizePhoneNumber(phoneNumber: String): String {
        return when {
            // Rewrites only the first occurrence: 0812 and 62812 both become +62812.
            phoneNumber.startsWith("0") -> phoneNumber.replaceFirst("0", "+62")
            phoneNumber.startsWith("62") -> phoneNumber.replaceFirst("62", "+62")
            else -> phoneNumber
        }
    }

    fun cleanPhoneNumber(phoneNumber: String): String {
        // Stripping non-digits also removes a leading plus, so "+62 812" ends up as "+62812".
        return "[^0-9]".toRegex().replace(phoneNumber, "")
            .let { number ->
                normalizePhoneNumber(number)
            }
    }

    /**
     * Validate names
     */
    fun isValidName(name: String): Boolean {
        // Accepts 3 to 50 characters made of letters, digits and single spaces, starting and
        // ending with a letter or digit; two spaces in a row are rejected.
        val regex = Regex("^(?=.{3,50}$)(?!.* {2,})[a-zA-Z0-9][a-zA-Z0-9 ]*[a-zA-Z0-9]$")

        return regex.matches(name)
    }

    /**
     * Validate names made of letters and spaces only
     */
    fun isValidAlphaName(name: String): Boolean {
        val regex = Regex("^(?=.{3,50}$)(?!.* {2,})[a-zA-Z][a-zA-Z ]*[a-zA-Z]$")

        return regex.matches(name)
    }
}
