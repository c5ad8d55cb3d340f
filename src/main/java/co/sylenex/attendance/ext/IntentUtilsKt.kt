/*
 * Launch helpers for external screens: a store listing, location and date settings, and two fixed
 * guide pages opened in the in-app WebViewActivity with a localized title.
 */
package co.sylenex.attendance.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import co.sylenex.attendance.R
import co.sylenex.attendance.presentation.web.WebViewActivity

/**
 * Tries the store app's market: scheme first. If no activity handles it, falls back to the store
 * web page. Defaults to this app's own package.
 */
fun Context.goToAppStore(appPackageName: String = packageName) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    }
}

fun Context.goToLocationSettings() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

fun Context.goToTimeSettings() {
    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
}

fun Context.openGuidebookLocation() {
    openInternalWebPage("https://www.vendor.example/blog/attendance/cara-menambah-lokasi-kerja/", getString(R.string.label_guidebook_location))
}

fun Context.openGuidebookSchedule() {
    openInternalWebPage("https://www.vendor.example/blog/attendance/atur-roster-shift-karyawan/", getString(R.string.label_guidebook_schedule))
}

/**
 * A null or empty url does nothing. Otherwise the url and the possibly null title go out as the
 * web_url and title extras.
 */
fun Context.openInternalWebPage(url: String?, title: String?) {
    if (url != null && url != "") {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("web_url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }
}
