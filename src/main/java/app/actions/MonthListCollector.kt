package app.actions

import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import app.discover2.NavigationClickListener
import app.juz.ui.PagerCallbackRelay
import app.statistics.StatisticPagerAdapter
import java.time.ZonedDateTime

class MonthListCollector(
    private val fragment: IslamicCalendarFragment,
) : suspend (List<ZonedDateTime>) -> Unit {
    override suspend fun invoke(months: List<ZonedDateTime>) {
        val b = fragment.binding()
        if (b.pager.adapter != null) return
        val pos = months.indexOfFirst {
            it.year == ZonedDateTime.now().year && it.monthValue == ZonedDateTime.now().monthValue
        }
        b.thirdImage.setOnClickListener(NavigationClickListener(b, 2))
        b.secondImage.setOnClickListener(NavigationClickListener(b, 3))
        b.pager.apply {
            offscreenPageLimit = 2
            adapter = StatisticPagerAdapter(
                fragment.childFragmentManager,
                fragment.lifecycle,
                months,
            )
            registerOnPageChangeCallback(PagerCallbackRelay(b, 4))
            setCurrentItem(pos, false)
        }
    }
}
