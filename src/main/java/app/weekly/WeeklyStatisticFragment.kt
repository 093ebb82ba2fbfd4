/*
 * Fragment for the weekly statistic screen, inflated through `BindingInflater.inflate`. Once the
 * view exists, it collects three view model flows while the view lifecycle is at least `STARTED`.
 * Day items go to `WeekStatsRenderer`, the date-range value goes to `LabelsUpdater`, and the
 * loading flag goes to `LoadingToggler`. The two reset methods are shared with `ClickHandler` and
 * `onPause`.
 */
package app.weekly

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.descendants
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import flows.collectWithLifecycle
import app.language.DismissOnClickListener
import app.reminders.BaseFragment
import app.ui.binding.FragmentWeeklyStatisticBinding
import app.util2.hide
import app.util2.show
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

class WeeklyStatisticFragment :
    BaseFragment<FragmentWeeklyStatisticBinding>(BindingInflater::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AnalyticsManager by viewModels { viewModelFactory }

    /**
     * Clearing both selections on pause means the screen comes back with the summaries hidden and
     * the "left" labels showing.
     */
    override fun onPause() {
        super.onPause()

        resetMinutesSelection()
        resetVersesSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding().button.setOnClickListener(DismissOnClickListener(this, 15))

        viewModel.daysAnalytics.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, WeekStatsRenderer(this))

        viewModel.minMaxDateFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, LabelsUpdater(this))

        viewModel.dataIsLoadingFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, LoadingToggler(this))

        afterViewCreated()
    }

    fun resetMinutesSelection() {
        binding().let {
            it.tvLeftMinutes.show()
            it.minutesSummary.root.hide()
            // `descendants` walks the whole subtree, so every row and bar in the container loses
            // its selected state.
            it.minutesContainer.descendants.forEach {
                it.isSelected = false
            }
        }
    }

    fun resetVersesSelection() {
        binding().let {
            it.tvLeftVerses.show()
            it.versesSummary.root.hide()
            it.versesContainer.descendants.forEach {
                it.isSelected = false
            }
        }
    }

    companion object {
        /**
         * The formatters use a fixed `Locale.US`, so weekday letters and numbers do not depend on
         * the device language. This pattern puts a two-digit month before a two-digit day and a
         * four-digit year.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM.dd.yyyy", Locale.US)
        val dayOfWeekFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("E", Locale.US)
        val dayOfMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d", Locale.US)
        /**
         * This single params instance is passed to every `addView` in all three containers.
         */
        val itemLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
    }
}
