/*
 * Tests JuzViewModel over a JuzRepository on the app database. The first test reads the first
 * value of juzItems and checks the sample juz with their start and end verses. The second
 * subscribes to readablePageEvents before calling fetchReadablePage and waits for the page number
 * to arrive. The third checks that a scroll direction becomes a sheet direction. The main looper
 * is driven by hand throughout, and the local idleUntil fails the test if a state never comes.
 */
package juz.ui

import android.content.Context
import android.os.Looper
import app.database.openAppDatabase
import app.quran.model.PartJuz
import app.repository.JuzRepository
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.extensions.android.Direction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JuzViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    /**
     * Built with this instance's database, so every test gets a fresh view model.
     */
    private val viewModel = JuzViewModel(JuzRepository(database))

    @After
    fun close() {
        database.close()
    }

    @Test
    fun theJuzListHoldsTheSampleJuzWithTheVersesTheyStartWith() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val juzs = (viewModel.juzItems.first() as Success<List<PartJuz>>).data
        assertEquals(listOf(1, 30), juzs.map { it.partId })
        assertEquals(listOf("Alif Lam Mim", "Amma"), juzs.map { it.name })
        // Start points as chapter to verse; for example, juz 30 starts at chapter 78, verse 1.
        assertEquals(listOf(1 to 1, 78 to 1), juzs.map { it.chapter to it.verse })
        // End points; for example, juz 1 ends at chapter 2, verse 141.
        assertEquals(listOf(2 to 141, 114 to 6), juzs.map { it.endChapter to it.endVerse })
    }

    @Test
    fun theJuzThatAPagerShowsIsHandedToTheList() = runBlocking {
        // UNDISPATCHED runs the async up to its first suspension at once, so it is already
        // collecting when fetchReadablePage is called below.
        val received = async(start = CoroutineStart.UNDISPATCHED) { viewModel.readablePageEvents.first() }
        viewModel.fetchReadablePage(30)
        shadowOf(Looper.getMainLooper()).idle()
        // The timeout bounds the wait at five seconds instead of hanging the test.
        assertEquals(30, withTimeout(5_000) { received.await() })
    }

    @Test
    fun scrollingTheListUpOrDownIsTheSheetsDirection() {
        // false is expected to become DOWN, and true on the next call becomes UP.
        viewModel.onScrollDirectionChanged(false)
        idleUntil { viewModel.sheetDirection.replayCache == listOf(Direction.DOWN) }
        viewModel.onScrollDirectionChanged(true)
        idleUntil { viewModel.sheetDirection.replayCache == listOf(Direction.UP) }
    }

    /**
     * Unlike the shared helper, this one throws after 500 rounds, so a state that never arrives
     * fails the test.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the view model didn't get there")
    }
}
