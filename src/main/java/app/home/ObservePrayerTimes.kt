/*
 * Starts prayer-time work in the ViewModel's scope, so it is cancelled when the ViewModel is
 * cleared.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import kotlinx.coroutines.launch

class ObservePrayerTimes(
    private val fragment: HomeFragment,
    private val prayerTimesFlow: MutableState<List<*>>
) {
    operator fun invoke() {
        val viewModel = fragment.viewModel
        // Emptiness is read once, before launching, so the coroutine gets the list's state at call
        // time, not later updates.
        val isListEmpty = prayerTimesFlow.value.isEmpty()

        viewModel.viewModelScope.launch {
            ConnectedStateLambda(viewModel).run(isListEmpty)
        }
    }
}
