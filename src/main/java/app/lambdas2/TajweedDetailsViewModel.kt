package app.lambdas2

import app.flow.transform.A0_2
import app.flow.transform.h0_2
import app.flow.transform.m0_2
import androidx.lifecycle.ViewModel
import app.repository.QuranSettingsRepository
import app.resources.AppResources

class TajweedDetailsViewModel(
    val settingsRepository: QuranSettingsRepository
) : ViewModel() {

    val mutableUiState: A0_2<TajweedDetailsUiState> = m0_2.c(TajweedDetailsUiState(emptyList()))

    val uiState: h0_2<TajweedDetailsUiState> = h0_2(mutableUiState)

    init {
        @Suppress("UNCHECKED_CAST")
        val items = (AppResources.tajweedDetailsItems() as Iterable<TajweedDetailsItem>)
            .map { TajweedDetailsUiItem(it, false) }
        val flow = mutableUiState
        // Replace the items, retrying until the compare-and-set succeeds
        while (true) {
            val current = flow.getValue()
            val next = current.copy(items = items)
            if (flow.j(current, next)) {
                break
            }
        }
    }
}
