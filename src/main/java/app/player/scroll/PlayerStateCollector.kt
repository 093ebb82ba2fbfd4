/*
 * Reacts to each audio player state by loading the verses for that state's chapter and verse and
 * publishing the verse as playerSelectedVerse. Unless an Initial scroll intent is pending, it also
 * records an Audio scroll intent and emits the verse position on scrollToVerses. Any failure
 * inside the block goes to the scope's handleError rather than escaping to the collector.
 */
package app.player.scroll

import android.util.Log
import app.playback.PlaybackState
import app.playback.Uninitialized
import kotlinx.coroutines.CoroutineScope
import payment.handleError

internal class PlayerStateCollector(
    private val scope: CoroutineScope,
    private val viewModel: VersesViewModel
) : suspend (PlaybackState) -> Unit {

    override suspend fun invoke(state: PlaybackState) {
        Log.d("SCROLL_DEBUG", "[AUDIO_CONTROLLER] New player state: $state")

        runCatching {
            // Uninitialized states carry nothing to load, so they are skipped.
            if (state is Uninitialized) return@runCatching

            val selectedVerse = viewModel.loadVerses(state.chapter, state.verse)
            // A result without a verse stops here, leaving the selected verse and the scroll
            // intent as they were.
            val verse = selectedVerse.verse ?: return@runCatching

            Log.d("SCROLL_DEBUG", "[AUDIO_CONTROLLER] Updating playerSelectedGlobalVerse: ${verse.id}")
            viewModel.playerSelectedVerse.value = verse

            // Don't scroll while the initial scroll intent is pending
            if (viewModel.scrollIntent.value is ScrollIntent.Initial) {
                Log.d("SCROLL_DEBUG", "[AUDIO_CONTROLLER] Not scrolling - deferring to initial scroll intent")
                return@runCatching
            }

            Log.d("SCROLL_DEBUG", "[AUDIO_CONTROLLER] Setting scroll intent to Audio: ${selectedVerse.versePosition}")
            viewModel.scrollIntent.value = ScrollIntent.Audio(selectedVerse.versePosition, verse.id)
            viewModel.scrollToVerses.emit(selectedVerse.versePosition)
        }.onFailure { scope.handleError(it) }
    }
}
