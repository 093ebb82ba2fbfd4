/*
 * Fills the medium prayer-times widget's RemoteViews with a header (location, next prayer's name,
 * time and countdown) and up to five rows for today's prayers. updateWidget injects the
 * repositories and use cases into the provider, then runs a MediumWidgetUpdateAction inside
 * runSafely. The companion's showWidgetInfo and onPermissionDenied take the widget instance so
 * they can reach its injected fields. The two functions toggle the same two containers in opposite
 * directions, so whichever runs last decides what the user sees. showWidgetInfo passes the per-row
 * work to updatePrayerRows, which pairs each prayer by index with the fixed slots from
 * getWidgetSlots.
 */
package com.melvanex.quran.presentation.widgets

import dagger.android.AndroidInjection
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import receiver.runSafely
import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import app.events.LoadCommand
import app.prayer.PrayerUtils
import app.prayer.times.PrayerInfo
import app.prayer.times.PrayerTimesLoader
import app.prayer.times.ShouldPromptUseCase
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.util2.HashUtils
import app.widget.MediumWidgetPrayerViews
import app.widget.MediumWidgetUpdateAction
import app.widget.PrayerWidgetProvider
import app.widget.WidgetType
import com.melvanex.quran.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import payment.ErrorHandler
import prayer.model.AlarmRecord
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AndroidEntryPoint
open class QuranMediumWidget : PrayerWidgetProvider() {
    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var resourceProvider: ShouldPromptUseCase

    @Inject
    lateinit var getWidgetPrayersUseCase: PrayerTimesLoader

    @Inject
    lateinit var prayerTimesRepository: PrayerTimesRepository

    companion object {
        /**
         * Suspends until the location settings emit once and the next-prayer result arrives. If
         * that result's nextPrayer is null, only the header changes, and the prayer views keep
         * their earlier text.
         */
        internal suspend fun showWidgetInfo(
            widget: QuranMediumWidget,
            context: Context,
            views: RemoteViews
        ) {
            Log.d("WidgetUpdate", "showWidgetInfo called")

            views.setViewVisibility(R.id.widgetMain, View.VISIBLE)

            views.setViewVisibility(R.id.show_coordinates_medium, View.GONE)

            views.setTextViewText(R.id.interval_mid_title, context.getString(R.string.NextPrayer))

            // Fetch the location settings and update the source text
            val locationSettings = widget.locationRepository.observeSettings().first()
            // Keeps the text before the first comma, e.g. "Cairo, Egypt" gives "Cairo"; with no
            // comma the whole string is shown.
            val locationFormatted = locationSettings.substringBefore(",")
            views.setTextViewText(R.id.source, locationFormatted)

            // Fetch the next prayer
            val nextPrayer = widget.getWidgetPrayersUseCase.handle(LoadCommand.INSTANCE)
            nextPrayer.nextPrayer?.let {
                val nextPrayerName = context.getString(it.prayerIndex)
                Log.d("WidgetUpdate", "Setting next prayer: $nextPrayerName")

                views.setTextViewText(
                    R.id.interval_mid_next_prayer,
                    context.getString(R.string.next_prayer_info, nextPrayerName)
                )

                val is24Time = widget.prayerTimesRepository.getDorneLix()
                // Both patterns contain a space, so indexOf(" ") below finds a position. In "05:30
                // PM" the " PM" part drops to 0.3 size, while in "17:30 " only the trailing space
                // shrinks.
                val dateString = PrayerUtils.formatDate(it.alarmTime, if (is24Time) "HH:mm " else "hh:mm a")
                val spannableApproach =
                    SpannableString(dateString).apply {
                        setSpan(
                            RelativeSizeSpan(0.3f),
                            dateString.indexOf(" "),
                            dateString.length,
                            0
                        )
                    } // Set second part to 0.3f size


                views.setTextViewText(R.id.currentPrayerTime, spannableApproach)



                // inWholeSeconds truncates, so 90.9 seconds left becomes 90 before formatting.
                val timeNextPrayer = nextPrayer.untilNextPrayer.inWholeSeconds
                val message = context.getString(R.string.next_approaching)
                val formattedDuration =
                    PrayerUtils.formatDuration(timeNextPrayer, message)
                views.setTextViewText(R.id.approaching, formattedDuration)
                // Rows are refreshed only when a previous main prayer exists; otherwise they keep
                // their old contents. This `it` shadows the outer record, so the highlighted row
                // is the previous main prayer, not the next one.
                nextPrayer.previousMainPrayer?.let {
                    widget.updatePrayerRows(
                        views,
                        nextPrayer.todayPrayers,
                        it,
                        context
                    )
                }
            }
            Log.d("WidgetUpdate", "showWidgetInfo completed")
        }

        // No location yet (the prayer times can't be calculated): the hint to set one instead of the times.
        internal fun onPermissionDenied(widget: QuranMediumWidget, context: Context, views: RemoteViews) {
            // The inverse of the visibility steps in showWidgetInfo, so calling one after the
            // other swaps the visible panel.
            views.setViewVisibility(R.id.widgetMain, View.GONE)
            views.setViewVisibility(R.id.show_coordinates_medium, View.VISIBLE)
        }

        /**
         * Five slots numbered 1 to 5, matched by position to the entries of todayPrayers; a new
         * list is built on each call.
         */
        private fun getWidgetSlots(): List<MediumWidgetPrayerViews> = listOf(
            MediumWidgetPrayerViews(
                R.id.current_prayer1,
                R.id.notification_name1,
                R.id.notification_icon1,
                R.id.time_of_prayer1
            ),
            MediumWidgetPrayerViews(
                R.id.current_prayer2,
                R.id.notification_name2,
                R.id.notification_icon2,
                R.id.time_of_prayer2
            ),
            MediumWidgetPrayerViews(
                R.id.current_prayer3,
                R.id.notification_name3,
                R.id.notification_icon3,
                R.id.time_of_prayer3
            ),
            MediumWidgetPrayerViews(
                R.id.current_prayer4,
                R.id.notification_name4,
                R.id.notification_icon4,
                R.id.time_of_prayer4
            ),
            MediumWidgetPrayerViews(
                R.id.current_prayer5,
                R.id.notification_name5,
                R.id.notification_icon5,
                R.id.time_of_prayer5
            ),
        )
    }

