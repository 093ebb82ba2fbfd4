package reminder

import com.melvanex.quran.R

// The icon of a prayer's notification type (PrayerEntity.notificationType, 0 to 4), as the home tab's prayer
// rows and the prayer notifications' list show it; the medium widget draws the same ones.
// Written from its callers (app.home.PrayerTimesUiFlowCoroutine, app.alarm.PrayerListBinder).
enum class PrayerIconType(val iconRes: Int) {
    DEFAULT(R.drawable.alarm_notifier),
    SPEAKER(R.drawable.ic_speaker),
    ALARM(R.drawable.ic_alarm_notifier),
    NOTIFICATION(R.drawable.alarm_notifier),
    VIBRATION(R.drawable.ic_vibration);

    companion object {
        val icons: List<PrayerIconType> = entries
    }
}
