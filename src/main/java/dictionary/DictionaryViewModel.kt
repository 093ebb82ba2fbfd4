package dictionary

import app.quran.ui.SearchResultsFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DiscoverRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DictionaryViewModel(
    val dictionaryRepository: DiscoverRepository
) : ViewModel() {
    val lettersState = MutableStateFlow<List<DictionaryUi>>(mutableListOf())
    val letters = lettersState.asSharedFlow()
    val requests = MutableSharedFlow<List<DictionaryUi?>>(replay = 1)
    val searchResults = SearchResultsFlow(
        17,
        requests.asSharedFlow(),
        this
    )

    init {
        viewModelScope.launch(block = DictionaryViewModelLoader(this))
    }
}
