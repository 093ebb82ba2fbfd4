/*
 * A coroutine body that selects letters by id and clears the selection on every other letter.
 */
package dictionary

import kotlinx.coroutines.CoroutineScope

class DictionaryIdSelectionUpdater(
    private val viewModel: DictionaryViewModel,
    private val selectedId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Marks as selected the letter whose id matches the chosen one.
        val dictionaryState = viewModel.lettersState
        // An id that matches no letter leaves all letters unselected; an unchanged list is treated
        // as equal and emits nothing new.
        dictionaryState.emit(
            dictionaryState.value.map {
                it.withSelected(
                    isSelected = selectedId == it.letterId
                )
            }
        )
    }
}
