/*
 * Holds whether to show the location confirmation and the location name it shows.
 */
package app.home

data class LocationConfirmationUIModel(
    val shouldShowConfirmation: Boolean,
    val currentUserLocationName: String,
)
