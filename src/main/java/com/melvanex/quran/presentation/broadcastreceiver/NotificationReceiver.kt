/*
 * Posts a prayer notification when its broadcast arrives. It reads the prayer name, the
 * notification type and the next prayer's name and time from the intent extras.
 */
package com.melvanex.quran.presentation.broadcastreceiver

import analytics.PrayerNotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import javax.inject.Inject

// The alarm of a prayer's time (app.analytics.PrayerAlarmScheduler): posts the prayer's notification
// with the next prayer and its time.
class NotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var prayerNotificationManager: PrayerNotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        // Sets prayerNotificationManager before it is used.
        AndroidInjection.inject(this, context)
        // Without a prayer name, nothing is posted.
        val prayerName = intent.getStringExtra("ARG_PRAYER_NAME") ?: return
        // The id is the name's hash, so a repeat for the same prayer replaces its earlier
        // notification. A missing type defaults to 0, and the next prayer's name and time may be
        // null.
        prayerNotificationManager.showPrayerNotification(
            prayerName.hashCode(),
            prayerName,
            intent.getIntExtra("ARG_PRAYER_NOTIFICATION_TYPE", 0),
            intent.getStringExtra("ARG_NEXT_PRAYER_NAME"),
            intent.getStringExtra("ARG_NEXT_PRAYER_TIME")
        )
    }
}
