/*
 * Sends a phone number and message to WhatsApp, the SMS composer or the dialer. Numbers pass
 * through StringUtils.normalizePhoneNumber before the WhatsApp and SMS intents are built.
 * goToWhatsAppOrInstall checks for the installed package first and offers the store page when it
 * is absent. showInvitationDialog only reports the chosen ShareChannel through its callback, and
 * goToMessagingApp routes a channel to the matching sender.
 */
package co.sylenex.attendance.ext

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import co.sylenex.attendance.common.ShareApp
import co.sylenex.attendance.common.ShareChannel
import co.sylenex.attendance.common.StringUtils

/**
 * ACTION_SENDTO with an smsto: URI opens a compose screen with the text in the sms_body extra.
 */
fun Context.goToSMSApp(phoneNumber: String, message: String) {
    val normalized = StringUtils.normalizePhoneNumber(phoneNumber)
    val smsToUri = Uri.parse("smsto:$normalized")
    val smsIntent = Intent(Intent.ACTION_SENDTO, smsToUri)
    smsIntent.putExtra("sms_body", message)
    startActivity(smsIntent)
}

fun Context.goToWhatsApp(phoneNumber: String, message: String) {
    try {
        val number = StringUtils.normalizePhoneNumber(phoneNumber)
        // The message is URI-encoded so spaces or & cannot break the query. Any exception,
        // including no app for the link, shows the not-installed toast.
        val urlToSend = String.format(
            "https://api.whatsapp.com/send?phone=%s&text=%s",
            number,
            Uri.encode(message)
        )
        val whatsAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToSend))
        startActivity(whatsAppIntent)
    } catch (e: Exception) {
        showTopToast(R.string.message_error_whatsapp_not_installed)
    }
}

/**
 * A null or empty number goes to errorAction with a formatted error. Otherwise a tel: URI is
 * opened with ACTION_VIEW.
 */
fun Context.goToPhoneApp(phoneNumber: String?, errorAction: (String) -> Unit) {
    if (phoneNumber.isNullOrEmpty()) {
        errorAction.invoke(getString(R.string.error_invalid_phone_number, phoneNumber))
    } else {
        val phoneIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("tel: $phoneNumber")
        }
        startActivity(phoneIntent)
    }
}

/**
 * Three outcomes. An invalid number calls errorAction if one is given, and otherwise nothing
 * happens. If WhatsApp is installed, the chat opens. If not, a dialog offers installing it from
 * the store.
 */
fun Context.goToWhatsAppOrInstall(phoneNumber: String?, message: String = "", errorAction: ((String) -> Unit)? = null) {
    if (phoneNumber.isNullOrEmpty()) {
        errorAction?.invoke(getString(R.string.error_invalid_phone_number, phoneNumber))
    } else if (isWhatsAppAvailable()) {
        goToWhatsApp(phoneNumber, message)
    } else {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.error_whatsapp_not_installed))
        builder.setPositiveButton(R.string.action_install_whatsapp) { _, _ -> goToAppStore(ShareApp.WHATSAPP.packageName) }
        builder.setNegativeButton(R.string.action_cancel, WhatsAppDialogCancelListener.instance)
        val dialog = builder.create()
        dialog.show()
    }
}

/**
 * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
 */
fun Context.isWhatsAppAvailable() : Boolean {
    return try {
        packageManager.getPackageInfo(ShareApp.WHATSAPP.packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.goToMessagingApp(messagingMedia: ShareChannel, phoneNumber: String, message: String) {
    // Any channel other than WHATSAPP falls back to SMS.
    if (messagingMedia == ShareChannel.WHATSAPP) {
        goToWhatsApp(phoneNumber, message)
    } else {
        goToSMSApp(phoneNumber, message)
    }
}

fun Context.showInvitationDialog(action1: (ShareChannel) -> Unit) {
    // The labels must follow ShareChannel.values() order, because the tapped index is mapped
    // straight through it.
    val labels = ShareChannel.getLabels()
    val builder = AlertDialog.Builder(this)
    // Reported as the choice when Select is tapped without tapping an item.
    var messagingMedia = ShareChannel.WHATSAPP
    builder.setTitle(getString(R.string.label_select_messaging_app))
    builder.setSingleChoiceItems(labels, 0) { _, which ->
        messagingMedia = ShareChannel.values()[which]
    }
    builder.setNegativeButton(builder.context.getString(R.string.action_cancel), InvitationCancelListener.instance)
    builder.setPositiveButton(builder.context.getString(R.string.action_select)) { di, i ->
        action1.invoke(messagingMedia)
        di.dismiss()
    }
    val dialog = builder.create()
    dialog.overrideButtonColors(R.color.colorLink, negative = R.color.greyDefault)
    dialog.show()
}
