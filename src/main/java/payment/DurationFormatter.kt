package payment

import java.time.Duration

// A duration as the player and the analytics show it: m:ss, or h:mm:ss from an hour on.
object DurationFormatter {
    fun format(duration: Duration): String {
        val hours = duration.toHours()
        val minutes = duration.toMinutesPart()
        val seconds = duration.toSecondsPart()
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }
}
