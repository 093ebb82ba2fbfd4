package names

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network3.NetworkMonitor
import app.repository.DiscoverRepository
import app.support.VerseTextRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The view model of the 99 names (QuranNamesFragment): the names at the reader's text size, loaded once
// (and again when the network comes back after a failure), filtered by the search, a name's description
// opened or closed; a name as a picture, saved or shared.
class NamesViewModel(
    private val repository: DiscoverRepository,
    private val verseTextRepository: VerseTextRepository,
    networkMonitor: NetworkMonitor,
    private val context: Context,
) : ViewModel() {

    private val mutableNames = MutableStateFlow<NamesWithFontSize?>(null)
    private val loadingState = MutableStateFlow(true)
    private val errorState = MutableStateFlow(false)
    private val chapterRepository = NamesFilter()

    // The names that the search lets through.
    val namesList = combine(mutableNames, chapterRepository.filter) { names, filter ->
        names?.copy(names = names.names.filter { filter.matches(it) })
    }
    val isLoading = loadingState.asStateFlow()
    val isContentVisible = errorState.asStateFlow()

    // Each network state change loads the names if they are not in yet.
    val errorEvent = networkMonitor.observeNetworkState()
        .onEach(NamesInitializer(this)::collect)
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    fun getMutableNames() = mutableNames
    fun getNamesFlow() = mutableNames.asStateFlow()
    fun getRepository() = repository
    fun getVerseTextRepository() = verseTextRepository
    fun getLoadingState() = loadingState
    fun getErrorState() = errorState
    fun getChapterRepository() = chapterRepository

    fun refreshNames() {
        viewModelScope.launch { NamesStateUpdater(this@NamesViewModel).invoke() }
    }

    fun searchNames(query: String) {
        viewModelScope.launch { SearchNamesAction(this@NamesViewModel, query, query.trim()).invoke() }
    }

    fun toggleExpanded(name: QuranNameUi) {
        viewModelScope.launch { ToggleExpandedNames(this@NamesViewModel, name).invoke() }
    }

    // The name drawn as a picture (NameCard): handed to [cb] to share, else saved to the device's pictures.
    fun getDrawable(name: QuranNameUi, cb: (Drawable) -> Unit = {}, isShare: Boolean = false) {
        viewModelScope.launch {
            val drawable = NameCard.draw(context, name)
            if (isShare) {
                cb(drawable)
            } else {
                withContext(Dispatchers.IO) { NameCard.save(context, name, drawable) }
            }
        }
    }
}
