/*
 * Builds one Gregorian month of calendar cells for a grid, pairing each day with its Hijri day,
 * month name and year. handle casts the incoming command to MonthParams and passes it to
 * buildMonth. buildMonth reads the app language once per call through getAppLanguageUseCase and
 * walks the month day by day. It then prepends empty buffer cells so the first real day lands in
 * its weekday column of a Sunday-first week, and wraps the cells in a MonthInfo keyed by the
 * Gregorian month number.
 */
package app.calendar.hijri

import app.events.Command
import app.events.CommandHandler
import app.events.LoadEvent
import app.prayer.settings.DorneLixSource
import app.quran.model.Language
import calendar.CalendarDay
import calendar.MonthInfo
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Locale
import kotlinx.coroutines.flow.first
import payment.dayBounds

class HijriMonthHandler(
        val getAppLanguageUseCase: DorneLixSource) : CommandHandler {

    /**
     * Any command other than MonthParams makes the cast throw ClassCastException.
     */
    override suspend fun handle(command: Command) = buildMonth(command as MonthParams)

    /**
     * Fixed transliterated Hijri month names, indexed by MONTH_OF_YEAR minus one; they are used
     * unchanged whatever the locale.
     */
    private val monthNames = listOf(
            "Muḥarram",
            "Ṣafar",
            "Rabīʿ al-Awwal",
            "Rabīʿ al-Thānī",
            "Jumādā al-Awwal",
            "Jumādā al-Thānī",
            "Rajab",
            "Shaʿbān",
            "Ramaḍān",
            "Shawwāl",
            "Dhū al-Qaʿdah",
            "Dhū al-Ḥijjah")

    suspend fun buildMonth(params: MonthParams): MonthInfo {
        val month = params.firstDayOfMonth.monthValue
        val days = getMonthDays(params.firstDayOfMonth)
        return MonthInfo(month, days, ArrayList())
    }

    private suspend fun getMonthDays(monthStart: ZonedDateTime): List<CalendarDay> {
        // Only the first emitted setting is used; a null value falls back to English, and only
        // German maps to a specific locale.
        val language = getAppLanguageUseCase.getSettingsFlow(LoadEvent.INSTANCE).first()
                ?: Language.ENGLISH
        val locale = when (language) {
            Language.GERMAN -> Locale.GERMAN
            else -> Locale.getDefault()
        }

        val daysOfMonth = mutableListOf<CalendarDay>()
        val daysInMonth = monthStart.toLocalDate().lengthOfMonth()

        var addDays = monthStart

        // Adds one cell per day of monthStart's Gregorian month, counting from monthStart itself;
        // a 31-day month gives 31 cells, each one day later than the last.
        for (i in 0 until daysInMonth) {
            val hd = HijrahDate.from(addDays).format(HijriMonthHandler.dayFormatter.withLocale(locale)).toInt()
            val hm = monthNames[HijrahDate.from(addDays).get(ChronoField.MONTH_OF_YEAR) - 1]
            val hy = HijrahDate.from(addDays).format(HijriMonthHandler.yearFormatter.withLocale(locale)).toInt()

            val gd = addDays.format(HijriMonthHandler.dayFormatter.withLocale(locale)).toInt()
            val gm = addDays.format(HijriMonthHandler.monthNameFormatter.withLocale(locale))
            val gy = addDays.format(HijriMonthHandler.yearFormatter.withLocale(locale)).toInt()

            CalendarDay(hd, hm, hy, gd, gm, gy, isBufferDate = false, isHoliday = false, zonedDateTime = addDays).also(daysOfMonth::add)
            addDays = addDays.plusDays(1)
        }
        val dayOfWeek = DayOfWeek.from(Instant.ofEpochMilli(monthStart.dayBounds().first).atZone(ZoneId.systemDefault()).toOffsetDateTime())

        // Empty cells before the first day so the grid starts on Sunday
        if (dayOfWeek != DayOfWeek.SUNDAY) {
            // DayOfWeek ordinals run from Monday at 0 to Sunday at 6, so ordinal plus one is the
            // number of cells before the first day: a month starting on Wednesday (ordinal 2) gets
            // 3 buffer cells.
            for (i in 0 until dayOfWeek.ordinal + 1) {
                CalendarDay(0, "", 0, 0, "", 0, isBufferDate = true, isHoliday = false, zonedDateTime = ZonedDateTime.now()).also { daysOfMonth.add(0, it) }
            }
        }
        return daysOfMonth
    }

    private companion object {
        val dayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d", Locale.getDefault())
        val monthNameFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())
        val yearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy", Locale.getDefault())
    }
}
