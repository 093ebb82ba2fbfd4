/*
 * Supplies ViewPager2 pages from a list whose element type depends on which constructor was used.
 * Each constructor fixes type, and createFragment casts pages[position] to match it: TabItem for
 * types 0 and 2, ZonedDateTime for type 1.
 */
package app.statistics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.calendar2.CalendarMonthFragment
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import app.tabs.TabItem
import java.time.ZonedDateTime

// Type 1 pages are months shown as calendar fragments, the other types hold tab items.
class StatisticPagerAdapter : FragmentStateAdapter {
    private val pages: List<Any>
    private val type: Int

    constructor(fragment: YourStatisticFragment, fragmentPages: List<Any>) : super(fragment) {
        this.pages = fragmentPages
        this.type = 0
    }

    constructor(quiblaFragment: QiblaFragment, qiblahPages: List<Any>) : super(quiblaFragment) {
        this.pages = qiblahPages
        this.type = 2
    }

    /**
     * Built from a FragmentManager and Lifecycle rather than from a fragment, with month dates as
     * its pages.
     */
    constructor(fm: FragmentManager, lifecycle: Lifecycle, month: List<Any>) : super(fm, lifecycle) {
        this.pages = month
        this.type = 1
    }

    /**
     * Every type counts one page per list entry.
     */
    override fun getItemCount(): Int  = when (type) {
        0 -> pages.size
        1 -> pages.size
        else -> pages.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (type) {
            0 -> {
                (pages[position] as TabItem).fragment
            }
            1 -> {
                // A list entry of any other type fails here with ClassCastException.
                val date = pages[position] as ZonedDateTime
                val bundle = Bundle().apply {
                    // The month reaches CalendarMonthFragment as a serializable argument under the
                    // "ARG_MONTH" key.
                    putSerializable("ARG_MONTH", date)
                }
                val fragment = CalendarMonthFragment()
                fragment.arguments = bundle

                fragment
            }
            else -> {
                (pages[position] as TabItem).fragment
            }
        }
    }
}
