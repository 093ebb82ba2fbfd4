// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), which Maven Central
// doesn't serve and whose messages come from Google's servers through Play services, which can't be had here.
// The service takes what Play services would deliver as the intents of its action MESSAGING_EVENT: a message
// (its data in the extras, "gcm.notification.title" / "gcm.notification.body" its notification) or, with the
// extra "token", a new registration token.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // Callbacks run on the main thread here; Firebase calls them on a background thread.
        if (intent?.action == ACTION_MESSAGING_EVENT && extras != null) {
            val token = extras.getString(EXTRA_TOKEN)
            if (token != null) {
                onNewToken(token)
            } else {
                onMessageReceived(RemoteMessage(extras))
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val EXTRA_TOKEN = "token"
    }
}
