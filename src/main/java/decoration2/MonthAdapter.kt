/*
 * Lists HolidayInfo entries in a RecyclerView, one row per item, showing the day, the localized
 * month name and the holiday name. Items arrive through ListAdapter. Its DIFF_CALLBACK treats
 * entries with the same georgianDate as the same row and redraws that row when any field differs.
 * Rows are built by inflating the item layout and checking its child views. Binding reads the
 * adapter's locale through the holder.
 */
package decoration2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.util2.ViewBindings
import calendar.HolidayInfo
import com.melvanex.quran.databinding.ItemHolidayBinding
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class MonthAdapter :
    ListAdapter<HolidayInfo, MonthViewHolder>(DIFF_CALLBACK) {

    companion object {
        val MONTH_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HolidayInfo>() {
            override fun areItemsTheSame(oldItem: HolidayInfo, newItem: HolidayInfo) = oldItem.georgianDate == newItem.georgianDate
            override fun areContentsTheSame(oldItem: HolidayInfo, newItem: HolidayInfo) = oldItem == newItem
        }
    }

    /**
     * A change applies only to rows bound afterwards; rows already on screen keep their text until
     * they are rebound.
     */
    var locale: Locale = Locale.getDefault()


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MonthViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131624080, parent, false)
        // Every required child is looked up in turn; the first missing id is reported
        var missingId = 2131428602
        val dayView = ViewBindings.findChildViewById(view, 2131428602) as TextView?
        if (dayView != null) {
            missingId = 2131428604
            // This view must be present, but it is not passed to ItemHolidayBinding.
            if ((ViewBindings.findChildViewById(view, 2131428604) as TextView?) != null) {
                missingId = 2131428632
                val holidayView = ViewBindings.findChildViewById(view, 2131428632) as TextView?
                if (holidayView != null) {
                    missingId = 2131428656
                    val monthView = ViewBindings.findChildViewById(view, 2131428656) as TextView?
                    if (monthView != null) {
                        val layout = view as ConstraintLayout
                        return MonthViewHolder(
                            this, ItemHolidayBinding(layout, dayView, holidayView, monthView)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: MonthViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        with(holder.binding) {
            day.text = item.georgianDate.toString()
            // The name comes from the current date-time with its month replaced by item.month, so
            // item.month must lie in 1..12; for example, 3 formats as the locale's name for March.
            month.text = MONTH_FORMATTER
                .withLocale(holder.adapter.locale)
                .format(ZonedDateTime.now().withMonth(item.month))

            // holidayName is shown as is, with no formatting.
            holiday.text = item.holidayName
        }
    }
}
