/*
 * Turns each PlaybackState from the player into the title that AudioViewModel.playerTitle shows,
 * and moves the pager's index when playback steps into a neighbouring chapter. Uninitialized loads
 * the last listened verse; any other state looks up its chapter in the view model's chapter list.
 * Playing states become LoadFailure, other states PaymentResultFull, and null is passed on when
 * there is nothing to show. Each chapters.first() waits until the chapter list has been emitted.
 */
package app.lorlatra

import app.events.LoadCommand
import app.playback.Paused
import app.playback.PlaybackState
import app.playback.Playing
import app.playback.Uninitialized
import app.playertitle.ChapterInfo
import app.playertitle.LoadFailure
import app.playertitle.PaymentResultFull
import app.quran.model.Chapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ChapterMapCollector(
    val upstream: FlowCollector<ChapterInfo?>,
    val viewModel: AudioViewModel
) : FlowCollector<PlaybackState> {

    override suspend fun emit(value: PlaybackState) {
        val mapped: ChapterInfo? = when (value) {
            is Uninitialized -> {
                val info = viewModel.getLastListenVerseUseCase.handle(LoadCommand.INSTANCE)
                val name = info.chapterName
                val verse = info.verse

                // Verse number 0 counts as no verse; the lookup below throws
                // NoSuchElementException when no chapter has the verse's chapter id.
                if (name == null || verse == null || verse.verse == 0) null
                else PaymentResultFull(
                    name,
                    verse.chapter,
                    verse.verse,
                    viewModel.chapters.first().first { it.id == verse.chapter }.verses
                )
            }

            else -> {
                val all = viewModel.chapters.first()

                // Chapter ids are 1-based: chapterNumber 1 gives index 0, and then the chapter
                // with id 1.
                val currentIdx = (value.chapterNumber - 1).coerceIn(Chapter.indexRange)
                val currentChapter = all.first { it.id == currentIdx + 1 }

                if (value is Playing) {
                    // Neighbouring chapters wrap around between the first (0) and the last (113) index.
                    val lastIdx = viewModel.verseIndexEvents.replayCache.lastOrNull()
                    // Example: with the pager at index 4 and playback on chapter 6 (index 5),
                    // lastIdx == currentIdx - 1, so index 5 is emitted; a jump from 4 to 10, the
                    // same index, or no index yet leaves the pager alone.
                    if (
                        (lastIdx == currentIdx - 1 || (lastIdx == 113 && currentIdx == 0)) ||
                        (lastIdx == currentIdx + 1 || (lastIdx == 0 && currentIdx == 113))
                    ) {
                        viewModel.emitVerseIndex(currentIdx)
                    }
                }

                // An all-zero Paused state stands for no verse and yields no title.
                val cPaused = value is Paused && value.verseNumber == 0 && value.verseId == 0 && value.chapterNumber == 0
                if (cPaused) null
                else {
                    // LastListenVerseLoader reads a LoadFailure title as playing.
                    if (value is Playing) {
                        LoadFailure(
                            currentChapter.name,
                            currentChapter.id,
                            value.verseNumber,
                            currentChapter.verses
                        )
                    } else {
                        PaymentResultFull(
                            currentChapter.name,
                            currentChapter.id,
                            value.verseNumber,
                            currentChapter.verses
                        )
                    }
                }
            }
        }

        // Null is forwarded too; filterNotNull in the view model drops it.
        upstream.emit(mapped)
    }
}
