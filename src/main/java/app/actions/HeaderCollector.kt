/*
 * Writes a month and locale pair into the calendar header and the holiday list, setting the
 * adapter's locale before it submits the holidays.
 */
package app.actions

import calendar.MonthInfo
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import java.util.Locale
import kotlin.Pair

class HeaderCollector(
    private val fragment: IslamicCalendarFragment,
) : suspend (Pair<MonthInfo, Locale>) -> Unit {
    override suspend fun invoke(
        pair: Pair<MonthInfo, Locale>,
    ) {
        // This is set ahead of submitList, so the adapter already holds the new locale when its
        // list changes.
        fragment.adapter.locale = pair.second
        val b = fragment.binding()
        val monthInfo = pair.first
        b.detailView.text = monthInfo.rangeEnd
        b.titleView.text = monthInfo.rangeStart
        fragment.adapter.submitList(monthInfo.holidays)
    }
}
