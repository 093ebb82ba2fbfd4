package app.prayer.ui

// What DorneLixFragment edits of one prayer's notification: the reminder's minutes ahead ([count], 1..60, 0 for
// none), the notification type ([coordinates], the option button's index less one) and whether the prayer's
// notification is on ([useCoordinates]).
data class ObserveError(
    val count: Int = 0,
    val coordinates: Int = 0,
    val useCoordinates: Boolean = false,
)
