package app.repository

import androidx.room.util.performSuspending
import app.database.entity.VerseEntity
import app.database2.ContentQueries
import app.database2.DiscoverDao
import app.error.ErrorFactory
import payment.logError
import result.Failure
import result.Result2
import result.Success

// The verses of the database, read through the verses' DAO (the one that
// app.search3.SearchPagingSource names versesDao). Written from its callers: verse.VerseWithChapterLoader
// reads a verse by its id.
class VersesRepository(private val versesDao: DiscoverDao) {
    suspend fun getVerse(verseId: Int): Result2<VerseEntity> {
        return try {
            Success(performSuspending(versesDao.__db, true, false, ContentQueries(verseId, 6)) as VerseEntity)
        } catch (exception: Exception) {
            logError(exception)
            Failure(ErrorFactory.create(exception))
        }
    }
}
