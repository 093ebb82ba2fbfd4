/*
 * Checks for a saved listening item, using only the first emission of the observed flow. When that
 * item loads successfully, it hides the survey and loads the item's verse into the player's
 * playlist.
 */
package app.quran.ui

import app.quran.model.ReadListenType
import app.quran.model.ReadListenItem
import app.quran.model.asVerseItem
import result.Success
import kotlinx.coroutines.flow.firstOrNull

class SurveyBannerChecker(
    private val viewModel: QuranTabViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.readListenRepository.observeReadListen(ReadListenType.LISTEN).firstOrNull()
        if (result is Success<*>) {
            // The cast assumes a successful result holds a ReadListenItem.
            val listenItem = result.data as ReadListenItem
            // The survey is hidden before the playlist loads.
            viewModel.setSurveyVisible(false)
            val verse = listenItem.asVerseItem()
            viewModel.audioController.loadPlaylist(verse, listenItem.verseType)
        }
    }
}
