/*
 * Wraps the key-value data of a push message, taken either from the message's data map or from a
 * Bundle, and exposes the four known keys as nullable properties. toBundle copies every entry into
 * extras, and buildIntent turns the data into an action Intent when both a notification type and
 * an intent action are present.
 */
package co.sylenex.attendance.util.fcm

import android.content.Intent
import android.os.Bundle

data class FcmData(private val remoteData: Map<String, String>) {

  /**
   * Copies only the four known keys from the Bundle. A key whose value is null or not a String is
   * stored as an empty string, and a null Bundle gives an empty map.
   */
  constructor(bundle: Bundle?) : this(HashMap<String, String>().apply {
    if (bundle != null) {
      val keys = bundle.keySet()
      if (keys != null) {
        val keysToParse = ArrayList<String>()
        for (key in keys) {
          if (listOf("notification_type",
              "intent_action",
              "reference",
              "custom_title").contains(key)) {
            keysToParse.add(key)
          }
        }
        for (key in keysToParse) {
          val value = bundle.getString(key) ?: ""
          this[key] = value
        }
      }
    }
  })

  val notificationType: String?
    get() = remoteData["notification_type"]

  val intentAction: String?
    get() = remoteData["intent_action"]

  val reference: String?
    get() = remoteData["reference"]

  val customTitle: String?
    get() = remoteData["custom_title"]

  fun toBundle(): Bundle {
    val bundle = Bundle()
    for ((key, value) in remoteData.entries) {
      bundle.putString(key, value)
    }

    return bundle
  }

  fun hasNotificationType(): Boolean {
    return remoteData.containsKey("notification_type")
  }

  /**
   * Returns null unless notification_type and intent_action are both present. For example, data
   * with only notification_type gives null, and the service then opens SplashActivity instead.
   */
  fun buildIntent(): Intent? {
    var intent: Intent? = null
    if (hasNotificationType()) {
      val action = intentAction
      if (action != null) {
        intent = Intent(action).apply {
          putExtras(toBundle())
        }
      }
    }

    return intent
  }

  companion object
}
