/*
 * Immutable snapshot of what the home screen displays: the daily verse with its loading and error
 * flags, three counters as text plus Float progress, and prayer-time and location details.
 */
package app.home

data class HomeScreenState(
    val verseText: String,
    val verseNumber: String?,
    val isVerseLoading: Boolean,
    val hasVerseError: Boolean,
    val minutesValue: String,
    val versesValue: String,
    val daysValue: String,
    val minutesProgress: Float,
    val versesProgress: Float,
    val daysProgress: Float,
    val prayerTimeText: String?,
    val locationName: String,
    val isPrayerNotificationsEnabled: Boolean,
    val isLoadingPrayers: Boolean,
    val prayerTimes: List<Any>
)
