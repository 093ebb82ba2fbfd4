package app.juz.ui

import app.events.LoadCommand
import app.juz.state.ChapterInfo
import app.juz.state.LoadFailure
import app.juz.state.PaymentResultFull
import app.playback.PlaybackState
import app.playback.Playing
import app.playback.Uninitialized
import app.quran.model.ChapterRange
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Success

class PlayerStateMapper(
    private val collector: FlowCollector<ChapterInfo?>,
    private val viewModel: JuzPagerViewModel
) : FlowCollector<PlaybackState> {
    override suspend fun emit(state: PlaybackState) {
        val result: ChapterInfo? = if (state is Uninitialized) {
            val loadResult = viewModel.getLastListenVerseUseCase.handle(LoadCommand)
            val verseInfo = loadResult.chapterName
            val verse = loadResult.verse
            if (verseInfo != null && verse != null) {
                PaymentResultFull(
                    chapterName = verseInfo,
                    chapterId = verse.chapter,
                    playingVerse = verse.verse,
                    fromVerse = verse.endChapter
                )
            } else null
        } else {
            when (val chapterResult = viewModel.chaptersRepository.getChapter(state.chapterId)) {
                is Success -> {
                    val chapter = chapterResult.data
                    if (state is Playing) {
                        // Juz whose verse range contains the playing verse
                        val juz = ChapterRange.entries.find {
                            state.playingVerse in it.start..it.end
                        }
                        if (juz != null) {
                            viewModel.selectedPageState.value = juz.juzId - 1
                        }
                        LoadFailure(
                            chapterName = chapter.name,
                            chapterId = chapter.number,
                            fromVerse = state.playingChapter,
                            toVerse = state.playingVerse
                        )
                    } else {
                        PaymentResultFull(
                            chapterName = chapter.name,
                            chapterId = chapter.number,
                            playingVerse = state.playingChapter,
                            fromVerse = state.playingVerse
                        )
                    }
                }
                is Failure -> null
            }
        }
        collector.emit(result)
    }
}
