/*
 * Rebuilds the three weekly rows from a list of `DayItem`: the day strip, the minutes bars and the
 * verses bars. Each container is emptied before it is refilled, so every new emission replaces the
 * old content. Each container keeps the list order. Bars for completed days with a non-zero value
 * get a `ClickHandler` (kind 1 for minutes, 0 for verses) that toggles the matching summary.
 */
package app.weekly

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.quran.model.DayItem
import app.ui.binding.ListItemBinding
import app.util2.findChildViewById
import com.melvanex.quran.R

class WeekStatsRenderer(
    private val fragment: WeeklyStatisticFragment
) : suspend (List<DayItem>) -> Unit {

    override suspend fun invoke(items: List<DayItem>) {
            fragment.binding().apply {
                daysContainer.removeAllViews()
                for (day in items) {
                    // The view is inflated with no parent, and its layout params are supplied
                    // later by `addView`.
                    val dayView =
                        fragment.layoutInflater.inflate(R.layout.week_day_of_week, null, false)

                    // A missing child fails the same way as in `BindingInflater`, with the
                    // resource name in the message.
                    val dayOfWeek = findChildViewById(dayView, R.id.tv_day_of_week) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                dayView.resources.getResourceName(R.id.tv_day_of_week)
                        )
                    val dayOfMonth = findChildViewById(dayView, R.id.tv_day_of_month) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                dayView.resources.getResourceName(R.id.tv_day_of_month)
                        )
                    val dayRow = dayView as LinearLayout
                    // Only the first letter of the weekday name is shown.
                    dayOfWeek.text =
                        WeeklyStatisticFragment.dayOfWeekFormatter.format(day.date)
                            .first()
                            .toString()

                    // The pattern `"d"` has no leading zero, so the 5th becomes "5".
                    val string = WeeklyStatisticFragment.dayOfMonthFormatter.format(day.date)
                    dayOfMonth.text = string

                    // Only completed days are recoloured. The views are freshly inflated each
                    // time, so other days keep the layout's default look without any reset.
                    if (day.completed) {
                        dayOfMonth.setTextColor(
                            ResourcesCompat.getColor(
                                dayOfMonth.resources,
                                R.color.backgroundColor,
                                null
                            )
                        )
                        dayOfMonth.backgroundTintList =
                            dayOfMonth.context.getColorStateList(R.color.primaryColor)
                    }
                    // The shared params give each entry a weight of 1, so the container's width is
                    // split equally among the days.
                    daysContainer.addView(dayRow, WeeklyStatisticFragment.itemLayoutParams)
                }

                minutesContainer.removeAllViews()
                for (day in items) {
                    val v = ListItemBinding.inflateProgress(fragment.layoutInflater)
                    val dayOfWeek =
                        WeeklyStatisticFragment.dayOfWeekFormatter.format(day.date)
                            .first()
                            .toString()

                    (v.secondView as TextView).text = dayOfWeek
                    val root = v.root as LinearLayout
                    // Days that are not completed, or that have zero minutes, keep the bar's
                    // inflated defaults and get no click listener.
                    if (day.completed && day.minutes != 0) {
                        // The maximum is taken over all items, including incomplete ones. For
                        // example, with minutes 10, 30 and 20, the maximum is 30 and the 20-minute
                        // bar fills two thirds.
                        val max = items.maxOf { it.minutes }
                        val firstView = v.firstView as ProgressBar
                        firstView.max = max
                        firstView.progress = day.minutes
                        root.setOnClickListener(
                            ClickHandler(
                                v,
                                fragment,
                                day,
                                1
                            )
                        )
                    }
                    minutesContainer.addView(root, WeeklyStatisticFragment.itemLayoutParams)
                }
                versesContainer.removeAllViews()
                for (day in items) {
                    val v = ListItemBinding.inflateProgress(fragment.layoutInflater)
                    val dayOfWeek =
                        WeeklyStatisticFragment.dayOfWeekFormatter.format(day.date)
                            .first()
                            .toString()

                    (v.secondView as TextView).text = dayOfWeek
                    val root = v.root as LinearLayout
                    // This follows the same rule as the minutes loop, but uses verse counts and
                    // `ClickHandler` kind 0.
                    if (day.completed && day.verses != 0) {
                        val max = items.maxOf { it.verses }
                        val firstView = v.firstView as ProgressBar
                        firstView.max = max
                        firstView.progress = day.verses
                        root.setOnClickListener(
                            ClickHandler(
                                v,
                                fragment,
                                day,
                                0
                            )
                        )
                    }
                    versesContainer.addView(root, WeeklyStatisticFragment.itemLayoutParams)
                }
            }
    }
}
