package app.calendar

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiVariantBinding

// A month of the activity calendar (CalendarPageAdapter): its grid of days.
class WeekViewHolder(
    val adapter: CalendarPageAdapter,
    val binding: MultiVariantBinding,
) : RecyclerView.ViewHolder(binding.root)
