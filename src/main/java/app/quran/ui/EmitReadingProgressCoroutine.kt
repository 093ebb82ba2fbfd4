/*
 * Waits for the first listenState value and, if it is non-null, emits a scroll event for its
 * chapter.
 */
package app.quran.ui

import kotlinx.coroutines.flow.firstOrNull

suspend fun emitReadingProgress(viewModel: QuranTabViewModel) {
    val item = viewModel.listenState.firstOrNull()
    item?.let { viewModel.scrollEvents.emit(LastListenScrollBehavior(it.chapter)) }
}
