/*
 * Renders the large prayer-times home-screen widget. Each update injects dependencies, schedules
 * the next refresh and then, inside runSafely, lets updateContent fill the RemoteViews.
 * updateContent writes the location name and the next prayer's label, time and countdown. Once a
 * previous main prayer is known, it also writes the per-prayer rows through updatePrayerRows and
 * sets a progress bar. Each early return leaves the later views unwritten.
 */
package com.melvanex.quran.presentation.widgets

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RemoteViews
import com.melvanex.quran.R
import app.events.LoadCommand
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import prayer.model.AlarmRecord
import app.prayer.PrayerUtils
import receiver.runSafely
import receiver.updateWidget
import dagger.android.AndroidInjection
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import scheduler.scheduleRefresh
import app.prayer.times.PrayerInfo
import app.prayer.times.PrayerTimesLoader
import app.prayer.times.ShouldPromptUseCase
import app.widget.BigWidgetPrayerViews
import app.widget.PrayerWidgetProvider
import app.widget.WidgetType

class QuranBigWidget : PrayerWidgetProvider() {
    /**
     * These lateinit fields are filled by AndroidInjection.inject at the start of updateWidget,
     * and reading them before that throws.
     */
    @Inject
    lateinit var getWidgetPrayersUseCase: PrayerTimesLoader
    @Inject
    lateinit var prayerTimesRepository: PrayerTimesRepository
    @Inject
    lateinit var prayerUseCase: ShouldPromptUseCase

    @Inject
    lateinit var locationRepository: LocationRepository
    override val widgetType: WidgetType
        get() = WidgetType.BIG

    override fun updateWidget(context: Context, widgetType: WidgetType, id: Int) {
        // Injection has to come first because updateContent reads the lateinit loader and
        // repositories.
        AndroidInjection.inject(this, context)
        scheduleRefresh(context)
        runSafely {
            context.updateWidget<QuranBigWidget>(id) { views ->
                updateContent(context, views)
            }
        }
    }

    suspend fun updateContent(context: Context, views: RemoteViews) {
        views.setViewVisibility(R.id.layoutContent, View.VISIBLE)
        views.setViewVisibility(R.id.emptyView, View.GONE)

        // Only the first emitted settings value is used, cut before its first comma: "Cairo,
        // Egypt" shows "Cairo", and a value with no comma is shown whole.
        val location = locationRepository.observeSettings().first().substringBefore(",")
        views.setTextViewText(R.id.tvName, location)

        var prayers = getWidgetPrayersUseCase.handle(LoadCommand.INSTANCE)

        val next = prayers.nextPrayer
        // With no upcoming prayer, only the visibility switch and the location name get applied.
        if (next == null) {
            return
        }

        views.setTextViewText(R.id.tvSelectedPrayerName, context.getString(R.string.next_prayer_time))
        views.setTextViewText(R.id.tvSelectedPrayer, context.getString(R.string.next_prayer_message_text, context.getString(next.prayerIndex)))
        // A true result picks the 24-hour pattern, which ends in a space so the span below still
        // finds a start index.
        val isHour = prayerTimesRepository.getDorneLix()
        val time = next.alarmTime

        val now = PrayerUtils.formatDate(time, if (isHour) "HH:mm " else "hh:mm a")
        val spannable = SpannableString(now)
        // Text from the first space to the end is scaled to 30%. With "hh:mm a", "05:12 PM" keeps
        // "05:12" full size and shrinks " PM", while with "HH:mm " only the trailing space is
        // affected. defaultValue supplies 0 as the span flags.
        spannable.setSpan(RelativeSizeSpan(0.3f), spannable.indexOf(" "), spannable.length, defaultValue)
        views.setTextViewText(R.id.tvSelectedPrayerTime, spannable)

        // The remaining time is passed as whole seconds, together with the localized label.
        views.setTextViewText(R.id.tvExpireCountdown, PrayerUtils.formatDuration(prayers.untilNextPrayer.inWholeSeconds, context.getString(R.string.time_left)))

        val lastAlarm = prayers.previousMainPrayer
        // Without a previous main prayer there is no start for the interval, so the rows and the
        // progress bar stay unwritten.
        if (lastAlarm == null) {
            return
        }

        // The progress bar below works in milliseconds. With the previous prayer at 12:00 and the
        // next at 15:30, max is 12,600,000, and at 13:00 progress is 3,600,000, about 29%.
        views.updatePrayerRows(prayers.todayPrayers, lastAlarm, context)
        // progress through the interval between the previous and the next prayer
        views.setProgressBar(R.id.progressBar, (time - lastAlarm.alarmTime).toInt(), (System.currentTimeMillis() - lastAlarm.alarmTime).toInt(), false)
    }

    /**
     * prayers must hold no more than five entries, because each index picks the row-id set at the
     * same position in getPrayerRowIds. prayerIndex is used as a string resource id for the row
     * name. The marker view is visible only on the row whose prayerIndex equals lastAlarm's.
     */
    suspend fun RemoteViews.updatePrayerRows(prayers: ArrayList<PrayerInfo>, lastAlarm: AlarmRecord, context: Context) {
        prayers.forEachIndexed { index, it ->
            val viewIds = getPrayerRowIds()[index]
            setTextViewText(viewIds.nameView, context.getString(it.prayer.prayerIndex))

            // icon for the prayer's notification setting
            val notificationType = it.notificationType
            // The values -1, 4, 1 and 2 each select their own drawable, and any other value falls
            // back to sound_on.
            val soundImg = when (notificationType) {
                -1 -> {
                    R.drawable.silent
                }
                4 -> {
                    R.drawable.sound_only
                }
                1 -> {
                    R.drawable.battery_off
                }
                2 -> {
                    R.drawable.no_prayer
                }
                else -> {
                    R.drawable.sound_on
                }
            }

            // The icon goes into the end (right) compound-drawable slot of the name text, not into
            // a separate image view.
            setTextViewCompoundDrawables(viewIds.nameView, 0, 0, soundImg, 0)

            // The clock-format setting is read again for every row.
            val isHour = prayerTimesRepository.getDorneLix()
            setTextViewText(viewIds.timeView, PrayerUtils.formatDate(it.prayer.alarmTime, if (isHour) "HH:mm " else "hh:mm a"))
            setViewVisibility(viewIds.selectedPrayerView, if (it.prayer.prayerIndex == lastAlarm.prayerIndex) View.VISIBLE else View.GONE)
        }
    }
    companion object {
        /**
         * Passed as the flags argument of setSpan.
         */
        const val defaultValue = 0

        /**
         * Row order Fajr, Duhr, Asr, Maghrib, Ishaa must match the order of todayPrayers. A new
         * list is built on each call, including once per row in updatePrayerRows.
         */
        @JvmStatic
        fun getPrayerRowIds() = listOf(
                BigWidgetPrayerViews(R.id.tvFajr, R.id.tvFajrTime, R.id.ivFajrNotification),
                BigWidgetPrayerViews(R.id.tvDuhr, R.id.tvDuhrTime, R.id.ivDuhrNotification),
                BigWidgetPrayerViews(R.id.tvAsr, R.id.tvAsrTime, R.id.ivAsrNotification),
                BigWidgetPrayerViews(R.id.tvMaghrib, R.id.tvMaghribTime, R.id.ivMaghribNotification),
                BigWidgetPrayerViews(R.id.tvIshaa, R.id.tvIshaaTime, R.id.ivIshaaNotification)
        )
    }
}
