/*
 * Renders the medium-smaller prayer widget, a reduced variant that shows a header label and
 * today's prayer rows without location, next-prayer time, countdown or progress. updateWidget
 * injects dependencies, schedules the next refresh and then, inside runSafely, lets updateContent
 * fill the RemoteViews. updateContent loads the prayers and passes today's list to
 * updatePrayerRows, which sets each row's name, notification icon, time and marker. The class is
 * open, but widgetType and updateWidget are final, so subclasses keep this type and this update
 * flow.
 */
package com.melvanex.quran.presentation.widgets

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.melvanex.quran.R
import app.events.LoadCommand
import javax.inject.Inject
import prayer.model.AlarmRecord
import app.prayer.PrayerUtils
import receiver.runSafely
import receiver.updateWidget
import dagger.android.AndroidInjection
import app.repository.PrayerTimesRepository
import scheduler.scheduleRefresh
import app.prayer.times.PrayerInfo
import app.prayer.times.PrayerTimesLoader
import app.prayer.times.ShouldPromptUseCase
import app.widget.PrayerViews
import app.widget.PrayerWidgetProvider
import app.widget.WidgetType

open class QuranMediumSmallerWidget : PrayerWidgetProvider() {
    /**
     * These lateinit fields are filled by AndroidInjection.inject in updateWidget, and reading
     * them earlier throws.
     */
    @Inject
    lateinit var getWidgetPrayersUseCase: PrayerTimesLoader
    @Inject
    lateinit var prayerTimesRepository: PrayerTimesRepository
    @Inject
    lateinit var prayerUseCase: ShouldPromptUseCase

    final override val widgetType: WidgetType
        get() = WidgetType.MEDIUM_SMALLER

    final override fun updateWidget(context: Context, widgetType: WidgetType, id: Int) {
        // Injection runs before updateContent because that method reads the injected loader and
        // repository.
        AndroidInjection.inject(this, context)
        scheduleRefresh(context)
        runSafely {
            context.updateWidget<QuranMediumSmallerWidget>(id) { views ->
                updateContent(views, context)
            }
        }
    }

    suspend fun updateContent(views: RemoteViews, context: Context) {
        views.setViewVisibility(R.id.layoutContent, View.VISIBLE)
        views.setViewVisibility(R.id.emptyView, View.GONE)
        // The header label is written before loading, so it stays in place even when the method
        // returns early.
        views.setTextViewText(R.id.tvSelectedPrayerName, context.getString(R.string.next_prayer_time))

        var prayers = getWidgetPrayersUseCase.handle(LoadCommand.INSTANCE)
        val lastAlarm = prayers.previousMainPrayer
        // Without a previous main prayer, none of the rows are written.
        if (lastAlarm == null) {
            return
        }

        views.updatePrayerRows(prayers.todayPrayers, lastAlarm, context)
    }

    /**
     * prayers must hold at most five entries, since each index selects the same position in
     * getPrayerRowIds. The marker view is visible only where a row's prayerIndex equals
     * lastAlarm's.
     */
    suspend fun RemoteViews.updatePrayerRows(prayers: ArrayList<PrayerInfo>, lastAlarm: AlarmRecord, context: Context) {
        prayers.forEachIndexed { index, it ->
            val viewIds = getPrayerRowIds()[index]
            setTextViewText(viewIds.nameView, context.getString(it.prayer.prayerIndex))

            // icon for the prayer's notification setting
            val notificationType = it.notificationType
            // The values -1, 4, 1 and 2 map to their own drawables, and every other value shows
            // sound_on.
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
            // Unlike the big widget, this one puts the icon into its own image view.
            setImageViewResource(viewIds.soundView, soundImg)

            // The 24-hour check is repeated for each row, and a true result picks "HH:mm " over
            // "hh:mm a".
            val isHour = prayerTimesRepository.getDorneLix()
            setTextViewText(viewIds.timeView, PrayerUtils.formatDate(it.prayer.alarmTime, if (isHour) "HH:mm " else "hh:mm a"))

            setViewVisibility(viewIds.selectedPrayerView, if (it.prayer.prayerIndex == lastAlarm.prayerIndex) View.VISIBLE else View.GONE)
        }
    }
    companion object {
        const val defaultValue = 0

        /**
         * The list order Fajr, Duhr, Asr, Maghrib, Ishaa must match todayPrayers, and each call
         * builds a fresh list.
         */
        @JvmStatic
        fun getPrayerRowIds() = listOf(
                PrayerViews(R.id.tvFajr, R.id.imgFajr, R.id.tvFajrTime, R.id.ivFajrNotification),
                PrayerViews(R.id.tvDuhr, R.id.imgDuhr, R.id.tvDuhrTime, R.id.ivDuhrNotification),
                PrayerViews(R.id.tvAsr, R.id.imgAsr, R.id.tvAsrTime, R.id.ivAsrNotification),
                PrayerViews(R.id.tvMaghrib, R.id.imgMaghrib, R.id.tvMaghribTime, R.id.ivMaghribNotification),
                PrayerViews(R.id.tvIshaa, R.id.imgIshaa, R.id.tvIshaaTime, R.id.ivIshaaNotification)
        )
    }
}
