/*
 * Immutable settings for one prayer: an enabled flag, a time adjustment, and the notification
 * sound, vibration, type and volume as plain values.
 */
package app.database.entity

data class PrayerEntity(
    val prayerId: Int,
    val name: String,
    val isEnabled: Boolean,
    val timeAdjust: Int,
    val notificationSound: Int,
    val notificationVibrationEnabled: Boolean,
    val notificationType: Int,
    val notificationVolume: Int
)
