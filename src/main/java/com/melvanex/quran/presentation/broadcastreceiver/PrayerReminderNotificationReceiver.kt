/*
 * Posts a reminder for an upcoming prayer. It formats the prayer's epoch-millisecond time as hours
 * and minutes in the device's clock style.
 */
package com.melvanex.quran.presentation.broadcastreceiver

import analytics.PrayerNotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import app.prayer.PrayerUtils
import dagger.android.AndroidInjection

// The reminder alarm ahead of a prayer (app.analytics.PrayerAlarmScheduler, the prayer's time adjustment):
// posts the reminder with the prayer's time.
class PrayerReminderNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        val prayerName = intent.getStringExtra("ARG_REMINDER_PRAYER_NAME") ?: return
        // A missing time defaults to 0L, which is the epoch instant.
        val prayerTime = intent.getLongExtra("ARG_REMINDER_PRAYER_TIME", 0L)
        // The clock style follows the device setting. For example, a 24-hour device shows 18:05,
        // while others show 06:05 PM.
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        // The manager is built from the context here rather than taken from injection. The id is
        // the prayer name's hash.
        PrayerNotificationManager(context).showReminderNotification(
            prayerName.hashCode(), prayerName, PrayerUtils.formatDate(prayerTime, pattern)
        )
    }
}
