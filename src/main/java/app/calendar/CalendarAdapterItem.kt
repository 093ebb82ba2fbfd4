/*
 * Carries one month's days with the progress maximum, total and type used to draw them, plus a
 * shared month.day.year date formatter and a diff callback for the month list.
 */
package app.calendar

import app.downloadaudio.adapter.DiffCallback
import app.quran.model.DayItem
import progress.ProgressType
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

data class CalendarAdapterItem(
    val days: ArrayList<DayItem>, val maxProgress: Int, val progressType: ProgressType, val totalProgress: Int
) {
    companion object {
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MM.dd.yyyy", Locale.US)
        val DIFF_CALLBACK = DiffCallback(7)
    }
}
