/*
 * Display state for one prayer: its id, optional name, enabled flag, time adjustment and
 * notification settings.
 */
package app.prayer.ui

data class PrayerUi(
    val prayerId: Int,
    val name: Int?,
    val isEnabled: Boolean,
    val timeAdjust: Int,
    val notificationSound: Int,
    val notificationVibrationEnabled: Boolean,
    val notificationType: Int,
    val notificationVolume: Int
)
