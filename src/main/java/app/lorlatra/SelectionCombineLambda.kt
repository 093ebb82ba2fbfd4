/*
 * Clears both name flows, then publishes the bookmark info copied with those empty names; null
 * info publishes null.
 */
package app.lorlatra

import app.juz.ui.BookmarkInfo

object SelectionCombineLambda {

    suspend fun execute(
        info: BookmarkInfo?,
        viewModel: AudioViewModel
    ) {
        viewModel.surahName.emit("")
        viewModel.verseName.emit("")

        val updated = info?.copyWith(
            surahName = viewModel.surahName.value,
            verseName = viewModel.verseName.value
        )
        viewModel.bookmarkInfoEvents.emit(updated)
    }
}
