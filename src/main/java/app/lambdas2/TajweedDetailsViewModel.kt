/*
 * Holds the tajweed details screen state in a state flow. Construction loads every detail entry as
 * a closed card, then launches a refresh of the settings repository in viewModelScope. Taps reach
 * onItemClick, which replaces the list with the matching cards' open flag flipped, and observers
 * read the result through uiState.
 */
package app.lambdas2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.QuranSettingsRepository
import app.resources.AppResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TajweedDetailsViewModel(
    val settingsRepository: QuranSettingsRepository
) : ViewModel() {

    /**
     * Starts with an empty list until init fills it; it is public and writable, while uiState is
     * its read-only view.
     */
    val mutableUiState: MutableStateFlow<TajweedDetailsUiState> = MutableStateFlow(TajweedDetailsUiState(emptyList()))

    val uiState: StateFlow<TajweedDetailsUiState> = mutableUiState.asStateFlow()

    init {
        // Every entry is created with isExpanded false, so the screen opens with all cards closed.
        @Suppress("UNCHECKED_CAST")
        val items = (AppResources.tajweedDetailsItems() as Iterable<TajweedDetailsItem>)
            .map { TajweedDetailsUiItem(it, false) }
        val flow = mutableUiState
        // Replace the items, retrying until the compare-and-set succeeds
        while (true) {
            val current = flow.value
            val next = current.copy(items = items)
            // A failed compareAndSet means value changed after it was read, so the loop reads it
            // again and retries with a fresh copy.
            if (flow.compareAndSet(current, next)) {
                break
            }
        }
        // Launched only after the items are set, so the refresh starts after the list exists; it
        // is cancelled together with viewModelScope.
        viewModelScope.launch { TajweedDetailsLoader(this@TajweedDetailsViewModel).invoke(this) }
    }

    // A tap on a rule opens its description and meaning, or closes them (the screen's item click).
    fun onItemClick(item: TajweedDetailsUiItem) {
        // Matching uses data class equality, so every card equal to the tapped one flips. A tapped
        // copy with isExpanded true flips only current cards that are also true. A stale copy
        // matches nothing and leaves the state unchanged.
        mutableUiState.value = mutableUiState.value.let { state ->
            state.copy(items = state.items.map { if (it == item) it.copy(isExpanded = !it.isExpanded) else it })
        }
    }
}
