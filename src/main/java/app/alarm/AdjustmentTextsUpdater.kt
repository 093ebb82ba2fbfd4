/*
 * Fills the seven prayer time text views, in a fixed order, with the timeFormatted value of the
 * list item at the same position.
 */
package app.alarm

import app.ui.binding.PrayerNotificationsBinding
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

internal suspend fun adjustmentTextsUpdater(items: List<PrayerNotificationUiModel>, fragment: PrayerNotificationsFragment) {
    val b = fragment.binding as PrayerNotificationsBinding
    // Views with no matching list item are set to an empty string, so no old time stays on screen.
    listOf(
        b.tvFajrTime, b.tvSunriseTime, b.tvDhuhrTime, b.tvAsrTime,
        b.tvMaghribTime, b.tvIshaTime, b.tvMidnightTime
    ).forEachIndexed { i, tv ->
        tv.text = items.getOrNull(i)?.timeFormatted ?: ""
    }
}
