/*
 * Checks the surah list view model under Robolectric against the app's bundled chapters. It covers
 * the item list the model loads, the chapter it marks selected when a playback event arrives, and
 * the sheet direction it emits from the scroll limits. The view model is built from parts of the
 * application's object graph, so it shares that graph's state. The test also opens the app
 * database itself and closes it after each test. Asynchronous results are waited on with
 * idleUntil, which runs the main looper in small steps.
 */
package app.surah

import android.content.Context
import android.os.Looper
import app.database.openAppDatabase
import app.repository.ChapterRepository
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import com.melvanex.quran.extensions.android.Direction
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    // Made as the object graph makes it, of the graph's parts
    private val component = (context as App).component
    /**
     * Built once per test instance from graph providers, each cast to the type the constructor
     * takes; a cast throws at construction if a provider returns anything else.
     */
    private val viewModel =
        PlaybackViewModel(component.baseClientProvider.get() as CoroutineDispatchers, component.verseDaoProvider.get() as ChapterRepository)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun theSurahListHoldsTheSampleChaptersWithTheirVerseCounts() {
        idleUntil { viewModel.items.isNotEmpty() }
        assertEquals((1..114).toList(), viewModel.items.map { it.id })
        // Indexes 0, 1, 111, 112 and 113 are chapters 1, 2, 112, 113 and 114, because the list
        // checked above runs by id from 1.
        assertEquals(listOf(7, 286, 4, 5, 6), viewModel.items.slice(listOf(0, 1, 111, 112, 113)).map { it.verses })
        assertEquals("Al-Falaq", viewModel.items[112].name)
    }

    @Test
    fun theChapterThatAVerseScreenShowsIsSelectedUntilItCloses() = runBlocking {
        assertNull(viewModel.selectedSurahFlow.value)
        viewModel.verseScroller.chapterPosition = 113
        viewModel.onPlaybackEvent(viewModel.playbackEvents.first())
        assertEquals(113, viewModel.selectedSurahFlow.value)

        // With position -1, the test expects the next event to set the selection back to null.
        viewModel.verseScroller.chapterPosition = -1
        viewModel.onPlaybackEvent(viewModel.playbackEvents.first())
        assertNull(viewModel.selectedSurahFlow.value)
    }

    @Test
    fun scrollingTheListUpOrDownIsTheSheetsDirection() {
        viewModel.onDirectionUpdated(isScrollUpAllowed = false, isScrollDownAllowed = true)
        // The condition holds only when the replay cache is exactly the single value DOWN.
        idleUntil { viewModel.sheetDirection.replayCache == listOf(Direction.DOWN) }
        viewModel.onDirectionUpdated(isScrollUpAllowed = true, isScrollDownAllowed = true)
        idleUntil { viewModel.sheetDirection.replayCache == listOf(Direction.UP) }
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Runs up to 500 rounds, each advancing the main looper 10 ms and sleeping 10 ms of real
        // time so work on other threads can finish; after that the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the view model didn't get there")
    }
}
