/*
 * Emits one page index into pageEvents; with no replay, only current collectors receive it.
 */
package juz.ui

import kotlinx.coroutines.CoroutineScope

class JuzPageEmitter(
    private val juzViewModel: JuzViewModel,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = juzViewModel.pageEvents.emit(pageIndex)

}
