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
                val info = viewModel.getLastListenVerseUseCase.execute(LoadCommand)
                val name = info.chapterName
                val verse = info.verse

                if (name == null || verse == null || verse.verseNumber == 0) null
                else PaymentResultFull(
                    name,
                    verse.chapterNumber,
                    verse.verseNumber,
                    verse.verseCount,
                    0,
                    0
                )
            }

            else -> {
                val all = viewModel.chapters.first().chapters

                val currentIdx = value.chapterIndex.coerceIn(Chapter.indexRange)
                val currentChapter = all[currentIdx]

                if (value is Playing) {
                    // Neighbouring chapters wrap around between the first (0) and the last (113) index.
                    val lastIdx = viewModel.verseIndexEvents.replayCache.lastOrNull()
                    if (
                        (lastIdx == currentIdx - 1 || (lastIdx == 113 && currentIdx == 0)) ||
                        (lastIdx == currentIdx + 1 || (lastIdx == 0 && currentIdx == 113))
                    ) {
                        viewModel.emitVerseIndex(currentIdx)
                    }
                }

                val cPaused = value is Paused && value.verseNumber == 0 && value.verseCount == 0 && value.chapterIndex == 0
                if (cPaused) null
                else {
                    if (value is Playing) {
                        LoadFailure(
                            currentChapter.name,
                            currentChapter.number,
                            value.verseNumber,
                            value.verseCount
                        )
                    } else {
                        PaymentResultFull(
                            currentChapter.name,
                            currentChapter.number,
                            value.verseNumber,
                            value.verseCount
                        )
                    }
                }
            }
        }

        upstream.emit(mapped)
    }
}
