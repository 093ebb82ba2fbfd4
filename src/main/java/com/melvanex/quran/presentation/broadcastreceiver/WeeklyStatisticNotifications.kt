package com.melvanex.quran.presentation.broadcastreceiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity

// The weekly statistic's notifications: a text that opens the app, with the screen's analytics flag
// (QuranFragment's weekly_statistic_summary_analytic, YourStatisticFragment's weekly_statistic_total_analytic).
internal object WeeklyStatisticNotifications {
    private const val CHANNEL_ID = "weekly_statistic"

    fun post(context: Context, id: Int, title: String, text: String, analyticFlag: String) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.weekly_statistic_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val open = PendingIntent.getActivity(
            context, id,
            // a new task: MainActivity routes it as it starts (app.reminders.WidgetIntentLambda)
            Intent(context, MainActivity::class.java).putExtra(analyticFlag, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_recent_history)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
