/*
 * Runs the bookmark use cases against the app's database and repositories: a verse bookmark is
 * added, its note rewritten and then removed, each step read back through
 * BookmarkRepository.getAll(). Every step is awaited inside runBlocking, so each read sees the
 * writes before it.
 */
package app.bookmark.usecase

import android.content.Context
import app.bookmark.Bookmark
import app.database.openAppDatabase
import app.quran.model.Verse
import app.repository.AuthRepository
import app.repository.BookmarkRepository
import app.repository.RemoteBookmarkRepository
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success

@RunWith(RobolectricTestRunner::class)
class BookmarkUseCasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    private val repository = component.chapterRepositoryProvider.get() as BookmarkRepository
    private val remote = component.appSettingsProvider.get() as RemoteBookmarkRepository
    private val auth = component.dataStoreProvider.get() as AuthRepository
    private val addVerseBookmark = AddVerseBookmarkUseCase(repository, remote, auth, context)
    // The class names are crossed in the tree: DeleteBookmarkUseCase writes a bookmark, SaveBookmarkUseCase deletes it
    private val writeBookmark = DeleteBookmarkUseCase(repository, remote, auth)
    private val removeBookmark = SaveBookmarkUseCase(repository, remote, auth)
    /**
     * Verse id 6223, chapter 112, verse 2; the assertions read these numbers back from the stored
     * bookmark.
     */
    private val verse = Verse(6223, 112, 30, 2, "Allah, the Eternal Refuge.", "", "", "", "")

    @After
    fun close() {
        database.close()
    }

    /**
     * The cast to Success makes a failed read end the test with a ClassCastException rather than
     * an assertion message.
     */
    private suspend fun bookmarks(): List<Bookmark> = (repository.getAll() as Success).data

    @Test
    fun aVersesBookmarkWithANoteIsListedEditedAndDeleted() = runBlocking {
        addVerseBookmark.handle(VerseBookmarkParams(verse, "Al-Ikhlas", 1, "Eternal", "read daily"))
        val added = bookmarks().single()
        // The first row written gets id 1.
        assertEquals(listOf(1, 6223, 112, 2), listOf(added.id, added.verseId, added.chapter, added.verse))
        assertEquals("Eternal" to "read daily", added.title to added.note)

        // copy keeps the id, so the write replaces the row instead of adding one: the list still
        // holds a single note.
        writeBookmark.handle(BookmarkParams(added.copy(note = "read at night")))
        assertEquals(listOf("read at night"), bookmarks().map { it.note })

        // The bookmark is read again so that the key passed is the stored one.
        removeBookmark.handle(BookmarkKeyParams(bookmarks().single()))
        assertTrue(bookmarks().isEmpty())
    }

    @Test
    fun anEmptyTitleIsTheChapterAndVerseAndAnEmptyNoteStaysEmpty() = runBlocking {
        // Called through its invoke operator instead of handle().
        addVerseBookmark(VerseBookmarkParams(verse, "Al-Ikhlas", 2, "", ""))
        val added = bookmarks().single()
        // With an empty title, the chapter name and the verse's own number (2 here) form the
        // title.
        assertEquals("Al-Ikhlas 2", added.title)
        assertEquals("", added.note)
    }
}
