// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging): the data and the
// notification of a message that FirebaseMessagingService's stand-in takes from its intent's extras.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {

    val data: Map<String, String>
        get() = extras.keySet().filter { !it.startsWith(NOTIFICATION_PREFIX) }
            .mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()

    val notification: Notification?
        get() = extras.getString("${NOTIFICATION_PREFIX}title")?.let {
            Notification(it, extras.getString("${NOTIFICATION_PREFIX}body"))
        }

    class Notification(val title: String?, val body: String?)

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.notification."
    }
}
