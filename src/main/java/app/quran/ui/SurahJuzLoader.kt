/*
 * Sends a verse view event built from the current playback state. The mode passed at construction
 * picks the content type. The event is sent only when the mode is known and both the chapter and
 * juz numbers are present.
 */
package app.quran.ui

import app.analytics2.ContentType
import app.quran.state.LoadFailure
import kotlinx.coroutines.flow.firstOrNull

class SurahJuzLoader(
    private val mode: Int,
    private val viewModel: QuranViewModel
) {
    suspend operator fun invoke() {
        // Each firstOrNull call collects the playback state separately and takes its first value,
        // or null if the flow ends empty.
        val verseLoadingError = (viewModel.playbackState.firstOrNull() is LoadFailure)
        val chapterNumber = viewModel.playbackState.firstOrNull()?.chapterNumber
        val juzNumber = viewModel.playbackState.firstOrNull()?.juzNumber

        // 0 is surah, 1 is juz and 2 is bookmarks; any other value yields null, which skips
        // tracking.
        val mode = when (mode) {
            0 -> ContentType.SURAH_MAIN
            1 -> ContentType.JUZ_MAIN
            2 -> ContentType.BOOKMARKS
            else -> null
        }

        if (chapterNumber != null && juzNumber != null && mode != null) {
            // The juz comes before the chapter: juz 1 and chapter 2 give "1:2".
            val medium = "$juzNumber:$chapterNumber"
            viewModel.analyticsManager.trackVerseView(mode, verseLoadingError, medium)
        }
    }
}
