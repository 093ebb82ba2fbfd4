/*
 * Opens the object graph's database under Robolectric and checks it directly: the prefilled
 * content of a fresh install, a bookmark written and deleted, statistics summed over day ranges,
 * and the migration of a version 26 file. Query objects run through Room's performSuspending with
 * its read-only and in-transaction flags: reads pass (true, false) and writes pass (false, true).
 * The opened database is kept in a field so that @After can close it, even in the migration test,
 * which writes the old file before opening.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.util.performSuspending
import org.robolectric.RuntimeEnvironment
import app.database.entity.BookmarkEntity
import app.database.entity.StatisticEntity
import app.database.entity.VerseWithBookmarkEntity
import app.database2.BookmarkDeleter
import app.database2.BookmarkWriter
import app.database2.ContentQueries
import app.database2.VersesInRangeQuery
import com.melvanex.Quran.QuranProvider
import com.melvanex.quran.data.database.QuranDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuranDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Null until a test opens the database; close() then skips it.
     */
    private var database: QuranDatabase? = null

    private fun openDatabase(): QuranDatabase = openAppDatabase(context).also { database = it }

    @After
    fun close() {
        database?.close()
    }

    @Test
    fun newDatabaseHoldsThePrefilledSample() = runBlocking {
        val db = openDatabase()
        val chapters = db.chapterVersesDao().getAllChapters()
        // All 114 chapters, with ids 1 through 114 in order.
        assertEquals((1..114).toList(), chapters.map { it.id })
        assertEquals("Al-Ikhlas", db.chapterVersesDao().getChapterInfo(112).name)
        assertEquals(5, db.chapterVersesDao().getVersesCount(113))

        // A read-only call outside a transaction; the seven verses come back in order.
        val verses = performSuspending(db, true, false, VersesInRangeQuery(1, 1, 7))
        assertEquals((1..7).toList(), verses.map { it.verse })
        assertEquals("In the name of God, the Most Gracious, the Most Merciful.", verses[0].text)

        // One query with two subselects returns both table counts in a single row.
        db.openHelper.readableDatabase.query("SELECT (SELECT COUNT(*) FROM parts), (SELECT COUNT(*) FROM names)").use {
            assertTrue(it.moveToFirst())
            assertEquals(2, it.getInt(0))
            assertEquals(5, it.getInt(1))
        }

        // Its own file, apart from the classic screens' database
        assertNotEquals(QuranProvider.DATABASE_NAME, db.openHelper.databaseName)
        // No file of that name is created as a side effect either.
        assertFalse(context.getDatabasePath(QuranProvider.DATABASE_NAME).exists())
    }

    @Test
    fun bookmarkIsWrittenAndDeleted() = runBlocking {
        val db = openDatabase()
        // Id 5 is what the verse's bookmarkId must show afterwards.
        val bookmark = BookmarkEntity(5, 6223, 112, 2, "Eternal", "a note", 1_700_000_000_000)
        performSuspending(db, false, true, BookmarkWriter(db.readerDao(), bookmark, 0))
        // Read back through the chapter's verses joined with their bookmarks: verse 2 carries the
        // bookmark's id and note.
        val marked = chapterVerses(db, 112).single { it.verse == 2 }
        assertEquals(5, marked.bookmarkId)
        assertEquals("a note", marked.note)

        performSuspending(db, false, true, BookmarkDeleter(db.readerDao(), arrayListOf<Any?>(bookmark), 1))
        // After the delete every verse reads as unbookmarked: bookmarkId 0 and a null title.
        assertTrue(chapterVerses(db, 112).all { it.bookmarkId == 0 && it.title == null })
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun chapterVerses(db: QuranDatabase, chapter: Int) =
        performSuspending(db, true, false, ContentQueries(chapter, 5)) as List<VerseWithBookmarkEntity>

    @Test
    fun statisticsAreSummedOverARangeOfDays() = runBlocking {
        val dao = openDatabase().statisticDao()
        // Milliseconds in a day.
        val day = 86_400_000L
        // Integer division followed by multiplication rounds down to the start of a UTC day, so
        // every stamp below sits exactly on a day boundary.
        val first = 1_700_000_000_000L / day * day
        // Four days of (seconds, verses): day 0 has 120/3, day 1 300/10, day 2 90/2, day 3 600/20.
        listOf(120 to 3, 300 to 10, 90 to 2, 600 to 20).forEachIndexed { i, (seconds, verses) ->
            val stamp = first + i * day
            dao.insertStatistic(StatisticEntity(stamp, stamp, seconds, verses))
        }

        // The range is days 1 and 2, both ends included: 300 + 90 = 390 seconds and 10 + 2 = 12
        // verses over 2 days.
        val sum = dao.getStatisticsInRange(first + day, first + 2 * day)
        assertEquals(390, sum.seconds)
        // 390 seconds give 6 minutes; the half minute is dropped.
        assertEquals(6, sum.minutes)
        assertEquals(12, sum.verses)
        assertEquals(2, sum.days)
        assertEquals(listOf(300, 90), dao.getStatistics(first + day, first + 2 * day).map { it.seconds })
        // Since day 2 means days 2 and 3, so 2 days.
        assertEquals(2, dao.getStatisticsSince(first + 2 * day).days)
        // Every row from day 0 on is returned, all four.
        assertEquals(4, dao.getSessionsWithinRange(first).size)
    }

    @Test
    fun version26DatabaseIsMigratedKeepingItsBookmarks() = runBlocking {
        // Written before openDatabase(), so Room finds an existing file under the app's database
        // name and migrates it instead of creating a new one.
        val file = context.getDatabasePath("quran_app.db")
        file.parentFile!!.mkdirs()
        // Built with plain SQLite, so the file has only the old tables and none of Room's own.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE bookmarks (_id INTEGER NOT NULL, verseid INTEGER NOT NULL, chapter INTEGER NOT NULL, verse INTEGER NOT NULL, title TEXT NOT NULL, note TEXT NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE chapters (_id INTEGER NOT NULL, name TEXT NOT NULL, translation TEXT NOT NULL, verses INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE goals (_id INTEGER NOT NULL, year INTEGER NOT NULL, week INTEGER NOT NULL, days INTEGER NOT NULL, minutes INTEGER NOT NULL, verses INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE intro (_id INTEGER NOT NULL, name TEXT NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE intro_text (_id INTEGER NOT NULL, intro INTEGER NOT NULL, quote INTEGER NOT NULL, text TEXT NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE parts (_id INTEGER NOT NULL, name TEXT NOT NULL, translation TEXT NOT NULL, chapter INTEGER NOT NULL, verse INTEGER NOT NULL, end_chapter INTEGER NOT NULL, end_verse INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE portions (_id INTEGER NOT NULL, name TEXT NOT NULL, translation TEXT NOT NULL, chapter INTEGER NOT NULL, verse INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE prayers (_id INTEGER NOT NULL, name TEXT NOT NULL, is_enabled INTEGER NOT NULL, time_adjust INTEGER NOT NULL, notification_sound INTEGER NOT NULL, is_vibrate INTEGER NOT NULL, notification_type INTEGER NOT NULL, notification_volume INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE statistic (_id INTEGER NOT NULL, dateTimestamp INTEGER NOT NULL, seconds INTEGER NOT NULL, verses INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE terms (_id INTEGER NOT NULL, letter INTEGER NOT NULL, text TEXT NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE verses (_id INTEGER NOT NULL, chapter INTEGER NOT NULL, verse INTEGER NOT NULL, text TEXT NOT NULL, meaning TEXT, arabic_text TEXT, PRIMARY KEY(_id))",
                "INSERT INTO chapters VALUES (1, 'old', 'old', 7)",
                "INSERT INTO bookmarks VALUES (3, 6231, 114, 1, 'Refuge', '')",
            ).forEach(old::execSQL)
            // Room reads user_version as the schema version, so opening the file runs the
            // migration from 26.
            old.version = 26
        }

        val db = openDatabase()
        // The prefilled tables are loaded again, the user's bookmark stays
        assertEquals("Al-Fatihah", db.chapterVersesDao().getChapterInfo(1).name)
        // The bookmark row for chapter 114, verse 1 keeps its id 3 and its title.
        val refuge = chapterVerses(db, 114).single { it.verse == 1 }
        assertEquals(3, refuge.bookmarkId)
        assertEquals("Refuge", refuge.title)
        // Of the two names looked up, only discover_article exists after the migration; a count of
        // 1 shows that goals was dropped.
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE name IN ('goals', 'discover_article')").use {
            assertTrue(it.moveToFirst())
            assertEquals("discover_article", it.getString(0))
            assertEquals(1, it.count)
        }
    }
}
