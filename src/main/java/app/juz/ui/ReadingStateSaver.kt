/*
 * Reports the current chapter and verse to analytics as a juz verse view, flagged with whether the
 * chapter flow holds a load failure.
 */
package app.juz.ui

import app.playertitle.LoadFailure
import app.analytics2.ContentType
import kotlinx.coroutines.flow.first

class ReadingStateSaver(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val isFailure = viewModel.chapterFlow.first() is LoadFailure
        val endVerse = viewModel.chapterFlow.first()?.verseNumber
        val chapter = viewModel.chapterFlow.first()?.chapterNumber
        // Nothing is reported unless both numbers are present.
        if (endVerse != null && chapter != null) {
            // For chapter 2 and verse 255 this gives "2:255".
            val formattedProgress = "$chapter:$endVerse"
            viewModel.analyticsManager.trackVerseView(
                ContentType.JUZ_VERSES,
                isFailure,
                formattedProgress
            )
        }
    }
}
