package dictionary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DiscoverRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DictionaryViewModel(
    val dictionaryRepository: DiscoverRepository
) : ViewModel() {
    val lettersState = MutableStateFlow<List<DictionaryUi>>(mutableListOf())
    val letters = lettersState.asSharedFlow()
    /**
     * replay = 1 keeps the latest load for collectors that start after it was emitted.
     */
    val requests = MutableSharedFlow<List<DictionaryUi?>>(replay = 1)
    // The rows as the results list shows them; their single letters are the headings of the letters' grid.
    val searchResults = requests.asSharedFlow()
        .map { rows -> rows.filterNotNull() }
        .onEach { rows -> lettersState.value = rows.filter { it.text.length == 1 } }

    /**
     * lettersState fills only while searchResults is collected, because its onEach runs per
     * collector. Loading starts when the view model is created.
     */
    init {
        viewModelScope.launch(block = DictionaryViewModelLoader(this))
    }

    fun selectLetter(letter: DictionaryUi) {
        viewModelScope.launch(block = DictionarySelectionUpdater(this, letter))
    }

    // The letter of the row at the list's top, while the list scrolls
    fun selectLetter(letterId: Int) {
        viewModelScope.launch(block = DictionaryIdSelectionUpdater(this, letterId))
    }
}
