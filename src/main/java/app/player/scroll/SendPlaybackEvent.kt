/*
 * Records a continue-reading or listening event for a verse through the view model's use case. A
 * READ event is dropped while audio is playing. The Chapter argument supplies the name and id, and
 * the content type is always SURAH.
 */
package app.player.scroll

import app.dravivo.VersesViewModel
import app.quran.model.Chapter
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.quran.model.VerseItem
import app.verses.ContinueReadingListeningParams

suspend fun sendPlaybackEvent(
    listenType: ReadListenType,
    viewModel: VersesViewModel,
    chapterInfo: VerseItem,
    verseKey: Chapter,
    verseNumber: Int
) {
    if (listenType == ReadListenType.READ && viewModel.audioController.playing) return
    val recorder = viewModel.updateContinueReadingListeningUseCase
    val params = ContinueReadingListeningParams(
        chapterInfo,
        listenType,
        ContentType.SURAH,
        verseKey.name,
        verseKey.id,
        verseNumber
    )
    recorder.recordEvent(params)
}
