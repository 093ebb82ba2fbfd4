package app.dialog2

// What PrayerNotificationsDialog's host implements (PrayerNotificationsFragment): the dialog's buttons act on it.
// Written from its callers.
interface PrayerNotificationsCallback
