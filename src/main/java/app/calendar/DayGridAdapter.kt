/*
 * Feeds a GridView one cell per DayItem, including the blank padding entries. getView reuses a
 * recycled cell when one is given and inflates the layout otherwise. It writes the day-of-month
 * number only for enabled days and tints completed days.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.quran.model.DayItem
import com.melvanex.quran.R
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

class DayGridAdapter(
    private val days: ArrayList<DayItem>, locale: Locale
) : BaseAdapter() {
    private val locale: Locale
    /**
     * Fetched from the grid's context on the first getView call and kept for later calls.
     */
    private var inflater: LayoutInflater? = null

    init {
        this.locale = locale
    }

    override fun getCount(): Int {
        return days.size
    }

    override fun getItem(position: Int): Any {
        return days[position]
    }

    override fun getItemId(position: Int): Long {
        // Derived from the DayItem's hashCode, so equal items report the same id.
        return days[position].hashCode().toLong()
    }

    override fun getView(
        position: Int, convertView: View?, viewGroup: ViewGroup
    ): View {
        var v = convertView
        val day = days[position]
        if (inflater == null) {
            inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        v = v
            ?: inflater?.inflate(R.layout.grid_item_day, null)

        // Show the day of the month.
        if (day.isEnable && v != null) {
            v.findViewById<TextView>(R.id.day)?.let {
                // withLocale replaces the Locale.US of the shared pattern with the adapter's
                // locale; the single d gives the day without padding, e.g. 9 rather than 09.
                it.text = dayFormat.withLocale(locale).format(day.date)
            }
        }

        // Highlight the current day.
        if (day.completed && v != null) {
            v.findViewById<TextView>(R.id.day)?.let {
                val context = viewGroup.context
                it.backgroundTintList = context.getColorStateList(R.color.primary_light)
                val resources = viewGroup.resources
                it.setTextColor(resources.getColor(R.color.grey2, null))
            }
        }
        return v ?: viewGroup
    }

    companion object {
        val dayFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d", Locale.US)
    }
}
