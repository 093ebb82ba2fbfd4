package app.repository

import androidx.room.util.performSuspending
import app.database.entity.VerseEntity
import app.database2.ContentQueries
import app.database2.DiscoverDao
import app.error.ErrorFactory
import app.quran.model.Verse2
import app.util2.toVerseModel
import app.util2.toVerseUiModel
import java.time.LocalDate
import payment.logError
import result.Failure
import result.Result2
import result.Success

// The verses of the database, read through the verses' DAO (the one that
// app.search3.SearchPagingSource names versesDao). Written from its callers: verse.VerseWithChapterLoader
// reads a verse by its id.
class VersesRepository(val versesDao: DiscoverDao) {
    suspend fun getVerse(verseId: Int): Result2<VerseEntity> {
        return try {
            Success(performSuspending(versesDao.__db, true, false, ContentQueries(verseId, 6)) as VerseEntity)
        } catch (exception: Exception) {
            logError(exception)
            Failure(ErrorFactory.create(exception))
        }
    }

    // The verse [verse] of chapter [chapter] (VerseOfTheDayRepository reads the stored verse of the day).
    suspend fun getVerse(chapter: Int, verse: Int): Result2<Verse2> = try {
        val verseId = performSuspending(versesDao.__db, true, false) { connection ->
            connection.prepare("SELECT _id FROM verses WHERE chapter = ? AND verse = ?").use { statement ->
                statement.bindLong(1, chapter.toLong())
                statement.bindLong(2, verse.toLong())
                if (statement.step()) statement.getLong(0).toInt() else error("No verse $chapter:$verse")
            }
        }
        when (val entity = getVerse(verseId)) {
            is Success -> Success(toVerseUiModel(entity.data.toVerseModel()))
            is Failure -> entity
        }
    } catch (exception: Exception) {
        logError(exception)
        Failure(ErrorFactory.create(exception))
    }

    // Every verse in order (PlaybackService keeps its queue ahead from them).
    suspend fun getVerses(): List<Verse2> = performSuspending(versesDao.__db, true, false) { connection ->
        connection.prepare("SELECT _id, chapter, verse, text, meaning, tajweed_text, arabic_text, german_text FROM verses ORDER BY _id").use { s ->
            val found = ArrayList<Verse2>()
            fun text(index: Int) = if (s.isNull(index)) null else s.getText(index)
            while (s.step()) {
                val entity = VerseEntity(s.getLong(0).toInt(), s.getLong(1).toInt(), s.getLong(2).toInt(), s.getText(3), text(4), text(5), text(6), text(7))
                found.add(toVerseUiModel(entity.toVerseModel()))
            }
            found
        }
    }

    // The verse of the day (VerseOfTheDayRepository, once a day): one of the database's verses, chosen by
    // the device's id and the date, so that it stays the same all day.
    suspend fun getVerseOfTheDay(deviceId: String): Result2<Verse2> = try {
        val ids = performSuspending(versesDao.__db, true, false) { connection ->
            connection.prepare("SELECT _id FROM verses ORDER BY _id").use { statement ->
                val found = ArrayList<Int>()
                while (statement.step()) found.add(statement.getLong(0).toInt())
                found
            }
        }
        val verseId = ids[Math.floorMod("$deviceId ${LocalDate.now()}".hashCode(), ids.size)]
        when (val entity = getVerse(verseId)) {
            is Success -> Success(toVerseUiModel(entity.data.toVerseModel()))
            is Failure -> entity
        }
    } catch (exception: Exception) {
        logError(exception)
        Failure(ErrorFactory.create(exception))
    }
}
