/*
 * One prayer row; prayerName is a string resource id that is resolved with getString when prayer
 * settings open.
 */
package app.home

data class PrayerTimeUIModel(
    val prayerId: Int,
    val prayerName: Int,
    val prayerTime: Long,
    val isCurrentSelectedPrayer: Boolean,
    val notificationType: Int,
    val isPrayerTimeEnabled: Boolean,
    val notificationVibrationEnabled: Boolean,
    val notificationTimeFormat: String?,
    val notificationIcon: Int,
)
