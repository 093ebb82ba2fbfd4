package app.lorlatra

import app.di.Screens
import com.melvanex.quran.presentation.App
import android.content.Context
import android.os.Looper
import app.albumart.CountEmpty
import app.albumart.CountNone
import app.albumart.CountValue
import app.audio.Reciter
import app.database.entity.DownloadAudioEntity
import app.database.entity.DownloadStatus
import app.database.openAppDatabase
import app.download.DownloadRepository
import app.juz.ui.BookmarkInfo
import app.playback.Paused
import app.playback.Playing
import app.playertitle.LoadFailure
import app.playertitle.PaymentResultFull
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.repository.ChapterRepository
import app.repository.ReadListenRepository
import app.repository.VersesRepository
import app.settings2.DownloadVisibilityStore
import app.support.PlaybackController
import app.util2.toVerseModel
import app.verses.ContinueReadingListeningParams
import app.verses.ReadListenRecorder
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import com.melvanex.quran.presentation.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success

// The surah pager's view model over the sample database: the player's title (the last verse listened to,
// then the verse that plays), the pager following the player to the next and previous chapter, the
// download mark, and the verses handed on for sharing and bookmarking.
@RunWith(RobolectricTestRunner::class)
class AudioViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val graph = (context as App).component
    private val database: QuranDatabase = openAppDatabase(context)
    private val chapters = graph.verseDaoProvider.get() as ChapterRepository
    private val readListen = graph.translationProvider.get() as ReadListenRepository
    private val versesRepository = graph.translationRepositorySingleton.get() as VersesRepository
    private val controller = graph.playbackControllerProvider.get() as PlaybackController
    private val downloads = graph.textKeysProvider.get() as DownloadRepository
    private val downloadVisibility = DownloadVisibilityStore(context, graph.baseClientProvider.get() as CoroutineDispatchers)
    // The view model connects its player to the session service, as the system binds it
    private val service = boundPlaybackService(context)
    private val viewModel = Screens.audioViewModel(graph)

    @After
    fun close() {
        androidx.lifecycle.ViewModelStore().apply { put("pager", viewModel) }.clear()
        controller.release()
        service.destroy()
        database.close()
    }

    private suspend fun verse(chapter: Int, number: Int) =
        (versesRepository.getVerse(database.chapterVersesDao().getChapter(chapter).verses.first { it.verse == number }.verseId)
            as Success).data.toVerseModel()

    private suspend fun chapterName(chapter: Int) = (chapters.getChapter(chapter) as Success).data.name

    @Test
    fun thePlayersTitleAndThePagerFollowThePlayerToTheNextAndPreviousChapter() = runBlocking {
        // Nothing plays yet: the last verse listened to
        ReadListenRecorder(readListen).handle(
            ContinueReadingListeningParams(verse(113, 3), ReadListenType.LISTEN, ContentType.SURAH, chapterName(113), 113, 2)
        )
        assertEquals(PaymentResultFull(chapterName(113), 113, 3, 5), viewModel.playerTitle.next())

        // The pager shows Al-Falaq (index 112); the player goes on to the next chapter
        viewModel.emitVerseIndex(112)
        controller.playerState.value = Playing(114, 2, verse(114, 2).id)
        assertEquals(LoadFailure(chapterName(114), 114, 2, 6), viewModel.playerTitle.next())
        assertEquals(113, viewModel.currentVerseIndex.next())

        // ... and back to the previous one, paused there
        controller.playerState.value = Playing(113, 5, verse(113, 5).id)
        assertEquals(LoadFailure(chapterName(113), 113, 5, 5), viewModel.playerTitle.next())
        assertEquals(112, viewModel.currentVerseIndex.next())
        controller.playerState.value = Paused(113, 5, verse(113, 5).id)
        assertEquals(PaymentResultFull(chapterName(113), 113, 5, 5), viewModel.playerTitle.next())

        // From the first chapter the previous one is the last
        viewModel.emitVerseIndex(0)
        controller.playerState.value = Playing(114, 1, verse(114, 1).id)
        viewModel.playerTitle.next()
        assertEquals(113, viewModel.currentVerseIndex.next())
    }

    @Test
    fun theDownloadMarkCountsTheQueuedVersesWhileTheDownloadsAreShown() = runBlocking {
        viewModel.emitVerseIndex(0)
        assertEquals(CountEmpty, viewModel.titleState.next())

        downloads.insert(DownloadAudioEntity(0, Reciter.entries.last(), 1, 1, DownloadStatus.DOWNLOADED))
        downloads.insert(DownloadAudioEntity(0, Reciter.entries.last(), 1, 2, DownloadStatus.PENDING))
        downloads.insert(DownloadAudioEntity(0, Reciter.entries.last(), 1, 3, DownloadStatus.PENDING))
        // Hidden downloads show nothing
        assertEquals(CountEmpty, viewModel.titleState.next())

        downloadVisibility.setDownloadVisible(true)
        viewModel.emitVerseIndex(0)
        idleUntil { viewModel.titleState.value != CountEmpty }
        assertEquals(CountValue(3, 1), viewModel.titleState.value)

        // The page of a chapter whose three verses are all downloaded is marked complete
        (1..3).forEach { downloads.insert(DownloadAudioEntity(0, Reciter.entries.last(), 108, it, DownloadStatus.DOWNLOADED)) }
        viewModel.emitVerseIndex(107)
        idleUntil { viewModel.titleState.value == CountNone }
    }

    @Test
    fun aVerseIsHandedOnForSharingWithItsCommentAndForBookmarkingWithTheTypedNames() = runBlocking {
        val verse = verse(1, 1)
        viewModel.startReadingSession(verse)
        val shared = viewModel.verseSelections.next()!!
        assertEquals(verse.meaning.isNotEmpty(), shared.hasExtraText)
        assertEquals(true, shared.text!!.startsWith("1:1. "))

        viewModel.startReadingSession(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, viewModel.verseSelectionEvents.replayCache.single())

        viewModel.presetJuzModel(verse)
        assertEquals(verse, viewModel.verse.next())

        SetSurahNamesLambda(viewModel, "Title", "Note").execute()
        viewModel.onVerseSelected(BookmarkInfo(verse, "Al-Fatihah", "", ""))
        // A new verse to bookmark starts with empty names
        assertEquals(BookmarkInfo(verse, "Al-Fatihah", "", ""), viewModel.bookmarkInfo.next())
    }
}
