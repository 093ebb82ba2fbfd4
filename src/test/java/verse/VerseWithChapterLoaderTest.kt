/*
 * Runs VerseWithChapterLoader on a real app database, with ReadListenRepository and
 * VersesRepository built over its DAOs. The database is opened for each test instance and closed
 * after each test. ReadListenRecorder writes the listen and read positions that the loader then
 * reads back. The expected verse is found in the chapter table and turned into a model through
 * VersesRepository.getVerse and toVerseModel.
 */
package verse

import android.content.Context
import app.database.openAppDatabase
import app.events.LoadCommand
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.repository.ReadListenRepository
import app.repository.VersesRepository
import app.settings2.PlaybackStore
import app.util2.toVerseModel
import app.verses.ContinueReadingListeningParams
import app.verses.ReadListenRecorder
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Failure
import result.Success

// The pagers' last listened verse (getLastListenVerseUseCase): the verse of the listen record with its
// chapter's name, read through VersesRepository.
@RunWith(RobolectricTestRunner::class)
class VerseWithChapterLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    private val readListenRepository =
        ReadListenRepository(database.downloadAudioDao(), PlaybackStore(context, CoroutineDispatchers()))
    private val versesRepository = VersesRepository(database.discoverDao())
    private val loader = VerseWithChapterLoader(readListenRepository, versesRepository)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun theLastListenedVerseComesWithItsChaptersName() = runBlocking {
        // Nothing listened yet
        assertEquals(VerseWithChapterName(null, null), loader.handle(LoadCommand.INSTANCE))

        // first throws if chapter 113 has no verse 3, so the test needs the database to hold it.
        val listened = database.chapterVersesDao().getChapter(113).verses.first { it.verse == 3 }
        // The cast throws if getVerse answers with a Failure, which ends the test there.
        val verse = (versesRepository.getVerse(listened.verseId) as Success).data.toVerseModel()
        ReadListenRecorder(readListenRepository).handle(
            ContinueReadingListeningParams(verse, ReadListenType.LISTEN, ContentType.SURAH, "Al-Falaq", 113, 2)
        )
        // Reading elsewhere leaves the listening position
        val read = database.chapterVersesDao().getChapter(1).verses.first()
        // This read record is written after the listen one, so the loader must still answer with
        // the listened verse rather than the newest record.
        ReadListenRecorder(readListenRepository).handle(
            ContinueReadingListeningParams((versesRepository.getVerse(read.verseId) as Success).data.toVerseModel(),
                ReadListenType.READ, ContentType.SURAH, "Al-Fatihah", 1, 0)
        )

        val last = loader.handle(LoadCommand.INSTANCE)
        assertEquals("Al-Falaq", last.chapterName)
        assertEquals(verse, last.verse)
        assertEquals(listened.text, last.verse!!.text)
        // Al-Falaq lies in the thirtieth juz, so 30 shows the juz came through from the database
        // row.
        assertEquals(30, last.verse!!.juz)
    }

    @Test
    fun aVerseThatIsNotThereIsAFailure() = runBlocking {
        // An id beyond any verse in the database must come back as a Failure, not as an exception
        // or a Success.
        assertTrue(versesRepository.getVerse(999_999) is Failure)
    }
}
