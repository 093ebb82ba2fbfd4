/*
 * Maps each playback state from the audio controller to the chapter info that chapterFlow emits.
 * If the player is uninitialized, the info comes from the last listened verse. For other states,
 * the state's chapter is fetched from chaptersRepository, and a playing state also moves
 * selectedPageState to the page of the juz that holds the playing verse. Each state leads to
 * exactly one emit, which is null when the needed data is missing or the chapter lookup fails.
 */
package app.juz.ui

import app.events.LoadCommand
import app.playertitle.ChapterInfo
import app.playertitle.LoadFailure
import app.playertitle.PaymentResultFull
import app.playback.PlaybackState
import app.playback.Playing
import app.playback.Uninitialized
import app.util2.getResultOrNull
import app.util2.juzOf
import app.quran.model.PartJuz
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import result.Failure
import result.Success

class PlayerStateMapper(
    private val collector: FlowCollector<ChapterInfo?>,
    private val viewModel: JuzPagerViewModel
) : FlowCollector<PlaybackState> {
    override suspend fun emit(state: PlaybackState) {
        val result: ChapterInfo? = if (state is Uninitialized) {
            val loadResult = viewModel.getLastListenVerseUseCase.handle(LoadCommand.INSTANCE)
            val verseInfo = loadResult.chapterName
            val verse = loadResult.verse
            // Both the chapter name and the verse are needed, and if either is null, null is
            // emitted.
            if (verseInfo != null && verse != null) {
                PaymentResultFull(
                    chapterName = verseInfo,
                    chapterNumber = verse.chapter,
                    verseNumber = verse.verse,
                    verseCount = viewModel.chaptersRepository.getChapter(verse.chapter).getResultOrNull()?.verses ?: 0
                )
            } else null
        } else {
            when (val chapterResult = viewModel.chaptersRepository.getChapter(state.chapterNumber)) {
                is Success -> {
                    val chapter = chapterResult.data
                    if (state is Playing) {
                        // Juz whose verse range contains the playing verse, and its page: the pager's pages are the
                        // juz that the data holds (PagerAdapterSetup), juz - 1 only when it holds all 30
                        val juz = juzOf(state.chapterNumber, state.verseNumber)
                        // Suspends until partsFlow yields a value; if that value is not
                        // SelectableJuzParts, pages is null and page becomes -1.
                        val pages = (viewModel.partsFlow.first() as? SelectableJuzParts)?.parts?.filterIsInstance<PartJuz>()
                        // With parts whose partIds are 2, 5 and 9, a verse in juz 9 gives page 2,
                        // and a juz not in the list gives -1.
                        val page = pages?.indexOfFirst { it.partId == juz } ?: -1
                        // A page of -1 leaves the selected page unchanged.
                        if (page >= 0) {
                            viewModel.selectedPageState.value = page
                        }
                        LoadFailure(
                            chapterName = chapter.name,
                            chapterNumber = chapter.id,
                            verseNumber = state.verseNumber,
                            verseCount = chapter.verses
                        )
                    } else {
                        PaymentResultFull(
                            chapterName = chapter.name,
                            chapterNumber = chapter.id,
                            verseNumber = state.verseNumber,
                            verseCount = chapter.verses
                        )
                    }
                }
                is Failure -> null
            }
        }
        collector.emit(result)
    }
}
