/*
 * Builds styled text for the OTP screen by formatting a string resource and then bolding one
 * substring, which is located by searching the formatted result.
 */
package co.sylenex.attendance.common

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import co.sylenex.attendance.R

object OtpTextFormatter {

    /**
     * The SMS label is both the format argument and the search text, so the bold span covers its
     * first occurrence in the formatted description.
     */
    fun buildOtpMessage(context: Context, otpType: String): Spannable {
        val textMessage = context.getString(R.string.label_sms_messaging)
        val descriptionTextOtp = context.getString(
            R.string.formatter_login_otp_description,
            textMessage
        )
        val spannable = SpannableStringBuilder(descriptionTextOtp)
        val start = spannable.indexOf(textMessage)
        val end = start + textMessage.length

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    fun buildResendCodeMessage(context: Context, remainingSeconds: Long): Spannable {
        val text = context.getString(R.string.formatter_resend_verification_code, remainingSeconds)
        val spannable = SpannableStringBuilder(text)
        // The first match of these digits in the formatted text is bolded, for example "45" when
        // 45 seconds remain.
        val second = "$remainingSeconds"
        val start = spannable.indexOf(second)
        val end = start + second.length

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }
}
