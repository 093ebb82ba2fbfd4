/*
 * Resumes playback at a verse, or only emits a navigation event when the connection status is
 * NONE. Otherwise it loads the verse's chapter, sets an audio-control scroll state at the loaded
 * position and plays the verse as surah content.
 */
package app.player.scroll

import app.quran.audio.ConnectionStatus
import app.quran.model.ContentType
import app.quran.model.Verse
import app.verse.NavigationEvent
import kotlinx.coroutines.flow.firstOrNull

suspend fun resumeVerseSession(viewModel: VersesViewModel, verse: Verse) {
    val settings = viewModel.settingsRepository.settingsFlow().firstOrNull()
    val connectionStatus = settings?.let { it.connectionStatus() }
    // Missing settings give a null status, which is not NONE, so playback goes ahead.
    if (connectionStatus == ConnectionStatus.NONE) {
        viewModel.navigationEvents.emit(NavigationEvent)
        return
    }
    val selected = viewModel.loadVerses(verse.getChapterNumber(), verse.getVerseNumber())
    viewModel.scrollState.value = AudioControlState(selected.getVersePosition(), verse.getVerseId())
    viewModel.audioController.play(verse, ContentType.SURAH)
}
