/*
 * Bundles today's and tomorrow's alarm records with the current prayer calculation result.
 */
package prayer.model

import app.prayer.data.PrayerCalculatedData

data class PrayerTimesData(
    val todayPrayers: List<AlarmRecord>,
    val tomorrowPrayers: List<AlarmRecord>,
    val currentPrayerCalculator: PrayerCalculatedData
)
