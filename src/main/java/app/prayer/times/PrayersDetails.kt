/*
 * Groups today's prayers with the next prayer, the time remaining until it, and the previous main
 * prayer.
 */
package app.prayer.times

import prayer.model.AlarmRecord
import kotlin.time.Duration

data class PrayersDetails(
    val todayPrayers: ArrayList<PrayerInfo>,
    val nextPrayer: AlarmRecord?,
    val untilNextPrayer: Duration,
    val previousMainPrayer: AlarmRecord?
)
