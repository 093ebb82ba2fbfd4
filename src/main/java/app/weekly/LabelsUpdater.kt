/*
 * Suspending callback for the view model's date-range flow. A non-null value shows the three
 * "left" labels, each formatted from the value and unit of days, minutes or verses using the same
 * string resource. A null value hides all three labels.
 */
package app.weekly

import app.util2.hide
import app.util2.show
import com.melvanex.quran.R

class LabelsUpdater(
    private val fragment: WeeklyStatisticFragment
) : suspend (ObserveError?) -> Unit {
    override suspend fun invoke(statistics: ObserveError?) {
        fragment.binding().apply {
            if (statistics != null) {
                tvLeftDays.show()
                tvLeftDays.text =
                    fragment.getString(
                        R.string.weekly_statistic_left,
                        statistics.days.value,
                        statistics.days.unit
                    )
                tvLeftMinutes.show()
                tvLeftMinutes.text =
                    fragment.getString(
                        R.string.weekly_statistic_left,
                        statistics.minutes.value,
                        statistics.minutes.unit
                    )
                tvLeftVerses.show()
                tvLeftVerses.text =
                    fragment.getString(
                        R.string.weekly_statistic_left,
                        statistics.verses.value,
                        statistics.verses.unit
                    )
            } else {
                tvLeftDays.hide()
                tvLeftMinutes.hide()
                tvLeftVerses.hide()
            }
        }
    }
}
