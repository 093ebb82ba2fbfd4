/*
 * Provides a click listener whose behaviour is fixed at construction by `kind`: 0 drives the
 * verses bars, 1 drives the minutes bars, and any other value fills the payment input. `target`,
 * `argument` and `extra` are untyped and cast per `kind`, so passing the wrong types fails with
 * `ClassCastException` only when the view is clicked.
 */
package app.weekly

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.quran.model.DayItem
import app.ui.binding.ListItemBinding
import app.util2.invisible
import app.util2.show
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

/**
 * The delegated listener is chosen once from `kind` when the object is built.
 */
class ClickHandler(private val target: Any, private val argument: Any, private val extra: Any, private val kind: Int) : View.OnClickListener by
when (kind) {
    0 -> View.OnClickListener { view ->
        val formatter = WeeklyStatisticFragment.dateFormatter
        val bar = (target as ListItemBinding).firstView as ProgressBar
        // The bar's state is read before the reset, because the reset clears `isSelected` on every
        // view in the container, including this bar. Clicking an already selected bar therefore
        // deselects it and leaves the summary hidden.
        val wasSelected = bar.isSelected
        val wsf = argument as WeeklyStatisticFragment
        wsf.resetVersesSelection()
        bar.isSelected = !wasSelected
        // The summary is filled only when this click selected the bar.
        if (bar.isSelected) {
            val dayItem = extra as DayItem
            val date = formatter.format(dayItem.date)
            val verses = dayItem.verses
            // The count selects the plural form and is also the format argument.
            val text = wsf.resources.getQuantityString(R.plurals.verses, verses, verses)
            val binding = wsf.binding()
            binding.tvLeftVerses.invisible()
            binding.versesSummary.root.show()
            (binding.versesSummary.firstView as TextView).text = date
            (binding.versesSummary.secondView as TextView).text = text
        }
    }
    1 -> View.OnClickListener { view ->
        val formatter = WeeklyStatisticFragment.dateFormatter
        val bar = (target as ListItemBinding).firstView as ProgressBar
        val wasSelected = bar.isSelected
        val wsf = argument as WeeklyStatisticFragment
        wsf.resetMinutesSelection()
        bar.isSelected = !wasSelected
        if (bar.isSelected) {
            val dayItem = extra as DayItem
            val date = formatter.format(dayItem.date)
            val minutes = dayItem.minutes
            val text = wsf.resources.getQuantityString(R.plurals.minutes, minutes, minutes)
            val binding = wsf.binding()
            binding.tvLeftMinutes.invisible()
            binding.minutesSummary.root.show()
            (binding.minutesSummary.firstView as TextView).text = date
            (binding.minutesSummary.secondView as TextView).text = text
        }
    }
    else -> View.OnClickListener { view ->
        val pf = target as PaymentFragment
        val binding = pf.binding()
        binding.input.setText(argument as String)
        binding.input.text?.let { binding.input.setSelection(it.length) }
        (extra as MaterialButton).isSelected = true
    }
}
