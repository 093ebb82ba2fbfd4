/*
 * Uses a VersesViewModel from ReaderParts over the app's database to load a chapter or a juz
 * range, and checks the list items, the selected positions and the scroll state. It also checks
 * the read record that a position save writes, bookmark toggling, and reader settings written to
 * the data store. close clears the view model through a ViewModelStore, which cancels its scope,
 * and then closes the database.
 */
package app.dravivo

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.albumart.AlbumArtFetcher
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.SaveBookmarkUseCase
import app.database.openAppDatabase
import app.playback.playerStatsManager
import app.playback.statisticRepository
import app.player.scroll.InitialState
import app.prayer.CommentStore
import app.quran.model.ContentType
import app.quran.model.FontSize
import app.quran.model.Header
import app.quran.model.Language
import app.quran.model.PartJuz
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.repository.BookmarkRepository
import app.repository.ChapterRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.repository.SignedOutAuthRepository
import app.repository.VersesRepository
import app.settings2.PlaybackStore
import app.settings2.SettingsRepository
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.support.BookmarkSaver
import app.support.PlaybackController
import app.verses.ReadListenRecorder
import app.verses.ReadingComponents
import app.verses.VerseListUseCase
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import androidx.lifecycle.viewModelScope
import display.QuranDisplaySettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.melvanex.quran.presentation.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success

