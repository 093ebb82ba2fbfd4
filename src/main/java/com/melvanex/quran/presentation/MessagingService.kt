/*
 * Handles push messages: token refreshes are passed to TokenUpdateLambda, and incoming messages
 * become notifications. A message is shown only when its data carries a known type and a title can
 * be found. Each type maps to its own channel, and the channel name's hash is used both as the
 * notification id and as the PendingIntent request code. Tapping the notification opens
 * MainActivity with every data entry copied into the intent extras.
 */
package com.melvanex.quran.presentation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import dagger.android.AndroidInjection
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.notification.token.UpdateNotificationTokenUseCase
import app.reminders.TokenUpdateLambda
import app.settings.flow.UpdateSettingsUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melvanex.quran.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The push messages' service: a new token goes to the notification server with the settings
 * (TokenUpdateLambda); a message of the prayer times or of the verse of the day is posted as its notification.
 */
class MessagingService : FirebaseMessagingService() {

    /**
     * lateinit: reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var updateNotificationTokenUseCase: UpdateNotificationTokenUseCase
    lateinit var updateRemoteSettingsUseCase: UpdateSettingsUseCase

    /**
     * With SupervisorJob, one failed launch does not cancel the others. Dispatchers.IO keeps the
     * token work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        // Injection runs before super.onCreate, so the fields are set before the service handles
        // any callback.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        scope.launch { TokenUpdateLambda(this@MessagingService, token)() }
    }

    /**
     * Only logs the token, or "null" when none is given.
     */
    fun onTokenUpdated(token: String?) {
        Log.d(TAG, "Notification token sent: $token")
    }

    /**
     * Any type other than prayer or verse, including a missing one, returns without posting
     * anything.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val channel = when (data[KEY_TYPE]) {
            TYPE_PRAYER -> CHANNEL_PRAYER
            TYPE_VERSE -> CHANNEL_VERSE
            else -> return
        }
        // The notification payload's title is preferred over the data title. With neither present,
        // the message is dropped. A missing body is allowed and leaves the text empty.
        val title = message.notification?.title ?: data[KEY_TITLE] ?: return
        val body = message.notification?.body ?: data[KEY_BODY]
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel with an id that already exists does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = if (channel == CHANNEL_PRAYER) R.string.push_prayer_channel_name else R.string.push_verse_channel_name
            manager.createNotificationChannel(NotificationChannel(channel, getString(name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Every data key is copied as a string extra, so MainActivity receives the same keys as
        // the message.
        val open = Intent(this, MainActivity::class.java).putExtras(android.os.Bundle().apply {
            data.forEach { (key, value) -> putString(key, value) }
        })
        val notification = NotificationCompat.Builder(this, channel)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, channel.hashCode(), open, PendingIntent.FLAG_IMMUTABLE))
            .build()
        // The id comes from the channel name, so a new prayer message replaces the previous prayer
        // notification. At most one notification per type is shown at a time.
        manager.notify(channel.hashCode(), notification)
    }

    companion object {
        private const val TAG = "MessagingService"
        /**
         * The data payload keys read by onMessageReceived.
         */
        const val KEY_TYPE = "type"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val TYPE_PRAYER = "prayer"
        const val TYPE_VERSE = "verse"
        const val CHANNEL_PRAYER = "push_prayer"
        const val CHANNEL_VERSE = "push_verse_of_the_day"
    }
}
