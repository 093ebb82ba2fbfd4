/*
 * Exercises the Quran tab's view model as Screens.quranTabViewModel builds it from the app graph,
 * reaching its inputs through the graph's own ReadListenRepository, PlaybackController and
 * settings. History rows are inserted with record, player and error states are pushed into the
 * controller's flows, and results are read from the view model's flows with next or polled with
 * idleUntil. VerseWithChapterLoader is used directly to check how a reached verse rewrites the
 * last listening row.
 */
package app.quran.ui

import android.content.Context
import androidx.lifecycle.ViewModelStore
import app.database.entity.ReadListenEntity
import app.database.openAppDatabase
import app.di.Screens
import com.melvanex.quran.presentation.idleUntil
import app.lorlatra.next
import app.playback.Paused
import app.playback.Playing
import app.playback.QuranEventDialog
import app.quran.model.ReadListenType
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.repository.VersesRepository
import app.support.PlaybackController
import app.util2.getResultOrNull
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playerstatus.AudioPaused
import playerstatus.AudioPlaying
import verse.VerseWithChapterLoader

// The Quran tab's view model over the sample database, made as the object graph makes it: the place that the
// tab is opened to continue, the player's title, state and error message, and the page chosen last.
@RunWith(RobolectricTestRunner::class)
class QuranTabViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    /**
     * Used only by record, to find verse ids in the sample chapters.
     */
    private val database: QuranDatabase = openAppDatabase(context)
    private val quranSettings = component.notificationPreferencesProvider.get() as QuranSettingsRepository
    private val readListen = component.translationProvider.get() as ReadListenRepository
    private val controller = component.playbackControllerProvider.get() as PlaybackController
    private val loader = VerseWithChapterLoader(readListen, component.translationRepositorySingleton.get() as VersesRepository)
    private val store = ViewModelStore()

    // The view model connects its player to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    /**
     * Keeping it in the store lets close clear it, which ends its scope before the bound service
     * is destroyed.
     */
    private val viewModel = Screens.quranTabViewModel(component).also { store.put("quran", it) }

    @After
    fun close() {
        store.clear()
        service.destroy()
    }

    private fun record(type: ReadListenType, title: String, chapter: Int, verse: Int, time: Long) = runBlocking {
        // first throws NoSuchElementException if the chapter has no such verse.
        val verseId = database.chapterVersesDao().getChapter(chapter).verses.first { it.verse == verse }.verseId
        // The last argument is the record's time; the tests' values of 1_000 and 2_000 make the
        // listening row the later one.
        readListen.insertReadListenRecord(ReadListenEntity(type.value, "SURAH", title, chapter, verseId, verse, time))
    }

    @Test
    fun theTabOpensThePlaceToContinueAndNamesTheChapterLastListenedTo() {
        record(ReadListenType.READ, "Al-Ikhlas", 112, 2, 1_000)
        record(ReadListenType.LISTEN, "Al-Falaq", 113, 1, 2_000)

        // Continue reading (1): the last place read, until the pager takes it
        viewModel.loadReadingMode(1)
        val read = viewModel.verseGoToRequest.filterNotNull().next()
        assertEquals(ReadListenType.READ to 112, read.itemType to read.chapter)
        // Marking it handled clears the request, so the same place is not handed out twice.
        viewModel.onVerseGoToHandled()
        assertNull(viewModel.verseGoToRequest.value)

        // Continue (3): the latest place of any kind, opened for reading
        viewModel.loadReadingMode(3)
        val latest = viewModel.verseGoToRequest.filterNotNull().next()
        // Mode 3 takes the later row, Al-Falaq at time 2_000, even though it is a listening row,
        // and reports it as READ.
        assertEquals(ReadListenType.READ to 113, latest.itemType to latest.chapter)

        // The title may first be empty; the filter waits for the chapter name from the listening
        // row.
        assertEquals("Al-Falaq", viewModel.playerTitle.filter { it.isNotEmpty() }.next())
    }

    @Test
    fun thePlayersStateAndErrorAreShownUntilHandled() {
        // Each state is pushed into the controller's flow, and the next value of playStatus is its
        // mapped form.
        controller.playerState.value = Playing(113, 1, 0)
        assertEquals(AudioPlaying, viewModel.playStatus.next())
        controller.playerState.value = Paused(113, 1, 0)
        assertEquals(AudioPaused, viewModel.playStatus.next())

        // Zero stands for no message; the error dialog event turns it into the player error
        // string, and handling sets it back to zero.
        assertEquals(0, viewModel.resetMessage.next())
        controller.errorState.value = QuranEventDialog
        assertEquals(R.string.player_error_message, viewModel.resetMessage.next())
        viewModel.onAudioResetHandled()
        assertEquals(0, viewModel.resetMessage.next())
    }

    @Test
    fun theChosenPageIsKept() {
        viewModel.onTabSelected(2)
        // The page is written asynchronously, so the stored value is polled before it is checked.
        idleUntil { runBlocking { quranSettings.bookTabStartPosition.first() } == 2 }
        assertEquals(2, runBlocking { quranSettings.bookTabStartPosition.first() })
    }

    @Test
    fun theVerseThatThePlayerReachesBecomesTheLastPlaceListenedTo() = runBlocking {
        record(ReadListenType.LISTEN, "Al-Falaq", 113, 1, 2_000)
        // Verse 3 of chapter 113, the chapter of the listening row, moves that row to verse 3 and
        // keeps its title.
        loader.updateVerse(verseNumber = 3, chapterNumber = 113)
        val last = readListen.observeReadListen(ReadListenType.LISTEN).first().getResultOrNull()!!
        assertEquals(Triple("Al-Falaq", 113, 3), Triple(last.title, last.chapter, last.verse))

        // A verse of another chapter is left to the player's statistics
        loader.updateVerse(verseNumber = 2, chapterNumber = 112)
        assertEquals(113, readListen.observeReadListen(ReadListenType.LISTEN).first().getResultOrNull()!!.chapter)
    }

    @Test
    fun theSurveyBannerIsHiddenWhileNoSurveyIsActiveAndStaysClosedOnceClosed() {
        val preferences = viewModel.mainPreferences
        viewModel.setSurveyVisible(true)
        idleUntil { viewModel.surveyVisibleFlow.value }
        // No survey is active in this setup, so the check hides the banner it was just told to
        // show.
        viewModel.checkSurveyVisibility()
        idleUntil { !viewModel.surveyVisibleFlow.value }
        assertEquals(false, viewModel.surveyVisibleFlow.value)

        // Its close button keeps it closed
        viewModel.setSurveyVisible(true)
        idleUntil { viewModel.surveyVisibleFlow.value }
        // Dismissing both hides the banner and stores the closed flag; the write lands later, so
        // both are polled together.
        viewModel.dismissSurvey()
        idleUntil { !viewModel.surveyVisibleFlow.value && runBlocking { preferences.isSurveyBannerClosed() } }
        assertEquals(true, runBlocking { preferences.isSurveyBannerClosed() })
        assertEquals(false, viewModel.surveyVisibleFlow.value)
    }
}
