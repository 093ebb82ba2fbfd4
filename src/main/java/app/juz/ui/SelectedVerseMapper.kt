/*
 * Turns the given verse into a selection event on the rewind events, and emits null when there is
 * no verse.
 */
package app.juz.ui

import app.quran.model.Verse
import app.verse.VerseSelection

class SelectedVerseMapper(private val source: Verse?, private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        if (source == null) {
            viewModel.rewindEvents.emit(null)
        } else {
            // The summary supplies the owner, comment text and bookmark flag that are copied into
            // the selection.
            val summary = viewModel.dataSharingManager.buildSummary(source)
            viewModel.rewindEvents.emit(
                VerseSelection(
                    summary.owner,
                    summary.commentText,
                    summary.isBookmarked
                )
            )
        }
    }
}
