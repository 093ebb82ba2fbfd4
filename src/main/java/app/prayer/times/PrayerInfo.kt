/*
 * Pairs an alarm record with an integer notification type.
 */
package app.prayer.times

import prayer.model.AlarmRecord

data class PrayerInfo(val prayer: AlarmRecord, val notificationType: Int)
