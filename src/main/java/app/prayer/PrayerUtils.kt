/*
 * Shared helpers: a table of prayer calculation methods that pairs a padded label with a numeric
 * code, PendingIntent flag merging, and duration and date formatting in the default locale.
 */
package app.prayer

import android.app.PendingIntent
import android.os.Build
import android.util.Pair
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object PrayerUtils {
    /**
     * The codes are not in list order and 6 is absent, so a lookup by code must match each pair's
     * second value, not the position.
     */
    val calculationMethods = listOf(
        Pair(" ISNA" + " (Islamic Society of North America) ", 2),
        Pair(" Jafari " + "", 0),
        Pair(" Karachi " + "", 1),
        Pair(" MWL" + " (Muslim World League) ", 3),
        Pair(" Makkah " + "", 4),
        Pair(" Egypt " + "", 5),
        Pair(" Tehran " + "", 7)
    )

    fun combineFlags(vararg flags: Int): Int {
        // Folding with OR merges any number of flags, and no flags gives 0.
        val combinedFlags = flags.fold(0) { acc, flag -> acc or flag }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ requires an explicit mutability flag
            combinedFlags or PendingIntent.FLAG_MUTABLE
        } else {
            combinedFlags
        }
    }

    fun formatDuration(seconds: Long, pattern: String): String {
        val duration = seconds.toDuration(DurationUnit.SECONDS)
        // For example, 3725 seconds gives hours 1, minutes 2, seconds 5, which a pattern like
        // %02d:%02d:%02d prints as 01:02:05.
        return duration.toComponents { hours, minutes, seconds, _ ->
            String.format(Locale.getDefault(), pattern, hours, minutes, seconds)
        }
    }

    /**
     * DateFormat.format takes the Long as epoch milliseconds, as it does for any Number.
     */
    fun formatDate(date: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
