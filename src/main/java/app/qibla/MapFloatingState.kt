package app.qibla

// Whether the map follows the compass (floating) and whether it is held on the user's location.
data class MapFloatingState(val floating: Boolean, val centered: Boolean)
