/*
 * Checks the connection status once: with no connection it pauses the audio and emits a refresh
 * event, otherwise it emits a page event.
 */
package app.juz.ui

import kotlinx.coroutines.flow.first
import app.quran.audio.ConnectionStatus
import app.verse.NavigationEvent

class VerseCheckEmitter(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val juzParts = viewModel.juzParts.first()
        if (juzParts == ConnectionStatus.NONE) {
            viewModel.audioController.pause2()
            viewModel.refreshEvents.emit(NavigationEvent)
        } else {
            viewModel.pageEvents.emit(Unit)
        }
    }
}
