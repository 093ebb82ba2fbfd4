/*
 * Restores the latest listen item as a verse paired with its chapter name and id, then attaches
 * collectors for player state and scroll intents. The lookup finishes before the collectors are
 * attached.
 */
package app.dravivo

import app.flow.transform.m0_2
import app.quran.mapper.toVerse
import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import app.util2.getResultOrNull
import kotlinx.coroutines.CoroutineScope
import result.Success

internal suspend fun VersesViewModel.listenForVerse(scope: CoroutineScope) {
    val item = m0_2.r(
        readListenItems.itemsOf(ReadListenType.LISTEN)
    )?.getResultOrNull() as ReadListenItem?
    item?.let { readListenItem ->
        val verse = readListenItem.toVerse()
        val chapter = chapterRepository.getChapter(verse.chapter)
        // Nothing is emitted when the chapter lookup does not succeed, so the flow keeps its
        // previous value.
        if (chapter is Success) {
            verseWithChapterFlow.emit(
                VerseWithChapterName(
                    verse = verse,
                    chapterName = chapter.data!!.name,
                    chapterId = chapter.data.id
                )
            )
        }
    }

    // The collector receives the caller's scope and this view model.
    m0_2.h(audioState.playerState, AudioStateCollector(scope, this))

    m0_2.h(scrollIntentFlow, ScrollIntentLogger())
}
