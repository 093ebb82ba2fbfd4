package adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarDay
import com.melvanex.quran.R

// The days of a month's page of the Islamic calendar (CalendarMonthFragment), seven to a row from Sunday: each
// day's Gregorian date with its Hijri date below, a holiday in bold; the empty cells before the first day blank.
class MonthListAdapter : ListAdapter<CalendarDay, MonthListAdapter.DayHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder =
        DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false))

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = getItem(position)
        if (day.isBufferDate) {
            holder.gregorian.text = ""
            holder.hijri.text = ""
            return
        }
        holder.gregorian.text = day.georgianDate.toString()
        holder.hijri.text = day.hijriDate.toString()
        val style = if (day.isHoliday) Typeface.BOLD else Typeface.NORMAL
        holder.gregorian.setTypeface(null, style)
        holder.hijri.setTypeface(null, style)
    }

    class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gregorian: TextView = view.findViewById(R.id.gregorian_day)
        val hijri: TextView = view.findViewById(R.id.hijri_day)
    }

    companion object {
        // DiffCallback(19)'s comparison: a day is the same by its Gregorian and Hijri dates.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarDay>() {
            override fun areItemsTheSame(oldItem: CalendarDay, newItem: CalendarDay) =
                oldItem.georgianDate == newItem.georgianDate && oldItem.hijriDate == newItem.hijriDate

            override fun areContentsTheSame(oldItem: CalendarDay, newItem: CalendarDay) = oldItem == newItem
        }
    }
}
