/*
 * Exercises the app's repositories against the Room database under Robolectric: chapters and
 * verses, the last read or listened place, search history, reader settings, bookmarks and screen
 * analytics. Most repositories come from the application's component and are cast to their
 * concrete types. The read/listen repository is instead built by hand over the DAO of the database
 * opened here, so the test can reach its PlaybackStore. Each result is wrapped in Success or
 * Failure, and the casts assume Success wherever data is read. The database opened here is closed
 * after each test.
 */
package app.repository

import android.content.Context
import androidx.room.util.performSuspending
import app.bookmark.Bookmark
import app.database.entity.AnalyticScreenNameEntity
import app.database.entity.ReadListenEntity
import app.database.openAppDatabase
import app.quran.model.ContentType
import app.quran.model.Language
import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import app.quran.model.SearchHistory
import app.settings2.PlaybackStore
import app.settings2.SettingsRepository
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Failure
import result.Result2
import result.Success
import task.IntTask

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    /**
     * JUnit makes a new test-class instance for each test, so each test opens its own handle, and
     * close() releases it afterwards.
     */
    private val database: QuranDatabase = openAppDatabase(context)
    private val component = (context as App).component

    @After
    fun close() {
        database.close()
    }

    @Test
    fun chaptersAndTheirVersesAreReadThroughTheRepository() = runBlocking {
        val repository = component.verseDaoProvider.get() as ChapterRepository
        val chapters = (repository.getChapters() as Success).data
        // All 114 chapters are expected in id order, so index 112 holds chapter 113.
        assertEquals((1..114).toList(), chapters.map { it.id })
        assertEquals("Al-Falaq", chapters[112].name)

        // Chapter 112 comes back with its four verses, numbered 1 to 4, and each one is tagged
        // with chapter 112.
        val ikhlas = (repository.getChapterDetails(112) as Success).data
        assertEquals(4, ikhlas.chapter.verses)
        assertEquals((1..4).toList(), ikhlas.verses.map { it.verse })
        assertTrue(ikhlas.verses.all { it.chapter == 112 })

        // A chapter that isn't there is a Failure, not a crash
        val missing = repository.getChapter(115) as Failure
        // The Failure carries an IntTask as its error.
        assertTrue(missing.error is IntTask)
    }

    @Test
    fun lastPlaceIsReadBackAsItsItem() = runBlocking {
        // Made by hand: the test reads back the playback store, which the graph's repository keeps private
        val dao = database.downloadAudioDao()
        val store = PlaybackStore(context, dispatchers)
        val repository = ReadListenRepository(dao, store)
        // Nothing read yet
        assertTrue(repository.observeReadListen(ReadListenType.READ).first() is Failure)
        // The latest place of any kind, followed from the empty table on
        val latest = Channel<Result2<ReadListenItem>>(Channel.UNLIMITED)
        // Collected on Dispatchers.Default, so readListenFlow keeps sending into the unlimited
        // channel while this thread goes on. The channel is closed if the flow completes, so a
        // later receive throws instead of hanging.
        val following = launch(Dispatchers.Default) { repository.readListenFlow.collect { latest.send(it) }; latest.close() }
        // While the table is empty, the flow's first value is a Failure.
        assertTrue(latest.receive() is Failure)

        // Runs both inserts through the DAO's adapter inside one call, with read-only false and
        // in-transaction true.
        performSuspending(database, false, true) {
            dao.adapter.insert(it, ReadListenEntity(0, "JUZ", "Juz 30", 112, 6223, 2, 1_000))
            dao.adapter.insert(it, ReadListenEntity(1, "SURAH", "Al-Falaq", 113, 6227, 1, 2_000))
        }
        // The READ query returns row 0 with the fields it was inserted with; the row with the
        // later time, 2_000, does not displace it.
        val read = (repository.observeReadListen(ReadListenType.READ).first() as Success).data
        assertEquals(ReadListenItem(ReadListenType.READ, ContentType.JUZ, "Juz 30", 112, 6223, 2, 1_000), read)
        // The flow may repeat Failure before the inserts reach it, so Failures are skipped; the
        // first Success is expected to be a LISTEN item.
        var next = latest.receive()
        while (next is Failure) next = latest.receive()
        assertEquals(ReadListenType.LISTEN, (next as Success).data.itemType)
        // Cancelled before the update; otherwise runBlocking would wait forever on this child
        // coroutine, because the collection never ends on its own.
        following.cancel()

        // updateReadListen writes the content type to the PlaybackStore, and the test reads it
        // straight from the store it built above.
        repository.updateReadListen(ContentType.JUZ)
        assertEquals(ContentType.JUZ, store.readLastPlaybackVerseType())
    }

    @Test
    fun searchAgainKeepsOnlyTheLatestTime() = runBlocking {
        // Saving a title that is already stored replaces its time instead of adding an entry:
        // three saves leave two entries, newest first, with mercy at 3 ahead of light at 2.
        val repository = component.audioProvider.get() as SearchHistoryRepository
        repository.saveSearch(SearchHistory("mercy", 1))
        repository.saveSearch(SearchHistory("light", 2))
        repository.saveSearch(SearchHistory("mercy", 3))
        assertEquals(listOf(SearchHistory("mercy", 3), SearchHistory("light", 2)), repository.getSearchHistory())

        // deleteSearch takes the whole entry; afterwards only mercy remains, and
        // clearSearchHistory then empties the list.
        repository.deleteSearch(SearchHistory("light", 2))
        assertEquals(listOf("mercy"), repository.getSearchHistory().map { it.title })
        repository.clearSearchHistory()
        assertTrue(repository.getSearchHistory().isEmpty())
    }

    @Test
    fun readerSettingsAreWrittenToTheSettingsStore() = runBlocking {
        val repository = component.notificationPreferencesProvider.get() as QuranSettingsRepository
        // The repository's settings store is cast to SettingsRepository so the test can read the
        // raw DataStore value.
        val store = repository.settingsRepository as SettingsRepository
        // ENGLISH is the starting translation; setReciter(GERMAN) changes translationFlow and
        // stores the enum's name under translationLanguage.
        assertEquals(Language.ENGLISH, repository.translationFlow.first())
        repository.setReciter(Language.GERMAN)
        repository.setShowTranslation(false)
        assertEquals(Language.GERMAN, repository.translationFlow.first())
        assertEquals("GERMAN", store.dataStore.data.first()[SettingsRepository.translationLanguage])
        // settingsLiveData carries the show-translation flag, now false after
        // setShowTranslation(false).
        assertFalse((repository.settingsLiveData.first() as Success).data)
    }

    @Test
    fun bookmarksAreWrittenAndDeletedThroughTheRepository() = runBlocking {
        val repository = component.chapterRepositoryProvider.get() as BookmarkRepository
        val eternal = Bookmark(5, 6223, 112, 2, "Eternal", "a note", 1_700_000_000_000)
        // Both the stored bookmark and the one with an unknown verse id come back from getAll, in
        // id order 5 and 6.
        repository.insert(eternal)
        // A synced bookmark of a verse that this database doesn't hold
        repository.insertAll(listOf(Bookmark(6, 99_999, 2, 255, "Throne", "", 1_700_000_001_000)))
        assertEquals(listOf(5, 6), (repository.getAll() as Success).data.map { it.id })

        // deleteAll is expected to remove only the bookmark whose verse isn't in the database,
        // leaving eternal unchanged; clearAll then empties the table.
        repository.deleteAll()
        assertEquals(listOf(eternal), (repository.getAll() as Success).data)
        repository.clearAll()
        assertTrue((repository.getAll() as Success).data.isEmpty())
    }

    @Test
    fun visitedScreensAreReportedEarliestFirst() = runBlocking {
        val repository = component.versesRepositoryProvider.get() as AnalyticsRepository
        // Inserted out of order; the expected order QURAN, SETTINGS, HOME matches the third fields
        // in ascending order: 1_000, 5_000, 9_000.
        repository.insertAnalyticsEvent(AnalyticScreenNameEntity("SETTINGS", 2, 5_000))
        repository.insertAnalyticsEvent(AnalyticScreenNameEntity("HOME", 1, 9_000))
        repository.insertAnalyticsEvent(AnalyticScreenNameEntity("QURAN", 3, 1_000))
        val screens = (repository.getAnalyticsEvents() as Success).data
        assertEquals(listOf("QURAN", "SETTINGS", "HOME"), screens.map { it.screenName })
    }
}
