/*
 * Publishes a verse's shareable summary on verseSelectionEvents: owner becomes text, commentText
 * becomes extraText and isBookmarked becomes hasExtraText. A null verse publishes null and skips
 * the summary.
 */
package app.lorlatra

import app.quran.model.Verse
import app.verse.VerseSelection

object RecitationFlowLambda {

    suspend fun execute(
        verse: Verse?,
        viewModel: AudioViewModel
    ) {
        if (verse == null) {
            viewModel.verseSelectionEvents.emit(null)
            return
        }

        val summary = viewModel.dataSharingManager.buildSummary(verse)

        viewModel.verseSelectionEvents.emit(
            VerseSelection(
                text = summary.owner,
                extraText = summary.commentText,
                hasExtraText = summary.isBookmarked
            )
        )
    }
}
