/*
 * Loads the repository's dictionary, turns each row into an unselected DictionaryUi and emits the
 * list to requests, which replays it to later collectors.
 */
package dictionary

import app.quran.model.Dictionary
import kotlinx.coroutines.CoroutineScope

class DictionaryViewModelLoader(
    private val viewModel: DictionaryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any element that is not a Dictionary throws ClassCastException here.
        viewModel.requests.emit(
            (viewModel.dictionaryRepository.getDictionary() as List<*>).map { (it as Dictionary).let { row -> DictionaryUi(row.letterId, row.text, false) } }
        )
    }
}
