/*
 * Starts a prayers load in the view model's scope for each network event and ignores the event's
 * value, so the flow never waits for the load.
 */
package app.discover.prayers

import androidx.lifecycle.viewModelScope
import app.quran.model.ArticleEvent
import kotlinx.coroutines.launch

class LaunchPrayersCollector internal constructor(private val viewModel: DiscoverPrayersViewModel) {
    suspend fun emit(arg: ArticleEvent?) {
        viewModel.viewModelScope.launch {
            LoadPrayersCoroutine(viewModel).load()
        }
    }
}
