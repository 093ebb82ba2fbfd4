/*
 * Lazily produces one of two values for YourStatisticFragment, chosen by type, and returns it as
 * Any, so the caller must cast it to the expected type.
 */
package app.statistics

import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import app.tabs.TabItem
import monthly.ui.MonthlyActivityFragment
import app.weekly.WeeklyStatisticFragment

// Type 0 supplies the view model factory, any other type the statistic tabs.
class StatisticLazyProvider(
    private val fragment: YourStatisticFragment,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                fragment.viewModelFactory
            }

            else -> {
                // Each call builds new weekly and monthly fragments, and requireContext throws
                // IllegalStateException if the fragment is not attached to a context.
                listOf(
                    TabItem(
                        fragment.requireContext().getString(R.string.weekly_progress_title),
                        WeeklyStatisticFragment()
                    ),
                    TabItem(
                        fragment.requireContext().getString(R.string.monthly_progress_title),
                        MonthlyActivityFragment()
                    )
                )
            }
        }
    }
}
