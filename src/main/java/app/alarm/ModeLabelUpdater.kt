/*
 * Shows the label of the ReminderMode at the given index.
 */
package app.alarm

import app.ui.binding.PrayerNotificationsBinding
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import reminders.ReminderMode

internal suspend fun modeLabelUpdater(mode: Int, fragment: PrayerNotificationsFragment) {
    val b = fragment.binding as PrayerNotificationsBinding
    // mode must be a valid index into ReminderMode.entries, or this throws.
    val label = ReminderMode.entries[mode].label
    b.tvReminderMode.text = label
}
