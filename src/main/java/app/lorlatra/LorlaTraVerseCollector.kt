/*
 * Routes each collected verse in one of two ways. Null, or a verse whose verse field is nonzero,
 * starts a reading session with that value. A verse whose verse field is 0 goes to
 * onVerseSelected, wrapped in a BookmarkInfo with three empty strings.
 */
package app.lorlatra

import app.juz.ui.BookmarkInfo
import app.quran.model.Verse
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraVerseCollector(
    private val fragment: LorlaTraFragment,
) : suspend (Verse?) -> Unit {
    override suspend fun invoke(verse: Verse?) {
        // Null is tested first, so verse.verse is read only for non-null input.
        if (verse == null || verse.verse != 0) {
            fragment.pagerViewModel.startReadingSession(verse)
        } else {
            fragment.pagerViewModel.onVerseSelected(BookmarkInfo(verse, "", "", ""))
        }
    }
}
