/*
 * Selects the pager page for the juz that holds the current verse, which is read once from the
 * chapter flow.
 */
package app.juz.ui

import app.util2.juzOf
import kotlinx.coroutines.flow.first

class ChapterRangeUpdater(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val info = viewModel.chapterFlow.first()
        // The juz that holds the player's verse
        val currentRange = info?.let { juzOf(it.chapterNumber, it.verseNumber) }
        if (currentRange != null) {
            // Pages are zero-based, so juz 3 maps to page 2.
            val matchedPage = currentRange - 1
            viewModel.selectedPageState.value = matchedPage
        }
    }
}
