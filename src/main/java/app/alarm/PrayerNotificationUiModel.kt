package app.alarm

// A prayer's time as PrayerNotificationsFragment shows it (formatTimestamps, adjustmentTextsUpdater). Written from
// its callers.
data class PrayerNotificationUiModel(val timeFormatted: String)
