package app.alarm

import app.ui.binding.PrayerNotificationsBinding
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import reminder.ReminderMode

internal suspend fun modeLabelUpdater(mode: Int, fragment: PrayerNotificationsFragment) {
    val b = fragment.binding as PrayerNotificationsBinding
    val label = when (ReminderMode.modes[mode]) {
        ReminderMode.COUNTDOWN -> 2132083112
        ReminderMode.PRECISE_TIME -> 2132083034
    }
    b.tvReminderMode.text = fragment.getString(label)
}
