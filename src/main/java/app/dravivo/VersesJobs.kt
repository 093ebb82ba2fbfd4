package app.dravivo

import app.player.scroll.AudioControlState
import app.playback.Playing
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.quran.model.Verse
import kotlinx.coroutines.flow.first

// The jobs that the verses' view model starts (app.dravivo.VersesViewModel), written from its calls.

// Follows the player: the verse on which it stands; while a verse of the list plays, the list is under the
// audio's control at its position, which goes to the list (audioScrollEvents), with the verse and its chapter.
internal class SpacingSource(private val viewModel: VersesViewModel) {
    suspend operator fun invoke() {
        viewModel.playbackFlow.collect { state ->
            val position = viewModel.verses.value.indexOfFirst { it is Verse && it.id == state.verseId }
            val verse = viewModel.verses.value.getOrNull(position) as Verse?
            viewModel.playerSelectedVerse.value = verse
            if (state !is Playing || verse == null) return@collect
            viewModel.uiStateFlow.value = AudioControlState(position, state.verseId)
            viewModel.audioScrollRequests.emit(position)
            viewModel.playingVerses.emit(VerseWithChapterName(verse, viewModel.chapterName(verse.chapter), verse.chapter))
        }
    }
}

// A bookmark added or removed: the list is read again so that it shows it.
internal class DownloadAudioInsertAdapter(private val viewModel: VersesViewModel) {
    suspend operator fun invoke() {
        viewModel.bookmarkUpdates.collect { viewModel.reload() }
    }
}

// A verse recorded: one more verse read in the statistics.
internal class VerseStatusUpdater(private val viewModel: VersesViewModel) {
    suspend fun run() {
        viewModel.statisticEvents.first()
        viewModel.saveStatistics(versesCount = 1)
    }
}

// A verse selected: saved as the place read or listened to; to listen, the player plays from it.
internal class ChapterDownloadHandler(
    private val viewModel: VersesViewModel,
    private val verse: Verse,
    private val versePosition: Int,
    private val readListenType: ReadListenType,
) {
    suspend operator fun invoke() {
        viewModel.recordReadPosition(verse, versePosition, readListenType)
        if (readListenType == ReadListenType.LISTEN) {
            val contentType = if (viewModel.partVerses.value != null) ContentType.JUZ else ContentType.SURAH
            viewModel.audioController.setQueueFromVerse(verse, contentType)
        }
    }
}

// The list read again from the database.
internal class RefreshTask(private val viewModel: VersesViewModel) {
    suspend fun run() {
        viewModel.reload()
    }
}
