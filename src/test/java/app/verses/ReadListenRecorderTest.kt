/*
 * Drives ReadListenRecorder with reading positions and reads the result back from
 * ReadListenRepository. The repository stores through the downloadAudioDao of a freshly opened app
 * database and a PlaybackStore. Verses come from the chapter repository of the same database and
 * are converted through VerseEntity into the list model the recorder receives. The tests expect
 * READ and LISTEN records to be kept apart, and a newer position to replace the older one of its
 * kind. They also expect a header to resolve to its chapter's first verse and a sub-header to save
 * nothing.
 */
package app.verses

import android.content.Context
import app.database.openAppDatabase
import app.quran.model.ContentType
import app.quran.model.Header
import app.quran.model.ReadListenType
import app.quran.model.SubHeader
import app.quran.model.Verse
import app.util2.toVerseModel
import app.database.entity.VerseEntity
import app.repository.ChapterRepository
import app.repository.ReadListenRepository
import app.settings2.PlaybackStore
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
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

// The reading position that the verse lists hand on (ContinueReadingListeningParams) is saved by
// ReadListenRecorder and read back as the app's read/listen record.
@RunWith(RobolectricTestRunner::class)
class ReadListenRecorderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    private val repository = ReadListenRepository(database.downloadAudioDao(), PlaybackStore(context, CoroutineDispatchers()))
    private val recorder = ReadListenRecorder(repository)

    @After
    fun close() {
        database.close()
    }

    /**
     * Finds the verse by its number in the chapter's details and rebuilds it as a VerseEntity, so
     * that toVerseModel yields the model a list item carries. first throws if the chapter has no
     * such verse, and the cast fails if the lookup is not a Success.
     */
    private fun verseOf(chapter: Int, verse: Int): Verse = runBlocking {
        val details = (ChapterRepository(database.chapterVersesDao()).getChapterDetails(chapter) as Success).data
        val it = details.verses.first { it.verse == verse }
        VerseEntity(it.verseId, it.chapter, it.verse, it.text, it.meaning, it.tajweedText, it.arabicText, it.germanText)
            .toVerseModel()
    }

    @Test
    fun readingPositionIsSavedAndReadBack() = runBlocking {
        val verse = verseOf(113, 3)
        // The saved verse number is 3, the verse's own, and not the trailing 2 passed here.
        recorder.handle(ContinueReadingListeningParams(verse, ReadListenType.READ, ContentType.SURAH, "Al-Falaq", 113, 2))

        val read = (repository.observeReadListen(ReadListenType.READ).first() as Success).data
        assertEquals(ReadListenType.READ, read.itemType)
        assertEquals(ContentType.SURAH, read.verseType)
        assertEquals("Al-Falaq", read.title)
        assertEquals(113, read.chapter)
        assertEquals(3, read.verse)
        assertEquals(verse.id, read.verseId)
        // Reading leaves the listening position alone
        assertTrue(repository.observeReadListen(ReadListenType.LISTEN).first() is Failure)
    }

    @Test
    fun aLaterPositionReplacesTheEarlierOneOfItsKind() = runBlocking {
        recorder.handle(ContinueReadingListeningParams(verseOf(112, 2), ReadListenType.LISTEN, ContentType.JUZ, "Juz 30", 30, 1))
        // Both calls are LISTEN, so the second replaces the first: 114:5 wins over 112:2 even
        // though the position argument goes from 1 to 9.
        recorder.handle(ContinueReadingListeningParams(verseOf(114, 5), ReadListenType.LISTEN, ContentType.JUZ, "Juz 30", 30, 9))

        val listen = (repository.observeReadListen(ReadListenType.LISTEN).first() as Success).data
        assertEquals(ContentType.JUZ, listen.verseType)
        assertEquals(5, listen.verse)
        assertEquals(verseOf(114, 5).id, listen.verseId)
    }

    @Test
    fun aChapterHeaderSavesTheChaptersFirstVerseAndASubHeaderNothing() = runBlocking {
        // A sub-header carries no verse, so the READ record stays absent and observing it gives a
        // Failure.
        recorder.handle(ContinueReadingListeningParams(SubHeader("Juz 30", false), ReadListenType.READ, ContentType.JUZ, "Juz 30", 30, 0))
        assertTrue(repository.observeReadListen(ReadListenType.READ).first() is Failure)

        val first = verseOf(112, 1)
        recorder.handle(ContinueReadingListeningParams(Header("112. Al-Ikhlas", first.id, 112, null, null),
            ReadListenType.READ, ContentType.SURAH, "Al-Ikhlas", 112, 0))
        val read = (repository.observeReadListen(ReadListenType.READ).first() as Success).data
        assertEquals(112, read.chapter)
        assertEquals(1, read.verse)
        assertEquals(first.id, read.verseId)
    }
}
