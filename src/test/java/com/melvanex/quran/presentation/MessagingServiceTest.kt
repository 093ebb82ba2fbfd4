/*
 * Delivers messages and a new token to MessagingService by starting it with the messaging event
 * intent. It then checks the notifications and channels posted, and the server calls a token
 * makes. ApiStandIn answers fixed replies in the token test. It is stopped after each test and the
 * ServerSetting property cleared.
 */
package com.melvanex.quran.presentation

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.network.ApiStandIn
import app.network.ServerSetting
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Null unless a test starts a server; close stops it only then.
     */
    private var server: ApiStandIn? = null

    @After
    fun close() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    // The service, which the object graph injects, started with Play services' intent.
    private fun deliver(extras: Map<String, String>) {
        val intent = Intent(context, MessagingService::class.java).setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // Each delivery builds a new service, creates it and runs one start command with the
        // intent.
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aPrayerOrVerseMessagePostsItsNotification() {
        deliver(mapOf("type" to "prayer", "title" to "Dhuhr", "body" to "It is time for Dhuhr"))
        // The verse message takes its title from "gcm.notification.title" and has no body, so its
        // content text is null.
        deliver(mapOf("type" to "verse", "gcm.notification.title" to "Verse of the day", "chapter_id" to "112"))
        val posted = shadowOf(notifications).allNotifications.map { shadowOf(it) }
        assertEquals(
            setOf("Dhuhr: It is time for Dhuhr", "Verse of the day: null"),
            posted.map { "${it.contentTitle}: ${it.contentText}" }.toSet()
        )
        // Channel ids are sorted, so the order of posting doesn't matter.
        assertEquals(
            listOf(MessagingService.CHANNEL_PRAYER, MessagingService.CHANNEL_VERSE),
            shadowOf(notifications).notificationChannels.map { (it as android.app.NotificationChannel).id }.sorted()
        )

        // A type other than prayer or verse posts nothing, so the count stays at two.
        deliver(mapOf("type" to "promotion", "title" to "Other"))
        assertEquals(2, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun aNewTokenIsSentToTheServerWithTheSettings() {
        // Replies for both endpoints that a new token reaches.
        server = ApiStandIn(mapOf("api/v1/users/fcm" to """{"success": true}""", "api/v1/users/settings" to """{"success": true}"""))
        deliver(mapOf("token" to "token-1"))
        // The send runs off the test thread, so the test polls the service's log line for up to
        // 1000 tries of 10 ms.
        val sent = { ShadowLog.getLogsForTag("MessagingService").any { it.msg == "Notification token sent: token-1" } }
        var waited = 0
        while (!sent() && waited++ < 1000) Thread.sleep(10)
        assertTrue(sent())
        // Both requests were answered by the server.
        assertTrue(ShadowLog.getLogsForTag("Repository").toString(), ShadowLog.getLogsForTag("Repository").isEmpty())
    }
}
