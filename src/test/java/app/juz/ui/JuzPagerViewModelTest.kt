/*
 * Tests the juz pager's view model, built by Screens.juzPagerViewModel from the app's object
 * graph, alongside repositories and a PlaybackController taken from that same graph. Player states
 * are pushed straight into controller.playerState, and the view model's flows are read with next.
 * Command objects such as ChapterRangeUpdater, VerseCheckEmitter and SelectedVerseMapper take the
 * view model and are invoked with (). verse builds Verse models from the chapter verse lists, so
 * their ids match the repository's.
 */
package app.juz.ui

import app.di.Screens
import com.melvanex.quran.presentation.App
import app.lorlatra.next
import android.content.Context
import androidx.datastore.preferences.core.edit
import app.audio.Reciter
import app.database.openAppDatabase
import app.playback.Paused
import app.playback.Playing
import app.playertitle.LoadFailure
import app.playertitle.PaymentResultFull
import app.quran.audio.ConnectionStatus
import app.quran.model.PartJuz
import app.repository.ChapterRepository
import app.repository.VersesRepository
import app.settings2.SettingsRepository
import app.support.PlaybackController
import app.util2.toVerseModel
import app.verse.NavigationEvent
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success

// The juz pager's view model over the sample database: its pages (the juz) with the one to show, the page
// and title of the verse that the player plays, the play request without a reciter, and the verse handed
// on for sharing and bookmarking.
@RunWith(RobolectricTestRunner::class)
class JuzPagerViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val graph = (context as App).component
    private val database: QuranDatabase = openAppDatabase(context)
    private val settings = graph.notificationStoreProvider.get() as SettingsRepository
    private val chapters = graph.verseDaoProvider.get() as ChapterRepository
    private val versesRepository = graph.translationRepositorySingleton.get() as VersesRepository
    private val controller = graph.playbackControllerProvider.get() as PlaybackController

    // The view model connects its player to the session service, as the system binds it
    private val service = boundPlaybackService(context)
    private val viewModel = Screens.juzPagerViewModel(graph)

    @After
    fun close() {
        // The view model was not created through a store, so a throwaway store is used to clear
        // it, which runs its cleanup and cancels its viewModelScope.
        androidx.lifecycle.ViewModelStore().apply { put("pager", viewModel) }.clear()
        // The player is released before the service it connects to is destroyed, and the database
        // is closed last.
        controller.release()
        service.destroy()
        database.close()
    }

    /**
     * The verse's id is looked up in the chapter's verse list. first throws if the number is
     * absent, and the cast fails the test if the repository does not return Success.
     */
    private suspend fun verse(chapter: Int, number: Int) =
        (versesRepository.getVerse(database.chapterVersesDao().getChapter(chapter).verses.first { it.verse == number }.verseId)
            as Success).data.toVerseModel()

    private suspend fun chapterName(chapter: Int) = (chapters.getChapter(chapter) as Success).data.name

    @Test
    fun thePagesAreTheJuzAndThePlayersVerseSelectsItsPage() = runBlocking {
        val parts = viewModel.partsFlow.next() as SelectableJuzParts
        // There are only two pages, juz 1 and juz 30, so position 1 is juz 30.
        assertEquals(listOf(1, 30), parts.parts.map { (it as PartJuz).partId })
        assertEquals(0, parts.selectedPosition)

        // A verse of Al-Falaq plays: the title names it and the pager turns to juz 30, its second page
        controller.playerState.value = Playing(113, 4, verse(113, 4).id)
        // A Playing state produces a LoadFailure title and a Paused state produces a
        // PaymentResultFull, each carrying the chapter name read from ChapterRepository.
        assertEquals(LoadFailure(chapterName(113), 113, 4, 5), viewModel.chapterFlow.next())
        assertEquals(1, viewModel.selectedPageState.value)
        assertEquals(1, (viewModel.partsFlow.next() as SelectableJuzParts).selectedPosition)

        // Paused on Al-Fatihah; the pager goes to the juz of the player's verse on request
        controller.playerState.value = Paused(1, 7, verse(1, 7).id)
        assertEquals(PaymentResultFull(chapterName(1), 1, 7, 7), viewModel.chapterFlow.next())
        // Pausing on a verse in juz 1 leaves the page at 1; only ChapterRangeUpdater moves it to
        // 0.
        assertEquals(1, viewModel.selectedPageState.value)
        ChapterRangeUpdater(viewModel)()
        assertEquals(0, viewModel.selectedPageState.value)
    }

    @Test
    fun playingWithoutAReciterAsksToChooseOne() = runBlocking {
        // With the reciter set to NONE, the check emits NavigationEvent on refreshEventsFlow.
        settings.dataStore.edit { it[SettingsRepository.reciter] = Reciter.NONE.name }
        VerseCheckEmitter(viewModel)()
        assertEquals(NavigationEvent, viewModel.refreshEventsFlow.next())

        settings.dataStore.edit { it[SettingsRepository.reciter] = Reciter.MISHARY_RASHID_ALAFASY.name }
        // The second check runs only after juzParts emits something other than
        // ConnectionStatus.NONE.
        viewModel.juzParts.filter { it != ConnectionStatus.NONE }.next()
        VerseCheckEmitter(viewModel)()
        // With a reciter set, the same check emits Unit on pageEventsFlow.
        assertEquals(Unit, viewModel.pageEventsFlow.next())
    }

    @Test
    fun aVerseIsHandedOnForSharingAndItsBookmarkTakesTheTypedNames() = runBlocking {
        val verse = verse(112, 1)
        SelectedVerseMapper(verse, viewModel)()
        // single() asserts that exactly one shared value is replayed.
        val shared = viewModel.rewindEvents.replayCache.single()!!
        // The shared text starts with "chapter:verse. ", which here is "112:1. ".
        assertEquals(true, shared.text!!.startsWith("112:1. "))
        // hasExtraText follows whether the verse has a non-empty meaning.
        assertEquals(verse.meaning.isNotEmpty(), shared.hasExtraText)

        TextStateUpdate(viewModel, "Sincerity", "Read daily")()
        val info = BookmarkInfo(verse, chapterName(112), "", "")
        val named = viewModel.firstQueryState.value to viewModel.secondQueryState.value
        assertEquals("Sincerity" to "Read daily", named)
        // HighlightReset replays the bookmark info on scrollEvents and resets both typed names to
        // empty strings.
        HighlightReset(viewModel, info)()
        assertEquals(info, viewModel.scrollEvents.replayCache.single())
        assertEquals("" to "", viewModel.firstQueryState.value to viewModel.secondQueryState.value)
    }
}
