package dictionary

import app.util2.HashUtils
import kotlinx.coroutines.CoroutineScope

class DictionaryViewModelLoader(
    private val viewModel: DictionaryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requests.emit(
            HashUtils.toArrayList(viewModel.dictionaryRepository.getDictionary())
        )
    }
}
