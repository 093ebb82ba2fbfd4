package dialog

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.VerseBookmarkParams
import app.bookmarks.BookmarkUIModel
import app.bookmarks.BookmarksViewModel
import app.bookmarks.ShowBookmarkNoteLambda
import app.bookmarks.bookmarksViewModel
import app.database.openAppDatabase
import app.quran.model.Verse
import app.repository.BookmarkRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.SignedOutAuthRepository
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The bookmark's note dialog, opened on the bookmarks page as its callback (BookmarkNoteCallback) opens it:
// the title and note are saved to the bookmark; a blank title is refused.
@RunWith(RobolectricTestRunner::class)
class NewEntryDialogTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val repository = BookmarkRepository(database.readerDao())
    private val remote = LocalOnlyBookmarkRepository()
    private val auth = SignedOutAuthRepository()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var fragment: BookmarksFragment

    @Before
    fun open() = runBlocking {
        AddVerseBookmarkUseCase(repository, remote, auth, context)(
            VerseBookmarkParams(Verse(6223, 112, 30, 2, "", "", "", "", ""), "Al-Ikhlas", 1, "Eternal", "read daily")
        )
        val activity = controller.setup().get()
        fragment = BookmarksFragment()
        fragment.viewModelFactory =
            viewModelFactory { initializer { bookmarksViewModel(context, dispatchers, database, repository, remote, auth) } }
        // The page is added without a container: its list (Compose) isn't composed, the dialog is what is tested
        activity.supportFragmentManager.beginTransaction().add(fragment, "bookmarks").commitNow()
    }

    @After
    fun close() {
        if (controller.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
        controller.stop().destroy()
        database.close()
    }

    private fun viewModel(): BookmarksViewModel =
        ViewModelProvider(fragment.requireActivity(), fragment.viewModelFactory)[BookmarksViewModel::class.java]

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the bookmarks didn't get there: ${viewModel().bookmarksFlow.value.bookmarks}")
    }

    private fun bookmark(): BookmarkUIModel {
        idleUntil { viewModel().bookmarksFlow.value.bookmarks.isNotEmpty() }
        return viewModel().bookmarksFlow.value.bookmarks.single()
    }

    private fun showDialog(): NewEntryDialog {
        ShowBookmarkNoteLambda(fragment)(bookmark())
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.childFragmentManager.findFragmentByTag("pc.b") as NewEntryDialog
    }

    @Test
    fun theTitleAndNoteAreSavedToTheBookmark() {
        val dialog = showDialog()
        assertEquals("112:2", dialog.binding.label.text.toString())
        assertEquals("Eternal", dialog.binding.secondInput.text.toString())
        assertEquals("read daily", dialog.binding.firstInput.text.toString())

        dialog.binding.secondInput.setText("Sincerity")
        dialog.binding.firstInput.setText("every night")
        dialog.binding.secondaryButton.performClick()

        idleUntil { bookmark().note == "every night" }
        assertEquals("Sincerity", bookmark().title)
        assertEquals(1, viewModel().bookmarksFlow.value.bookmarks.size)
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun aBlankTitleIsRefusedAndTheBookmarkStays() {
        val dialog = showDialog()
        dialog.binding.secondInput.setText("  ")
        dialog.binding.firstInput.setText("changed")
        dialog.binding.secondaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Enter a title", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
        assertEquals("read daily", bookmark().note)

        // The first button closes it without saving
        dialog.binding.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isAdded)
        assertEquals("read daily", bookmark().note)
    }
}
