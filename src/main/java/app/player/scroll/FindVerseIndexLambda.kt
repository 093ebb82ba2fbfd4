/*
 * Suspends until chapterVerses emits the chapter for surahNumber, then returns the matching verse
 * together with its list position.
 */
package app.player.scroll

import app.dravivo.VersesViewModel
import app.quran.model.Verse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FindVerseIndexLambda(
    private val viewModel: VersesViewModel,
    private val surahNumber: Int,
    private val verseNumber: Int
) : suspend (CoroutineScope) -> SelectedVerse {
    override suspend operator fun invoke(scope: CoroutineScope): SelectedVerse {
        val chapter = viewModel.chapterVerses.first(VerseMatchPredicate(surahNumber))
        val verses = chapter.verses
        // Non-Verse entries never match; when nothing matches, verseIndex is -1 and getOrNull
        // yields a null verse.
        val verseIndex = verses.indexOfFirst { (it as? Verse)?.verse == verseNumber }
        val matchedVerse = verses.getOrNull(verseIndex) as? Verse

        return SelectedVerse(verse = matchedVerse, versePosition = verseIndex)
    }
}
