/*
 * Reads chapters through the injected DAO and wraps each outcome in Result2. A returned value
 * becomes Success, mapped with toChapter except in getChapterDetails. A thrown exception is logged
 * and then turned into Failure by ErrorFactory.
 */
package app.repository

import app.database.entity.ChapterFull
import app.database2.SettingsDao
import app.error.ErrorFactory
import app.quran.model.Chapter
import kotlinx.coroutines.CancellationException
import payment.logError
import payment.toChapter
import result.Failure
import result.Result2
import result.Success

class ChapterRepository(private val chaptersDao: SettingsDao) {
    suspend fun getChapters(): Result2<List<Chapter>> {
        return try {
            // Rows are mapped one by one, so the list keeps the DAO's order, and an empty result
            // gives Success with an empty list.
            Success(chaptersDao.getAllChapters().map { it.toChapter() })
        } catch (exception: Exception) {
            logError(exception)
            Failure(ErrorFactory.create(exception))
        }
    }

    suspend fun getChapter(chapterId: Int): Result2<Chapter> {
        return try {
            Success(chaptersDao.getChapterInfo(chapterId).toChapter())
        } catch (exception: Exception) {
            // the caller's scope ended (the juz page left): no chapter without a name is handed on
            if (exception is CancellationException) throw exception
            logError(exception)
            Failure(ErrorFactory.create(exception))
        }
    }

    suspend fun getChapterDetails(chapterId: Int): Result2<ChapterFull> {
        return try {
            // The DAO's ChapterFull is handed on as it is, with no mapping.
            Success(chaptersDao.getChapter(chapterId))
        } catch (exception: Exception) {
            logError(exception)
            Failure(ErrorFactory.create(exception))
        }
    }
}
