/*
 * Sets up the month pager once, on the first month list it receives: the pager opens at the
 * current month, the two arrow images step one page, and a page-change callback is added.
 */
package app.actions

import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import androidx.viewpager2.widget.ViewPager2
import app.statistics.StatisticPagerAdapter
import java.time.ZonedDateTime

class MonthListCollector(
    private val fragment: IslamicCalendarFragment,
) : suspend (List<ZonedDateTime>) -> Unit {
    override suspend fun invoke(months: List<ZonedDateTime>) {
        val b = fragment.binding()
        // Once an adapter exists, later lists are ignored, so the pager is not rebuilt and the
        // user's position is kept.
        if (b.pager.adapter != null) return
        // This finds the index of the current year and month. With a list starting at January
        // 2000, March 2025 gives 25 × 12 + 2 = 302.
        val pos = months.indexOfFirst {
            it.year == ZonedDateTime.now().year && it.monthValue == ZonedDateTime.now().monthValue
        }
        b.thirdImage.setOnClickListener { b.pager.currentItem = b.pager.currentItem + 1 }
        b.secondImage.setOnClickListener { b.pager.currentItem = b.pager.currentItem - 1 }
        b.pager.apply {
            offscreenPageLimit = 2
            adapter = StatisticPagerAdapter(
                fragment.childFragmentManager,
                fragment.lifecycle,
                months,
            )
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // no swipe while a page settles
                override fun onPageScrollStateChanged(state: Int) {
                    b.pager.isUserInputEnabled = state != ViewPager2.SCROLL_STATE_SETTLING
                }
            })
            // The jump has no animation, so the opening page appears directly.
            setCurrentItem(pos, false)
        }
    }
}
