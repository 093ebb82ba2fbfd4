/*
 * A coroutine body that selects letters by text instead of id, so every letter sharing that text
 * gets marked.
 */
package dictionary

import kotlinx.coroutines.CoroutineScope

class DictionarySelectionUpdater(
    private val viewModel: DictionaryViewModel,
    private val letter: DictionaryUi
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Marks as selected every letter whose text matches the chosen one.
        val dictionaryState = viewModel.lettersState
        // Only isSelected changes; the order and number of letters stay as they were.
        dictionaryState.emit(
            dictionaryState.value.map {
                it.withSelected(
                    isSelected = letter.text == it.text
                )
            }
        )
    }
}
