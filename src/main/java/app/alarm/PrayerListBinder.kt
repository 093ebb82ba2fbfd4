/*
 * Binds prayer entities to seven fixed rows by position. Every row label gets a click listener
 * that holds the list and its index. Each row's icon shows a disabled state or the entity's
 * notification type, and its adjustment text shows any time shift.
 */
package app.alarm

import app.database.entity.PrayerEntity
import app.ui.binding.PrayerNotificationsBinding
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import reminder.PrayerIconType
import java.time.Duration
import com.melvanex.quran.R

internal suspend fun prayerListBinder(list: List<PrayerEntity>, fragment: PrayerNotificationsFragment) {
    val b = fragment.binding as PrayerNotificationsBinding
    listOf(
        b.tvFajr, b.tvSunrise, b.tvDhuhr, b.tvAsr,
        b.tvMaghrib, b.tvIsha, b.tvMidnight
    ).forEachIndexed { index, view ->
        view.setOnClickListener(PrayerItemClickListener(list, index, fragment))
    }
    val icons = listOf(
        b.ivFajr, b.ivSunrise, b.ivDhuhr, b.ivAsr,
        b.ivMaghrib, b.ivIsha, b.ivMidnight
    )
    val adjustTexts = listOf(
        b.tvFajrAdjust, b.tvSunriseAdjust, b.tvDhuhrAdjust, b.tvAsrAdjust,
        b.tvMaghribAdjust, b.tvIshaAdjust, b.tvMidnightAdjust
    )
    // The list can hold at most seven entries, because icons and adjustTexts are indexed directly.
    // Each text is cleared first, so a row with no adjustment keeps no old value.
    list.forEachIndexed { i, prayer ->
        adjustTexts[i].text = ""
        if (!prayer.isEnabled) {
            icons[i].setImageResource(R.drawable.ic_notification_off)
        } else {
            // notificationType indexes PrayerIconType.icons, so it must lie within that list's
            // range.
            icons[i].setImageResource(PrayerIconType.icons[prayer.notificationType].iconRes)
            if (prayer.timeAdjust != 0) {
                // minutes equals timeAdjust (for example 5 gives 5 and -3 gives -3) and fills the
                // adjustment format string.
                val minutes = Duration.ofMinutes(prayer.timeAdjust.toLong()).toMinutes().toInt()
                adjustTexts[i].text = fragment.getString(R.string.prayer_time_adjustment, minutes)
            }
        }
    }
}
