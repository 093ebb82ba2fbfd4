/*
 * Builds the weekly statistic screen's binding by inflating its layout and looking up every
 * required child view by ID. `inflate` creates the view unattached and adds it to the parent only
 * on request. It then checks the children in a fixed order inside a `do`/`while (false)` block.
 * The first missing child breaks out, and its resource name is reported in a
 * `NullPointerException`. Some views, such as the three cards and the planned labels, are only
 * checked for presence and are not kept in the binding.
 */
package app.weekly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentWeeklyStatisticBinding
import app.ui.binding.ListItemBinding
import app.util2.findChildViewById
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.melvanex.quran.R

object BindingInflater {

    /**
     * `parent` must be non-null whenever `attachToParent` is true, or the `!!` throws. The
     * inflated root must be a `FrameLayout`, or the cast at the return throws
     * `ClassCastException`.
     */
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentWeeklyStatisticBinding {
        // Inflating with attach set to false and adding the view manually keeps the returned
        // `view` as the layout root rather than the parent.
        val view =
            inflater.inflate(R.layout.fragment_weekly_statistic, parent, false)

        if (attachToParent) {
            parent!!.addView(view)
        }

        // Each required view is looked up in turn; the first one missing is reported after the loop.
        var id = R.id.ws_button
        // The block runs exactly once. A `break` skips the return and lands on the error path,
        // with `id` still holding the view that failed; for example, a missing `cv_minutes` leaves
        // `id` as `R.id.cv_minutes`.
        do {
            val button = findChildViewById(view, id) as MaterialButton? ?: break
            id = R.id.cl_main
            val clMain = findChildViewById(view, id) as ConstraintLayout? ?: break
            id = R.id.cv_days
            findChildViewById(view, id) as MaterialCardView? ?: break
            id = R.id.cv_minutes
            findChildViewById(view, id) as MaterialCardView? ?: break
            id = R.id.cv_verses
            findChildViewById(view, id) as MaterialCardView? ?: break
            id = R.id.minutes_summary
            val minutesSummaryView: View = findChildViewById(view, id) ?: break
            // The summary rows are found as plain views and then wrapped with
            // `ListItemBinding.bindRow`.
            val minutesSummary = ListItemBinding.bindRow(minutesSummaryView)
            id = R.id.verses_summary
            val versesSummaryView: View = findChildViewById(view, id) ?: break
            val versesSummary = ListItemBinding.bindRow(versesSummaryView)
            id = R.id.days_container
            val daysContainer = findChildViewById(view, id) as LinearLayout? ?: break
            id = R.id.minutes_container
            val minutesContainer = findChildViewById(view, id) as LinearLayout? ?: break
            id = R.id.verses_container
            val versesContainer = findChildViewById(view, id) as LinearLayout? ?: break
            id = R.id.pb_loading
            val pbLoading = findChildViewById(view, id) as ProgressBar? ?: break
            id = R.id.planned_days
            findChildViewById(view, id) as TextView? ?: break
            id = R.id.tv_left_days
            val tvLeftDays = findChildViewById(view, id) as TextView? ?: break
            id = R.id.tv_left_minutes
            val tvLeftMinutes = findChildViewById(view, id) as TextView? ?: break
            id = R.id.tv_left_verses
            val tvLeftVerses = findChildViewById(view, id) as TextView? ?: break
            id = R.id.planned_minutes
            findChildViewById(view, id) as TextView? ?: break
            id = R.id.planned_verses
            findChildViewById(view, id) as TextView? ?: break

            return FragmentWeeklyStatisticBinding(
                view as FrameLayout,
                button,
                clMain,
                minutesSummary,
                versesSummary,
                daysContainer,
                minutesContainer,
                versesContainer,
                pbLoading,
                tvLeftDays,
                tvLeftMinutes,
                tvLeftVerses
            )
        } while (false)

        // This line is reached only through a `break`, because a complete lookup returns from
        // inside the loop.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
