/*
 * Carries a REST failure as an IOException holding a numeric status code and an optional list of
 * JSON:API errors, of which only the first message is exposed. The companion factories each build
 * one error item with a fixed code: 100 for the connection message, 101 for the token message, and
 * 99 for a caller-supplied message.
 */
package co.sylenex.attendance.util.rest

import moe.banana.jsonapi2.Error as ErrorItem
import java.io.IOException

class AttendanceRestException(
        private val statusCode: Int,
        private val errors: List<ErrorItem>?
) : IOException() {

    fun getStatusCode(): Int {
        return statusCode
    }

    fun getErrorMessage(): String? {
        // Returns null when the list is null or empty, or when its first item has no message. For
        // example, createWithMessage(null) yields null here.
        return errors?.getOrNull(0)?.message
    }

    companion object {

        fun createNoInternet(): AttendanceRestException {
            return AttendanceRestException(
                    100,
                    listOf(
                            ErrorItem().apply {
                                message = "Unable to connect to internet"
                            }
                    )
            )
        }

        fun createInvalidToken(): AttendanceRestException {
            return AttendanceRestException(
                    101,
                    listOf(
                            ErrorItem().apply {
                                message = "The access token is invalid"
                            }
                    )
            )
        }

        fun createWithMessage(message: String?) : AttendanceRestException {
            return AttendanceRestException(
                    99,
                    listOf(
                            ErrorItem().apply {
                                this.message = message
                            }
                    )
            )
        }
    }

}