// The verse lists' view model over the sample database: a chapter's verses, a juz's verses across its
// chapters, the place read saved as the read/listen record, the bookmarks and the reader settings.
@RunWith(RobolectricTestRunner::class)
class VersesViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val parts = ReaderParts(context)
    private val database = parts.database
    private val settings = parts.settings
    private val chapters = parts.chapters
    private val readListen = parts.readListen
    /**
     * One view model is shared by every call in a test and is created fresh for each test.
     */
    private val viewModel = parts.versesViewModel()

    @After
    fun close() {
        // Clearing a store that holds the view model cancels its viewModelScope, which stops the
        // settings collector.
        viewModel.viewModelStore().clear()
        database.close()
    }

    /**
     * Puts this view model in a new store under one key, so that clear reaches it.
     */
    private fun VersesViewModel.viewModelStore() = androidx.lifecycle.ViewModelStore().also {
        it.put("verses", this)
    }

    // Runs the main looper until the condition holds (the view model's own jobs run on it).

    @Test
    fun aChaptersVersesInOrderWithTheirTranslationUnderItsHeader() = runBlocking {
        viewModel.loadChapter(113, 3)

        // The values are read right after loadChapter, with no wait.
        val list = viewModel.chapterVerses.value
        assertEquals(113, list.chapterId)
        // Item 0 is the header, and the verses follow it.
        val header = list.verses.first() as Header
        assertEquals(113, header.chapter)
        val verses = list.verses.drop(1).map { it as Verse }
        assertEquals(listOf(1, 2, 3, 4, 5), verses.map { it.verse })
        assertEquals("from the evil of what He has created,", verses[1].text)
        // Position 3 counts the header at 0, so it is verse 3, the one passed to loadChapter.
        assertEquals(3, list.selectedVersePosition)
        // The scroll state pairs position 3 with the id of verse 3, which is verses[2].
        assertEquals(InitialState(3, verses[2].id), viewModel.scrollState.value)
    }

    @Test
    fun aJuzHoldsTheVersesOfItsRangeAcrossChaptersAndFindsTheSelectedVerse() = runBlocking {
        val part = PartJuz(99, "Part", "Part", 112, 2, 114, 3, 11)
        val selected = (chapters.getChapterDetails(113) as Success).data.verses.first { it.verse == 4 }.verseId
        // initializeVerses stores the part id and the selected verse before loadPart loads the
        // range.
        viewModel.initializeVerses(part.partId, selected, ReadListenType.READ)
        viewModel.loadPart(part)

        val items = viewModel.verses.value
        assertEquals(
            listOf("112:2", "112:3", "112:4", "header 113", "113:1", "113:2", "113:3", "113:4", "113:5",
                "header 114", "114:1", "114:2", "114:3"),
            items.map { if (it is Verse) "${it.chapter}:${it.verse}" else "header ${(it as Header).chapter}" }
        )
        val found = viewModel.partVerses.value!!
        assertEquals(7, found.selectedVersePosition)
        assertEquals(4, found.selectedVerse!!.verse)
        // The verse's juz is 30 from its stored data, not the part id 99 given above.
        assertEquals(30, found.selectedVerse!!.juz)
    }

    @Test
    fun theReadingPositionIsSavedAsTheReadListenRecord() = runBlocking {
        // Juz 30 runs from 78:1 to 114:6, so 114:2 is inside it.
        val part = PartJuz(30, "Amma", "About what", 78, 1, 114, 6, 564)
        viewModel.initializeVerses(30, -1, ReadListenType.READ)
        viewModel.loadPart(part)
        val verse = viewModel.verses.value.filterIsInstance<Verse>().first { it.chapter == 114 && it.verse == 2 }

        viewModel.recordReadPosition(verse, 12, ReadListenType.READ)

        // The first value read back from the READ record.
        val read = (readListen.observeReadListen(ReadListenType.READ).first() as Success).data
        // A position saved while reading a juz is stored as JUZ content.
        assertEquals(ContentType.JUZ, read.verseType)
        assertEquals(114, read.chapter)
        assertEquals(2, read.verse)
        assertEquals(verse.id, read.verseId)
        // The stored title is chapter 114's name, not the juz's title.
        assertEquals((chapters.getChapter(114) as Success).data.name, read.title)
    }

    @Test
    fun aBookmarkAddedAndRemovedShowsInTheList() = runBlocking {
        viewModel.loadChapter(112, -1)
        val verse = viewModel.verses.value.filterIsInstance<Verse>().first { it.verse == 1 }

        viewModel.toggleBookmark(verse)
        // A bookmarked verse carries a title; the wait covers the save and the list reload.
        idleUntil { viewModel.verses.value.filterIsInstance<Verse>().first { it.verse == 1 }.title != null }
        val bookmarked = viewModel.verses.value.filterIsInstance<Verse>().first { it.verse == 1 }
        // The title is the chapter name followed by the verse number.
        assertEquals("Al-Ikhlas 1", bookmarked.title)

        // Toggling the bookmarked copy again removes the bookmark, so the title returns to null.
        viewModel.toggleBookmark(bookmarked)
        idleUntil { viewModel.verses.value.filterIsInstance<Verse>().first { it.verse == 1 }.title == null }
        assertEquals(null, viewModel.verses.value.filterIsInstance<Verse>().first { it.verse == 1 }.title)
    }

    @Test
    fun theStoredReaderSettingsReachTheListsState() {
        // Before any edit, the state equals the default display settings.
        assertEquals(QuranDisplaySettings(), viewModel.settingsState.value)
        runBlocking {
            // All three keys are written in one edit transaction, so they are stored together.
            settings.dataStore.edit {
                it[SettingsRepository.fontSize] = FontSize.LARGE.name
                it[SettingsRepository.translationLanguage] = Language.GERMAN.name
                it[SettingsRepository.isTajweedEnabled] = true
            }
        }

        var state: QuranDisplaySettings? = null
        // Collects on the view model's own scope, which close cancels.
        viewModel.viewModelScope.launch { viewModel.settingsState.collect { state = it } }
        // Waits on the tajweed flag; the other two settings were written in the same edit, so they
        // are checked after it.
        idleUntil { state?.isTajweedEnabled == true }
        assertEquals(FontSize.LARGE, state!!.fontSize)
        assertEquals(Language.GERMAN, state!!.translationLanguage)
        assertTrue(state!!.isTajweedEnabled)
    }
}
