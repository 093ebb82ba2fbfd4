/*
 * Builds a weekly summary notification. It reads the weekly goal and the week's totals from the
 * statistics repository on an IO coroutine, then posts a title and text formatted with each total
 * next to its goal. goAsync keeps the broadcast pending until the coroutine finishes.
 */
package com.melvanex.quran.presentation.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import app.events.LoadCommand
import app.repository.StatisticSyncRepository
import app.statistics.StatisticTotals
import app.statistics.sync.WeeklyTotalsLoader
import com.melvanex.quran.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Posts the week's activity against the weekly goal (minutes, verses, days); the notification opens the
// Quran tab. Its repository is set by the object graph
// (ComponentMembersInjector, case 12).
class WeeklyStatisticSummaryReceiver : BroadcastReceiver() {

    /**
     * lateinit, and read only after the injection in onReceive.
     */
    lateinit var statisticRepository: StatisticSyncRepository

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // Without goAsync, the receiver would be considered done when onReceive returns, while the
        // coroutine is still working.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The goal is read first and the totals second. An exception in either one skips
                // the post.
                val goal = statisticRepository.getStatisticCounts()
                // The result is cast to StatisticTotals, so any other result type throws
                // ClassCastException before anything is posted.
                val totals = WeeklyTotalsLoader(statisticRepository).handle(LoadCommand.INSTANCE) as StatisticTotals
                WeeklyStatisticNotifications.post(
                    context, NOTIFICATION_ID,
                    context.getString(R.string.weekly_statistic_summary_title),
                    context.getString(
                        R.string.weekly_statistic_summary_text,
                        totals.minutes, goal.minutes, totals.verses, goal.verses, totals.days, goal.days,
                    ),
                    "weekly_statistic_summary_analytic",
                )
            } finally {
                // finish is in finally, so the broadcast is released even when loading or posting
                // throws.
                pending.finish()
            }
        }
    }

    companion object {
        /**
         * A fixed id, passed to every post, so each summary uses the same notification id.
         */
        const val NOTIFICATION_ID = 3102
    }
}
