/*
 * Drives BookmarksViewModel as the object graph builds it, with bookmarks written through
 * AddVerseBookmarkUseCase before it exists or while it runs. The view model publishes its list on
 * bookmarksFlow asynchronously, so every check goes through listed(), which advances the main
 * looper and polls until the mapped list equals the expected value or the tries run out. Note
 * edits go through AwaitResultLambda; removals go through the view model's delete and selection
 * calls.
 */
package app.bookmarks

import android.content.Context
import android.os.Looper
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.VerseBookmarkParams
import app.di.Screens
import app.quran.model.Verse
import app.repository.AuthRepository
import app.repository.BookmarkRepository
import app.repository.RemoteBookmarkRepository
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookmarksViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    private val addVerseBookmark = AddVerseBookmarkUseCase(
        component.chapterRepositoryProvider.get() as BookmarkRepository,
        component.appSettingsProvider.get() as RemoteBookmarkRepository,
        component.dataStoreProvider.get() as AuthRepository,
        context,
    )
    /**
     * Two consecutive verses of chapter 112; titles show these verses' own numbers, not the number
     * passed in the params (ikhlas3 with 2 gives "Al-Ikhlas 3").
     */
    private val ikhlas2 = Verse(6223, 112, 30, 2, "", "", "", "", "")
    private val ikhlas3 = Verse(6224, 112, 30, 3, "", "", "", "", "")

    // The view model as the object graph makes it (the use cases' crossed names: DeleteBookmarkUseCase writes)
    private fun viewModel() = Screens.bookmarksViewModel(component)

    // The list once it shows what [expected] says of it
    private fun <T> listed(viewModel: BookmarksViewModel, expected: T, of: (List<BookmarkUIModel>) -> T) {
        // Up to 500 rounds of 10 ms of looper time plus 10 ms of real sleep, about ten seconds at
        // most; the sleep gives work off the main thread real time to finish.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (of(viewModel.bookmarksFlow.value.bookmarks) == expected) return
            Thread.sleep(10)
        }
        // Reached only when no round matched, so the failure reports the last list seen against
        // the expected value.
        assertEquals(expected, of(viewModel.bookmarksFlow.value.bookmarks))
    }

    @Test
    fun aVersesBookmarkWithANoteIsListedItsNoteEditedOrEmptiedAndItDeleted() = runBlocking {
        addVerseBookmark(VerseBookmarkParams(ikhlas2, "Al-Ikhlas", 1, "Eternal", "read daily"))
        val viewModel = viewModel()
        // Joining chapter, verse, title and note lets one comparison check all four.
        listed(viewModel, listOf("112:2 Eternal: read daily")) { list -> list.map { "${it.chapter}:${it.verse} ${it.title}: ${it.note}" } }
        val bookmark = viewModel.bookmarksFlow.value.bookmarks.single()
        assertEquals(true, bookmark.verseText.isNotEmpty())

        // The lambda is built and invoked at once; the changed note shows only after the looper
        // runs.
        AwaitResultLambda(viewModel, bookmark.copy(note = "read at night"))()
        listed(viewModel, listOf("read at night")) { list -> list.map { it.note } }

        // The note dialog refuses only a blank title: an emptied note is kept as empty
        AwaitResultLambda(viewModel, bookmark.copy(note = ""))()
        listed(viewModel, listOf("Eternal" to "")) { list -> list.map { it.title to it.note } }

        viewModel.deleteBookmark(bookmark)
        listed(viewModel, 0) { it.size }
    }

    @Test
    fun theSelectedBookmarksAreDeletedAndAllOnceAllAreSelected() = runBlocking {
        addVerseBookmark(VerseBookmarkParams(ikhlas2, "Al-Ikhlas", 1, "", "first"))
        addVerseBookmark(VerseBookmarkParams(ikhlas3, "Al-Ikhlas", 2, "", ""))
        val viewModel = viewModel()
        listed(viewModel, listOf("Al-Ikhlas 2", "Al-Ikhlas 3")) { list -> list.map { it.title } }

        // 2 is the id of the second bookmark written, so deleting the selection leaves "Al-Ikhlas
        // 2".
        viewModel.toggleBookmarkSelection(2)
        // selectedBookmarks is a count, not a list.
        assertEquals(1, viewModel.bookmarksFlow.value.selectedBookmarks)
        viewModel.deleteSelectedBookmarks()
        listed(viewModel, listOf("Al-Ikhlas 2")) { list -> list.map { it.title } }

        // Written after the view model exists, so the list must follow later writes too.
        addVerseBookmark(VerseBookmarkParams(ikhlas3, "Al-Ikhlas", 3, "", ""))
        listed(viewModel, 2) { it.size }
        viewModel.selectAllBookmarks()
        viewModel.deleteSelectedBookmarks()
        listed(viewModel, 0) { it.size }
    }
}
