/*
 * Logs a verse view for the player's current title, flagged as playing when the title is a
 * LoadFailure and naming the verse as "chapter:verse". Each firstOrNull collects the cold
 * playerTitle anew, and nothing is logged unless both numbers are non-null.
 */
package app.lorlatra

import app.analytics2.ContentType
import app.playertitle.LoadFailure
import kotlinx.coroutines.flow.firstOrNull

object LastListenVerseLoader {

    suspend fun load(viewModel: AudioViewModel) {
        val isPlaying = viewModel.playerTitle.firstOrNull() is LoadFailure

        val verseValue = viewModel.playerTitle.firstOrNull()
            ?.verseNumber

        val chapterValue = viewModel.playerTitle.firstOrNull()
            ?.chapterNumber

        if (verseValue != null && chapterValue != null) {
            viewModel.analyticsManager.trackVerseView(
                ContentType.SURAH_VERSES,
                isPlaying,
                activeVerse = "${chapterValue}:${verseValue}"
            )
        }

    }
}
