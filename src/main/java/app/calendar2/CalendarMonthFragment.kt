/*
 * Shows one month of the calendar. A month view model owned by this fragment is filled at creation
 * from the month argument, and its monthInfo and availability flows are collected while the view
 * exists. Month data feeds the day list and is also forwarded to view models scoped to the parent
 * fragment, while availability events start more work on the month view model. All three view
 * models come from the same factory, which must be assigned before any of them is first read.
 */
package app.calendar2

import adapters.MonthListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.actions.IslamicCalendarViewModel
import app.discover2.DiscoverViewModel
import app.reminders.BaseFragment
import app.flow3.LifecycleCollector
import com.melvanex.quran.databinding.FragmentIslamicCalendarMonthBinding
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

class CalendarMonthFragment :
    BaseFragment<FragmentIslamicCalendarMonthBinding>(FragmentBindingInflater()) {

    /**
     * Must be set before onCreate, because onCreate reads viewModel and the lazy delegate then
     * calls this factory.
     */
    lateinit var factory: ViewModelProvider.Factory
    val viewModel: MonthViewModel by viewModels { factory }
    /**
     * Owned by the parent fragment, so it is shared with any other fragment that scopes to the
     * same parent.
     */
    val calendarViewModel: IslamicCalendarViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )
    val infoViewModel: DiscoverViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )

    /**
     * Needs an ARG_MONTH argument holding a ZonedDateTime; a missing bundle or a value of another
     * type throws on first read.
     */
    private val month: ZonedDateTime by lazy { requireArguments().getSerializable("ARG_MONTH") as ZonedDateTime }
    val adapter: MonthListAdapter by lazy { MonthListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Loading runs in the view model's scope, so it keeps going when the view is recreated and
        // stops only when the view model is cleared.
        viewModel.viewModelScope.launch(block = MonthInfoLoader(viewModel, month))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        // Each collector runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and started again for each new view.
        val monthOwner = viewLifecycleOwner
        monthOwner.lifecycleScope.launch(
            block = LifecycleCollector(viewModel.monthInfo, monthOwner, Lifecycle.State.STARTED, MonthListLambda(this))
        )

        val infoOwner = viewLifecycleOwner
        // The same monthInfo flow is collected a second time, at RESUMED, apart from the list
        // update.
        infoOwner.lifecycleScope.launch(
            block = LifecycleCollector(viewModel.monthInfo, infoOwner, Lifecycle.State.RESUMED, MonthInfoLambda(this))
        )

        val availabilityOwner = viewLifecycleOwner
        availabilityOwner.lifecycleScope.launch(
            block = LifecycleCollector(viewModel.availability, availabilityOwner, Lifecycle.State.RESUMED, AvailabilityLambda(this))
        )
    }
}
