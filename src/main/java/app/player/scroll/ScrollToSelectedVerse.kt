/*
 * Loads the chapter of the current playback state and emits a scroll to the loaded verse position,
 * or returns early when no playback state is available.
 */
package app.player.scroll

import android.util.Log
import kotlinx.coroutines.flow.firstOrNull

suspend fun scrollToSelectedVerse(viewModel: VersesViewModel) {
    val playback = viewModel.playbackState.firstOrNull() ?: return
    val selected = viewModel.loadVerses(playback.chapterNumber, playback.verseNumber)
    Log.d("TAG123", "scrollToCurrentSelectedPlayerVerse: ${selected.getVersePosition()}")
    viewModel.scrollToVersesEvent.emit(selected.getVersePosition())
}
