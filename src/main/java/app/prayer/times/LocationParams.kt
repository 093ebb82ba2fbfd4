package app.prayer.times

import android.location.Location
import app.events.Command

/**
 * A [Command] that carries a [Location] object, which represents a geographical position with a timestamp.
 */
data class LocationParams(val location: Location) : Command {
    /**
     * Logs show the label Params instead of the data-class default name.
     */
    override fun toString(): String = "Params(location=$location)"
}
