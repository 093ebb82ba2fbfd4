/*
 * Starts the names load in the view model's scope on every event, ignoring the event's content.
 */
package names

import androidx.lifecycle.viewModelScope
import app.quran.model.ArticleEvent
import kotlinx.coroutines.launch

class NamesInitializer(private val viewModel: NamesViewModel) {
    suspend fun collect(value: ArticleEvent) {
        viewModel.viewModelScope.launch {
            NamesStateUpdater(viewModel).invoke()
        }
    }
}
