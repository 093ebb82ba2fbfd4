/*
 * Pairs an alarm record with the kotlin.time Duration remaining until it.
 */
package prayer.model

import kotlin.time.Duration

data class PrayerUntilDuration(
    val prayer: AlarmRecord,
    val durationUntil: Duration
)
