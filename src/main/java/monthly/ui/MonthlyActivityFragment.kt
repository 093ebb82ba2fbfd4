/*
 * Shows its view model's statistic as a vertical list of months. onViewCreated attaches the
 * RecyclerView to the adapter, then collects the flow with the view's lifecycle. For each value it
 * sets the adapter's locale before submitting the list, so the rows bound from that list use the
 * new locale.
 */
package monthly.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarPageAdapter
import app.quran.model.MonthItem
import com.melvanex.quran.R
import flows.collectWithLifecycle
import javax.inject.Inject

// The statistics' monthly activity page: each month since the first record as a calendar of its days
// (CalendarPageAdapter), the days with reading or listening marked.
class MonthlyActivityFragment : Fragment(R.layout.fragment_monthly_activity) {

    /**
     * Must be injected before viewModel is first read in onViewCreated, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: MonthlyActivityViewModel by viewModels { viewModelFactory }

    /**
     * Belongs to the fragment rather than its view, so it lives through view recreation and is
     * attached again in each onViewCreated.
     */
    val adapter = CalendarPageAdapter(CalendarPageAdapter.DIFF_CALLBACK)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val months = view.findViewById<RecyclerView>(R.id.rvMonths)
        months.layoutManager = LinearLayoutManager(requireContext())
        months.adapter = adapter
        viewModel.statistic.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { statistic ->
            adapter.locale = statistic.locale
            // Unchecked: the elements are not checked here, only when the adapter reads them as
            // MonthItem.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(statistic.statistic as List<MonthItem>)
        }
    }
}
