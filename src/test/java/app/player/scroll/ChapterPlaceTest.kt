/*
 * Builds the verses' view model from the App's object graph, loads chapter 113 with verse 3
 * selected, clicks that verse as a READ item, and then polls the READ record until it is a
 * Success. It finally compares the saved record's type, title, chapter and verse id with the
 * loaded chapter and verse.
 */
package app.player.scroll

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.di.Screens
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.repository.ChapterRepository
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success

// The place of a chapter's page (the verse that the page shows when it goes away) handed on by the verses' view
// model (onVerseClicked, through sendPlaybackEvent) and saved as the read record.
@RunWith(RobolectricTestRunner::class)
class ChapterPlaceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    /**
     * Uses the app's real object graph, so the read record goes to the app's own store.
     */
    private val viewModel = Screens.versesViewModel(component)

    /**
     * Cancels the view model's coroutines so they don't outlive the test.
     */
    @After
    fun close() = viewModel.viewModelScope.cancel()

    /**
     * Takes the first value of the READ record's flow, which is not a Success until something has
     * been saved.
     */
    private fun readRecord() = runBlocking { viewModel.readListenRepository.observeReadListen(ReadListenType.READ).first() }

    @Test
    fun aChaptersPlaceIsSavedAsTheReadRecord() {
        val chapters = component.verseDaoProvider.get() as ChapterRepository
        // The cast throws if the chapter lookup didn't succeed.
        val chapter = runBlocking { (chapters.getChapter(113) as Success).data }
        runBlocking { viewModel.loadChapter(113, 3) }
        // Position in the list as shown, which can hold non-Verse items, so it is found by search
        // instead of derived from the verse number.
        val position = viewModel.chapterVerses.value.verses.indexOfFirst { it is Verse && it.verse == 3 }
        val verse = viewModel.chapterVerses.value.verses[position] as Verse

        viewModel.onVerseClicked(verse, ReadListenType.READ, chapter, position, false)
        // The record is saved asynchronously: the loop runs the main looper and polls for up to
        // five seconds, and the assertion below reports a timeout.
        val end = System.currentTimeMillis() + 5000
        while (readRecord() !is Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val read = readRecord()
        assertTrue(read is Success)
        val item = (read as Success).data
        assertEquals(ContentType.SURAH, item.verseType)
        assertEquals(chapter.name, item.title)
        assertEquals(113, item.chapter)
        assertEquals(verse.id, item.verseId)
    }
}
