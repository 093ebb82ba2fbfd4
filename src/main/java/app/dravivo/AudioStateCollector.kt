/*
 * Turns each playback state into the playing verse and, unless a pending initial scroll targets
 * another verse, an audio-driven scroll. invoke finds the chapter range holding the state's verse
 * id, resolves that verse's list position through the view model on its IO dispatcher, and loads
 * the chapter. It then emits to the view model's playingVerse, scrollIntent and audioScrollEvents
 * flows, in that order. Any exception is passed to ErrorHandler with the given scope.
 */
package app.dravivo

import android.util.Log
import payment.ErrorHandler
import app.player.scroll.AudioControlState
import app.player.scroll.InitialState
import app.playback.PlaybackState
import app.playback.Uninitialized
import app.quran.model.ChapterRange
import result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

 class AudioStateCollector(
    private val scope: CoroutineScope,
    private val viewModel: VersesViewModel
) {
    suspend operator fun invoke(audioState: PlaybackState) {
        Log.d("SCROLL_DEBUG", "[AUDIO_CONTROLLER] New player state: $audioState")

        try {
            if (audioState is Uninitialized) {
                return
            }
            // Both ends of each range are inclusive, so an id equal to endVerseId still matches;
            // an id in no range ends the call with nothing emitted.
            val findChapter =
                ChapterRange.entries.find {
                    audioState.verseId in it.startVerseId..it.endVerseId
                } ?: return
            val currentVerse = withContext(viewModel.dispatchers.io) {
                viewModel.findVersePosition(findChapter.id, audioState.verseId)
            }

            val parentVerse = currentVerse.verse ?: return

            // A non-success result ends the call without emitting anything, not even the playing
            // verse.
            when (val chapterResult = viewModel.chapterRepository.getChapter(parentVerse.chapterId)) {
                is Success -> {
                    val chapter = chapterResult.data
                    viewModel.playingVerse.emit(
                        VerseWithChapterName(currentVerse.verse, chapter.name, chapter.id)
                    )

                    val currentState = viewModel.scrollIntent.value
                    // A pending initial scroll for another verse keeps its target: the playing
                    // verse is still published, but no audio scroll is emitted. The same verse id
                    // falls through and scrolls.
                    if (currentState is InitialState && currentState.verseId != parentVerse.id) {
                        VersesViewModel.logDebug("AUDIO_CONTROLLER", "Not scrolling - deferring to initial scroll intent")
                        return
                    }
                    VersesViewModel.logDebug("AUDIO_CONTROLLER", "Setting scroll intent to Audio: position=${currentVerse.versePosition}, verseId=${audioState.verseId}")
                    viewModel.scrollIntent.emit(AudioControlState(currentVerse.versePosition, audioState.verseId))
                    viewModel.audioScrollEvents.emit(currentVerse.versePosition)
                }

                else -> return
            }


        } catch (th: Throwable) {
            ErrorHandler.handle(scope, th)
        }
    }
}
