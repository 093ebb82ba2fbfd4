/*
 * Turns each MonthItem into a page holding a grid of day cells. onCreateViewHolder inflates the
 * page and requires its days GridView. onBindViewHolder pads a copy of the month's days so the
 * first day falls in its weekday column, then hands that list to a fresh DayGridAdapter. Months
 * are matched by their month value and redrawn only when the whole item differs.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.quran.model.MonthItem
import app.ui.binding.MultiVariantBinding
import app.util2.ViewBindings
import com.melvanex.quran.R
import payment.dayBounds
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import app.quran.model.DayItem

class CalendarPageAdapter(callback: DiffUtil.ItemCallback<MonthItem>) :
    ListAdapter<MonthItem, WeekViewHolder>(callback) {

    /**
     * Has no default value; binding reads it through the holder's adapter, so it must be assigned
     * before the first bind or that access throws.
     */
    lateinit var locale: Locale

    override fun onBindViewHolder(vh: WeekViewHolder, i: Int) {
        val month = getItem(i)

        // Copy the days of this month.
        val days = ArrayList(month.days)

        // Find the day of the week of the month's first day.
        val firstElement = month.days.first()
        // The first value of the day bounds is read as epoch milliseconds and placed in the
        // device's time zone to find the weekday.
        val epochCurrent = firstElement.date.dayBounds()
        val currentDay = DayOfWeek.from(Instant
            .ofEpochMilli(epochCurrent.first.toLong())
            .atZone(ZoneId.systemDefault())
            .toOffsetDateTime())

        // Pad the start of the grid so the first day lands under its weekday.
        if (currentDay != DayOfWeek.SUNDAY) {
            // Inserts ordinal + 1 blanks at index 0, with Sunday as the first column: Monday
            // (ordinal 0) gets 1 blank and Saturday (ordinal 5) gets 6, while Sunday needs none.
            for (k in 0 until currentDay.ordinal + 1) days.add(0, DayItem(month.month, false, 0, 0, false))
        }

        val gridView = vh.binding.secondary as GridView
        val adapter = vh.adapter
        gridView.adapter = DayGridAdapter(days, adapter.locale)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): WeekViewHolder {
        return WeekViewHolder(this, LayoutInflater.from(parent.context).inflate(
            R.layout.calendar_day_item,
            parent,
            false).let { v ->
            val days = ViewBindings.findChildViewById(v, R.id.days) as GridView? ?: run {
                val resourceName = v.resources.getResourceName(R.id.days)
                val message = "Missing required view with ID: $resourceName"
                // A layout without the days grid fails here at creation, with the resource name in
                // the message.
                throw NullPointerException(message)
            }
            MultiVariantBinding(v as LinearLayout, days, 4)
        })
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MonthItem>() {
            override fun areItemsTheSame(oldItem: MonthItem, newItem: MonthItem) = oldItem.month == newItem.month
            override fun areContentsTheSame(oldItem: MonthItem, newItem: MonthItem) = oldItem == newItem
        }
    }
}
