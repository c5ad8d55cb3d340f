/*
 * Two verification methods; the constructor string is not kept as a property.
 */
package co.sylenex.attendance.data.dto

enum class VerificationMethod(value: String) {
    OTP("OTP"),
    PIN("PIN")
}
