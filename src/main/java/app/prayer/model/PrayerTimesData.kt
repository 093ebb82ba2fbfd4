package prayer.model

import alarm.AlarmHelper

data class PrayerTimesData(
    val todayPrayers: List<PrayerModel>,
    val tomorrowPrayers: List<PrayerModel>,
    val currentPrayerCalculator: AlarmHelper
)
