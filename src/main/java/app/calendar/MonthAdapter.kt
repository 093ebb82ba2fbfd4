/*
 * Lists months as rows, each with a pluralised progress total and a strip holding one bar per day.
 * onCreateViewHolder finds the row's bar container and title. onBindViewHolder clears the
 * container and refills it with a bar for every day, using this adapter's inflater. Only the
 * current day's bar gets a value and a ProgressClickListener, which uses selectedBar and listener
 * here to keep at most one bar selected and to report the choice.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ListItemBinding
import app.ui.binding.MultiVariantBinding
import app.util2.ViewBindings
import com.google.android.gms.internal.firebase_auth_api.a_2
import monthly.ui.MonthlyActivityFragment
import progress.ProgressType

class MonthAdapter : ListAdapter<CalendarAdapterItem, MonthViewHolder>(CalendarAdapterItem.DIFF_CALLBACK) {
    /**
     * Receives either the selected day's details or the month's type when ProgressClickListener
     * toggles a bar.
     */
    var listener: ProgressListener? = null
    /**
     * Must be set before binding; while it is null each month row is drawn with no day bars.
     */
    var inflater: LayoutInflater? = null
    /**
     * The bar currently marked as selected, shared by all rows, so selecting a bar in one month
     * clears the selected bar in another.
     */
    var selectedBar: ProgressBar? = null
    var progressType: ProgressType? = null

    override fun onBindViewHolder(vh: MonthViewHolder, i: Int) {
        val currentItem = getItem(i)
        val binding = vh.binding

        val title = binding.secondView as TextView

        // Show the total progress, counted in the unit of the progress type.
        title.text = (binding.root as LinearLayout).context.resources.getQuantityString(
            when (currentItem.progressType) {
                ProgressTypes.PAGES -> R.plurals.plural_pages
                else -> R.plurals.plural_surahs
            }, currentItem.totalProgress, currentItem.totalProgress
        )

        val content = binding.firstView as LinearLayout
        // A recycled holder still holds the previous month's bars; without clearing, the new bars
        // would be appended after them.
        content.removeAllViews()

        // Add a progress bar for each day of the month.
        for (day in currentItem.days) {
            val adapter = vh.adapter
            val inflater = adapter.inflater

            // Inflate the view ONLY IF the inflater is available, otherwise continue.
            inflater?.inflate(R.layout.month_item_current, null, false)?.let { v ->
                // Find the progress bar in the month view.
                val progressBar = ViewBindings.findChildViewById(v, R.id.bar) as ProgressBar? ?: run {
                    val resourceName = v.resources.getResourceName(R.id.bar)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val rowBinding = MultiVariantBinding(v as FrameLayout, progressBar, 6)

                // If the current day is selected, set the progress bar's value and listen for clicks on it.
                if (day.isCurrent && currentItem.maxProgress != 0) {
                    // The maxProgress != 0 check keeps a zero maximum from being set; with a max
                    // of 20 and a PAGES value of 5, the bar shows a quarter filled.
                    progressBar.max = currentItem.maxProgress
                    progressBar.progress = when (currentItem.progressType) {
                        ProgressTypes.PAGES -> day.progress
                        else -> day.total
                    }

                    // Show the day's details when its bar is clicked.
                    v.setOnClickListener(ProgressClickListener(rowBinding, adapter, day, currentItem))
                }

                content.addView(v, MonthlyActivityFragment.LAYOUT_PARAMS)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MonthViewHolder {
        return MonthViewHolder(this, a_2.d(parent,
            R.layout.calendar_list_item,
            parent,
            false).let { v ->
            val root = v as LinearLayout
            val container = ViewBindings.findChildViewById(v, R.id.container) as LinearLayout? ?: run {
                val resourceName = v.resources.getResourceName(R.id.container)
                val message = "Missing required view with ID: $resourceName"
                throw NullPointerException(message)
            }
            val title = ViewBindings.findChildViewById(v, R.id.title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(
                R.id.title)))
            ListItemBinding(root, container, title, 1)
        })
    }
}
