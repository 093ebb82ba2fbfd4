package decoration2

import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.databinding.ItemHolidayBinding

// A holiday of the calendar's month (MonthAdapter): its day, month and name.
class MonthViewHolder(
    val adapter: MonthAdapter,
    val binding: ItemHolidayBinding
) : RecyclerView.ViewHolder(binding.root)
