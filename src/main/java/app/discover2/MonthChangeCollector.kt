/*
 * Reacts to a month being shown by starting MonthChangeTask in the view model's scope with the
 * reader pager's current page. It returns once the task is launched, without waiting for it.
 */
package app.discover2

import androidx.lifecycle.viewModelScope
import app.ui.binding.MainBinding
import calendar.MonthInfo
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.launch

class MonthChangeCollector(
    private val fragment: DiscoverTabletFragment,
    private val binding: MainBinding
) {
    suspend operator fun invoke(monthInfo: MonthInfo) {
        val viewModel = fragment.viewModel
        // Read here, so the task gets the page that was shown when this month arrived.
        val currentPosition = binding.reader.pager.currentItem

        viewModel.viewModelScope.launch {
            MonthChangeTask(viewModel, currentPosition, monthInfo)()
        }
    }
}
