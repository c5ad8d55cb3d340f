/*
 * Receives Firebase Cloud Messaging events: each incoming message becomes a system notification,
 * and each new token is marked stale in SessionStore and sent to FcmTokenApi if a user is logged
 * in. showNotification builds the notification inside an RxJava Single, which succeeds either at
 * once or, when the message carries an image URL, from the Glide callbacks in
 * NotificationIconTarget, and then posts it through NotificationManager. Tap behaviour comes from
 * FcmData, which either supplies an action intent or falls back to opening SplashActivity with the
 * message data as extras. The injected fields are usable only after onCreate has run
 * AndroidInjection.
 */
package co.sylenex.attendance.util.fcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import co.sylenex.attendance.R
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.FcmTokenApi
import co.sylenex.attendance.presentation.splash.SplashActivity
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.util.glide.GlideWith

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.android.AndroidInjection

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class AttendanceFirebaseMessagingService : FirebaseMessagingService() {

  @Inject
  lateinit var sessionPreference: SessionStore
  @Inject
  lateinit var fcmTokenApi: FcmTokenApi
  @Inject
  lateinit var schedulerTransformers: SchedulerTransformers

  override fun onCreate() {
    super.onCreate()

    // Fills the @Inject fields, which onNewToken and registerToken read.
    AndroidInjection.inject(this)
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * The notification part is null for data-only messages, and showNotification then uses the
   * default channel with a null title and body.
   */
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val notification = remoteMessage.notification
    val data = remoteMessage.data

    showNotification(notification, data)
  }

  /**
   * Applies data from remote notification to create a displayed [Notification].
   */
  @SuppressLint("CheckResult")
  private fun showNotification(remoteNotification: RemoteMessage.Notification?, data: Map<String, String>) {
    val channelId = remoteNotification?.channelId ?: getString(R.string.notification_channel_id_default)
    // The channel id sets both the builder's channel and the notification id, which is also the
    // PendingIntent request code.
    val notificationId = channelIdOf(channelId)
    // The Single lets the notification be finished later: it succeeds right away when there is no
    // image URL, otherwise from a Glide callback.
    Single.create(object : SingleOnSubscribe<Notification> {
      override fun subscribe(emitter: SingleEmitter<Notification>) {
        // Using the notification id as the request code keeps separate PendingIntents for
        // notifications with different ids.
        val contentIntent = contentIntentOf(data, notificationId)
        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this@AttendanceFirebaseMessagingService, channelId).apply {
          setSmallIcon(R.drawable.ic_notification)
          setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
          setColor(ContextCompat.getColor(this@AttendanceFirebaseMessagingService, R.color.colorPrimary))
          setContentTitle(remoteNotification?.title)
          setContentText(remoteNotification?.body)
          setAutoCancel(true)
          setSound(soundUri)
          setContentIntent(contentIntent)
        }
        // custom image notification
        remoteNotification?.imageUrl?.let { imgUrl ->
          GlideWith.with(this@AttendanceFirebaseMessagingService).asBitmap().load(imgUrl).into(NotificationIconTarget(notificationBuilder, emitter))
        } ?: emitter.onSuccess(notificationBuilder.build())
      }
    }).subscribe(object : Consumer<Notification> {
      // Posting with id 10 or 11 replaces the notification already shown under that id, while
      // random ids add a new one.
      override fun accept(notification: Notification) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
      }
    })
  }

  /**
   * Maps the two known channel id strings to fixed ids 10 and 11, and gives any other channel a
   * random id from 0 up to Integer.MAX_VALUE. For example, Math.random() returning 0.5 gives 0.5 ×
   * 2147483647 = 1073741823.5, which truncates to 1073741823.
   */
  private fun channelIdOf(channelId: String): Int {
    return when(channelId) {
      getString(R.string.notification_channel_id_covid19) -> 10
      getString(R.string.notification_channel_id_update_notice) -> 11
      else -> (Math.random() * Integer.MAX_VALUE).toInt()
    }
  }

  /**
   * Tapping opens the intent from FcmData when there is one, otherwise SplashActivity with the
   * message data as extras. FLAG_ONE_SHOT lets the PendingIntent fire once, and
   * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
   * code.
   */
  private fun contentIntentOf(data: Map<String, String>, notificationId: Int): PendingIntent {
    val fcmData = FcmData(data)

    val intent = fcmData.buildIntent() ?: Intent(this, SplashActivity::class.java).apply {
      putExtras(fcmData.toBundle())
    }

    return PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Timber.d("onNewToken")
    // A new token leaves the registered one stale.
    sessionPreference.hasStaleFcmToken = true

    // When no user is logged in, nothing is sent and the stale flag stays true.
    registerToken(token)
  }

  @SuppressLint("CheckResult")
  private fun registerToken(token: String) {
    if (sessionPreference.isLoggedIn) {
      if (sessionPreference.hasStaleFcmToken) {
        // Only TokenRegisteredAction clears the flag, after the call completes, so a call that
        // does not complete leaves it true.
        fcmTokenApi.registerFcmToken(token)
            .doOnSubscribe(ShowLoadingConsumer(sessionPreference))
            .compose(schedulerTransformers.completableTransformer())
            .subscribe(TokenRegisteredAction(sessionPreference))
      }
    }
  }

  /**
   * Runs when the registration call is subscribed and sets the stale flag to true.
   */
  private class ShowLoadingConsumer(private val sessionStore: SessionStore) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
      sessionStore.hasStaleFcmToken = true
    }
  }

  /**
   * Runs when registration completes and clears the stale flag.
   */
  private class TokenRegisteredAction(private val sessionStore: SessionStore) : Action {
    override fun run() {
      Timber.d("token registered")
      sessionStore.hasStaleFcmToken = false
    }

  }

  /**
   * Glide target that finishes the pending Single, with the image added on success or as the plain
   * notification on failure.
   */
  private class NotificationIconTarget(private val builder: NotificationCompat.Builder,
                                       private val emitter: SingleEmitter<Notification>) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
      super.onLoadFailed(errorDrawable)
      // image could not be loaded: show the notification without it
      emitter.onSuccess(builder.build())
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      builder.setLargeIcon(resource)

      val style = NotificationCompat.BigPictureStyle()
      style.bigPicture(resource)
      // A null big large icon hides the large icon while the notification is expanded, so the
      // image is not shown twice.
      style.bigLargeIcon(null)

      builder.setStyle(style)
      emitter.onSuccess(builder.build())
    }
  }
}
