/*
 * Fills the small prayer widget with the location label, the next prayer's time and name, and the
 * time left until it. updateWidget injects the fields, then runs a SmallWidgetUpdateAction inside
 * runSafely. showWidgetInfo sits in the companion and takes the widget instance to reach the
 * injected repositories and use case.
 */
package com.melvanex.quran.presentation.widgets

import dagger.android.AndroidInjection
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import receiver.runSafely
import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.RemoteViews
import app.events.LoadEvent
import app.prayer.PrayerUtils
import app.prayer.times.GetNextPrayerFlowUseCase
import app.prayer.times.ShouldPromptUseCase
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.util2.HashUtils
import app.widget.PrayerWidgetProvider
import app.widget.SmallWidgetUpdateAction
import app.widget.WidgetType
import com.melvanex.quran.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import payment.ErrorHandler
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AndroidEntryPoint
open class QuranSmallWidget : PrayerWidgetProvider() {
    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var resourceProvider: ShouldPromptUseCase

    @Inject
    lateinit var getNextPrayerFlowUseCase: GetNextPrayerFlowUseCase

    @Inject
    lateinit var prayerTimesRepository: PrayerTimesRepository

    companion object {
       /**
        * Unlike the medium widget, there is no null check: the first value of the next-prayer flow
        * is used as is, and the call suspends until that flow emits.
        */
       internal suspend fun showWidgetInfo(
            widget: QuranSmallWidget,
            context: Context,
            views: RemoteViews
        ) {
            views.setViewVisibility(R.id.widgetMain, android.view.View.VISIBLE)

            // Hides show_coordinates, which is not the medium layout's show_coordinates_medium.
            views.setViewVisibility(R.id.show_coordinates, android.view.View.GONE)

            views.setTextViewText(R.id.interval_mid_title, context.getString(R.string.FastForward))

            val source = widget.locationRepository.observeSettings().first()
            // Keeps only the text before the first comma, e.g. "Cairo, Egypt" becomes "Cairo".
            views.setTextViewText(R.id.source, source.substringBefore(","))

            val nextPrayer = widget.getNextPrayerFlowUseCase.handle(LoadEvent.INSTANCE).first()
            val alarmRecord = nextPrayer.prayer

            val is24Format = widget.prayerTimesRepository.getDorneLix()
            // The trailing space in the 24-hour pattern gives indexOf(" ") a position in both
            // formats. In "05:30 PM" only " PM" shrinks to 0.3 size.
            val formattedNextPrayerDate = PrayerUtils.formatDate(alarmRecord.alarmTime, if (is24Format) "HH:mm " else "hh:mm a")
            val spannableApproach =
                SpannableString(formattedNextPrayerDate).apply {
                    setSpan(
                        RelativeSizeSpan(0.3f),
                        formattedNextPrayerDate.indexOf(" "),
                        formattedNextPrayerDate.length,
                        0
                    )
                } // Set second part to 0.3f size

            views.setTextViewText(R.id.currentPrayerTime, spannableApproach)

            val nextPrayerName = context.getString(alarmRecord.prayerIndex)
            views.setTextViewText(R.id.interval_mid_next_prayer, context.getString(R.string.next_prayer_info, nextPrayerName))

            // Truncated to whole seconds before formatDuration, e.g. 59.8 s becomes 59.
            val durationToNextPrayer = nextPrayer.durationUntil.inWholeSeconds
            val message = context.getString(R.string.next_approaching)
            val formattedDurationToNextPrayer =
                PrayerUtils.formatDuration(durationToNextPrayer, message)
            views.setTextViewText(R.id.approaching, formattedDurationToNextPrayer)
        }
    }

    final override fun updateWidget(context: Context, widgetType: WidgetType, appWidgetId: Int) {
        AndroidInjection.inject(this, context)
        // Injection precedes the action so the lateinit fields are set. This action takes the
        // provider before the widget ID.
        runSafely { coroutineScope { with(SmallWidgetUpdateAction(context, this@QuranSmallWidget, appWidgetId)) { invoke() } } }
    }

    final override val widgetType get() = WidgetType.SMALL
}
