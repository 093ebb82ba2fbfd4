/*
 * Toggles the selection of one day's bar and tells the month adapter's listener, keeping at most
 * one bar selected across the adapter.
 */
package app.calendar

import android.view.View
import android.widget.ProgressBar
import app.quran.model.DayItem
import app.ui.binding.MultiVariantBinding

class ProgressClickListener(
    private val row: MultiVariantBinding,
    private val adapter: MonthAdapter,
    private val day: DayItem,
    private val month: CalendarAdapterItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Read before clearing the adapter's selectedBar, because that bar may be this one, and
        // clearing it first would lose whether this click selects or deselects.
        val wasSelected = (row.secondary as ProgressBar).isSelected

        adapter.selectedBar?.isSelected = false

        (row.secondary as ProgressBar).isSelected = !wasSelected
        if ((row.secondary as ProgressBar).isSelected) {
            adapter.selectedBar = row.secondary as ProgressBar
            adapter.listener?.showProgressInfo(
                CalendarAdapterItem.DATE_FORMATTER.format(day.date), month.progressType, day.progress
            )
        } else {
            adapter.listener?.showProgress(month.progressType)
        }
    }
}