    final override fun updateWidget(context: Context, widgetType: WidgetType, appWidgetId: Int) {
        Log.d("WidgetUpdate", "Starting widget update for ID: $appWidgetId")
        // Injection must come first: reading the lateinit fields before it throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this, context)
        runSafely {
            // coroutineScope returns only after every child coroutine the action starts has
            // finished. This action takes the widget ID before the provider, the reverse of the
            // small widget's action.
            coroutineScope { with(
            MediumWidgetUpdateAction(
                context,
                appWidgetId,
                this@QuranMediumWidget
            )
        ) { invoke() } } }
    }

    /**
     * Final, so subclasses of this open class cannot report another type.
     */
    final override val widgetType get() = WidgetType.MEDIUM

    suspend fun updatePrayerRows(
        views: RemoteViews,
        todayPrayers: ArrayList<PrayerInfo>,
        currentPrayer: AlarmRecord,
        context: Context
    ) {
        val widgetSlots = Companion.getWidgetSlots()

        // Slots are looked up by position, so todayPrayers must hold at most five entries, since a
        // sixth throws IndexOutOfBoundsException. With fewer entries, the remaining rows keep
        // their old content.
        todayPrayers.forEachIndexed { index, prayerInfo ->
            val prayer = prayerInfo.prayer
            val slot = widgetSlots[index]
            views.setTextViewText(slot.nameView, context.getString(prayer.prayerIndex))
            // Any notificationType not listed, such as 0 or 3, falls back to the alarm_notifier
            // icon.
            val image = when (prayerInfo.notificationType) {
                -1 -> R.drawable.ic_silence
                4 -> R.drawable.ic_vibration
                1 -> R.drawable.ic_speaker
                2 -> R.drawable.ic_alarm_notifier
                else -> R.drawable.alarm_notifier
            }
            views.setImageViewResource(slot.soundView, image)

            val is24Time = prayerTimesRepository.getDorneLix()
            views.setTextViewText(
                slot.timeView,
                PrayerUtils.formatDate(prayer.alarmTime, if (is24Time) "HH:mm " else "hh:mm a")
            )
            // Rows are matched by prayerIndex, the string resource of the name. A row is shown as
            // selected only when its resource equals the current prayer's.
            views.setViewVisibility(
                slot.selectedPrayerView, if (prayer.prayerIndex == currentPrayer.prayerIndex) View.VISIBLE else View.GONE
            )
        }
    }
}
