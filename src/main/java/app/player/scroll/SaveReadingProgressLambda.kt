/*
 * Saves a bookmark for a verse. It looks up the chapter title through getChapterName, which may
 * suspend, and passes it with the surah and reciter names to the add-bookmark use case.
 */
package app.player.scroll

import app.quran.model.Verse
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

class SaveReadingProgressLambda(
    private val viewModel: VersesViewModel,
    private val verse: Verse,
    private val surahName: String,
    private val reciterName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val secondsPassed = Instant.now().toEpochMilli().toInt()
        val title: String = viewModel.getChapterName(verse.surahNumber)
        viewModel.bookmarkManager.addBookmarkUseCase.execute(
            VerseBookmarkParams(
                verse = verse,
                chapterName = title,
                secondsPassed = secondsPassed,
                reciterName = reciterName,
                surahName = surahName
            )
        )
    }
}
