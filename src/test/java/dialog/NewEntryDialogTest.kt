/*
 * Edits a stored bookmark's title and note through the NewEntryDialog on the bookmarks page.
 * open() stores one bookmark with the title "Eternal" and the note "read daily", then opens the
 * page. showDialog() waits for that bookmark to appear in the view model's flow, has
 * ShowBookmarkNoteLambda show its dialog, and fetches the dialog from the fragment's child
 * manager. The tests then fill the two fields, press a button and read the outcome back from
 * bookmarksFlow.
 */
package dialog

import android.content.Context
import android.os.Looper
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.VerseBookmarkParams
import app.bookmarks.BookmarkUIModel
import app.bookmarks.BookmarksViewModel
import app.bookmarks.ShowBookmarkNoteLambda
import app.quran.model.Verse
import app.repository.AuthRepository
import app.repository.BookmarkRepository
import app.repository.RemoteBookmarkRepository
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.openBookmarksPage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The bookmark's note dialog, opened on the bookmarks page as its callback (BookmarkNoteCallback) opens it:
// the title and note are saved to the bookmark; a blank title is refused.
@RunWith(RobolectricTestRunner::class)
class NewEntryDialogTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    // The Quran tab's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)
    /**
     * Set in open(), so it is ready before every test.
     */
    private lateinit var fragment: BookmarksFragment

    @Before
    fun open() = runBlocking {
        AddVerseBookmarkUseCase(
            component.chapterRepositoryProvider.get() as BookmarkRepository,
            component.appSettingsProvider.get() as RemoteBookmarkRepository,
            component.dataStoreProvider.get() as AuthRepository,
            context,
        )(VerseBookmarkParams(Verse(6223, 112, 30, 2, "", "", "", "", ""), "Al-Ikhlas", 1, "Eternal", "read daily"))
        fragment = openBookmarksPage()
    }

    @After
    fun close() {
        // Destroys the bound playback service after each test, so no test leaves it running.
        service.destroy()
    }

    private fun viewModel(): BookmarksViewModel = fragment.viewModel

    private fun bookmark(): BookmarkUIModel {
        // Waits for the page's first load. The assertion fails if more than one bookmark is
        // listed, and single() returns the one there is.
        idleUntil { viewModel().bookmarksFlow.value.bookmarks.isNotEmpty() }
        assertEquals(1, viewModel().bookmarksFlow.value.bookmarks.size)
        return viewModel().bookmarksFlow.value.bookmarks.single()
    }

    private fun showDialog(): NewEntryDialog {
        ShowBookmarkNoteLambda(fragment)(bookmark())
        // Runs the posted fragment transaction so the dialog is added before it is looked up by
        // its tag; the cast fails if another fragment holds that tag.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.childFragmentManager.findFragmentByTag("pc.b") as NewEntryDialog
    }

    @Test
    fun theTitleAndNoteAreSavedToTheBookmark() {
        val dialog = showDialog()
        // The label shows the bookmark's verse as "112:2". The second field holds the title and
        // the first holds the note.
        assertEquals("112:2", dialog.binding.label.text.toString())
        assertEquals("Eternal", dialog.binding.secondInput.text.toString())
        assertEquals("read daily", dialog.binding.firstInput.text.toString())

        dialog.binding.secondInput.setText("Sincerity")
        dialog.binding.firstInput.setText("every night")
        dialog.binding.secondaryButton.performClick()

        // The save is awaited on the flow. The count staying at 1 shows that the bookmark was
        // changed, not added again.
        idleUntil { bookmark().note == "every night" }
        assertEquals("every night", bookmark().note)
        assertEquals("Sincerity", bookmark().title)
        assertEquals(1, viewModel().bookmarksFlow.value.bookmarks.size)
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun aBlankTitleIsRefusedAndTheBookmarkStays() {
        val dialog = showDialog()
        // A title made only of spaces counts as blank.
        dialog.binding.secondInput.setText("  ")
        dialog.binding.firstInput.setText("changed")
        dialog.binding.secondaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Enter a title", ShadowToast.getTextOfLatestToast())
        // After the refusal the dialog stays open and the stored note is unchanged.
        assertTrue(dialog.isAdded)
        assertEquals("read daily", bookmark().note)

        // The first button closes it without saving
        dialog.binding.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isAdded)
        assertEquals("read daily", bookmark().note)
    }
}
