/*
 * Builds and posts prayer-time and reminder notifications through the system NotificationManager.
 * Each show method registers both channels first, so callers need no setup step. Each built
 * notification opens MainActivity when tapped. A prayer notification and its reminder get ids that
 * sit REMINDER_ID_OFFSET apart.
 */
package analytics

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity

/**
 * Posts the prayer notifications that the alarms of app.analytics.PrayerAlarmScheduler bring
 * (NotificationReceiver, PrayerReminderNotificationReceiver), each prayer under its own id, in the
 * channels of the prayer times (with sound) and of the silent reminders.
 */
class PrayerNotificationManager(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Creating a channel whose id already exists only updates its name, so this can run before
     * every notification. Prayers get high importance and reminders default importance.
     */
    fun createChannels() {
        manager.createNotificationChannel(
            NotificationChannel(PRAYER_CHANNEL_ID, context.getString(R.string.prayer_channel_name), NotificationManager.IMPORTANCE_HIGH)
        )
        manager.createNotificationChannel(
            NotificationChannel(REMINDER_CHANNEL_ID, context.getString(R.string.prayer_reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    // The prayer's time has come; its notification type 0 rings, the others are silent.
    fun showPrayerNotification(id: Int, prayerName: String, notificationType: Int, nextPrayerName: String?, nextPrayerTime: String?) {
        createChannels()
        val builder = NotificationCompat.Builder(context, PRAYER_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_prayer_notification)
            .setContentTitle(context.getString(R.string.prayer_notification_title, prayerName))
            .setAutoCancel(true)
            .setSilent(notificationType != 0)
            .setContentIntent(openApp())
        // The next-prayer line is added only when both the name and the time are given. Otherwise
        // the notification shows just its title.
        if (nextPrayerName != null && nextPrayerTime != null) {
            builder.setContentText(context.getString(R.string.prayer_notification_next, nextPrayerName, nextPrayerTime))
        }
        manager.notify(id, builder.build())
    }

    // A reminder ahead of the prayer's time.
    fun showReminderNotification(id: Int, prayerName: String, prayerTime: String) {
        createChannels()
        val notification = NotificationCompat.Builder(context, REMINDER_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_prayer_notification)
            .setContentTitle(context.getString(R.string.prayer_reminder_title, prayerName))
            .setContentText(context.getString(R.string.prayer_reminder_text, prayerName, prayerTime))
            .setAutoCancel(true)
            .setContentIntent(openApp())
            .build()
        // Reminders are shifted by the offset so they don't replace the prayer's own notification.
        // For example, prayer id 3 posts its reminder as 103. This holds only for ids below 100.
        manager.notify(REMINDER_ID_OFFSET + id, notification)
    }

    /**
     * Every notification uses request code 0 and the same intent, so the system hands back one
     * shared PendingIntent for all of them.
     */
    private fun openApp(): PendingIntent = PendingIntent.getActivity(
        context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
    )

    companion object {
        const val PRAYER_CHANNEL_ID = "prayer_times"
        const val REMINDER_CHANNEL_ID = "prayer_reminders"
        const val REMINDER_ID_OFFSET = 100
    }
}
