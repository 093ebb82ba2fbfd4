/*
 * Converts Bookmark objects to entities through ErrorHandler and hands a callback object for each
 * operation to Room's performSuspending on the DAO's database. getAll reads without a transaction
 * and returns a Failure instead of throwing. getBookmarkList returns a Flow instead of suspending.
 * Only getAll catches exceptions, so failures in the other methods reach the caller.
 */
package app.repository

import app.bookmark.Bookmark
import androidx.room.util.performSuspending
import app.database.entity.BookmarkVerseEntity
import app.database2.BookmarkDeleter
import app.database2.BookmarkListQuery
import app.database2.BookmarkWriter
import app.database2.ReaderDao
import app.lambdas2.DatabaseCallbackFunction
import app.error.ErrorFactory
import app.util.observeTables
import kotlinx.coroutines.flow.Flow
import payment.ErrorHandler
import result.Failure
import result.Result2
import result.Success

class BookmarkRepository(private val bookmarkDao: ReaderDao) {

    // Writes run with read-only = false and inside a transaction.
    suspend fun insertAll(list: List<Bookmark>) {
        // The whole list is converted before the database is touched, so a conversion error stops
        // the call before anything is written.
        val bookmarkEntities = ErrorHandler.toEntities(list)
        performSuspending(bookmarkDao.database, false, true,
            BookmarkDeleter(bookmarkDao, bookmarkEntities, 0))
    }

    suspend fun insert(bookmark: Bookmark) {
        val bookmarkEntity = ErrorHandler.toEntity(bookmark)
        performSuspending(bookmarkDao.database, false, true,
            BookmarkWriter(bookmarkDao, bookmarkEntity, 0))
    }

    suspend fun delete(bookmark: Bookmark) {
        val bookmarkEntity = ErrorHandler.toEntity(bookmark)
        // This is the same writer class as in insert and differs only in its last argument: 1
        // here, 0 there.
        performSuspending(bookmarkDao.database, false, true,
            BookmarkWriter(bookmarkDao, bookmarkEntity, 1))
    }

    suspend fun getAll(): Result2<List<Bookmark>> {
        return try {
            // Read-only query, not wrapped in a transaction.
            val allBookmarks =
                performSuspending(bookmarkDao.database, true, false,
                    DatabaseCallbackFunction(4))

            // Conversion runs inside the try, so a mapping error also becomes a Failure.
            Success(ErrorHandler.toBookmarks(allBookmarks))

        } catch (error: Exception) {
            ErrorHandler.handleError(this, error)
            Failure(ErrorFactory.create(error))
        }
    }

    // The bookmarks with their verse's texts, asked again whenever a bookmark or a verse changes; sorted by
    // date (newest first) or by verse.
    @Suppress("UNCHECKED_CAST")
    fun getBookmarkList(sortByDate: Boolean): Flow<List<BookmarkVerseEntity>> =
        bookmarkDao.database.observeTables("bookmarks", "verses") {
            // The cast is unchecked, so an element of the wrong type fails only when it is read,
            // not here.
            BookmarkListQuery(sortByDate, 0).invoke(it) as List<BookmarkVerseEntity>
        }

    suspend fun deleteAll() {
        performSuspending(bookmarkDao.database, false, true,
            DatabaseCallbackFunction(6))
    }

    suspend fun clearAll() {
        // This differs from deleteAll only in the code passed to DatabaseCallbackFunction: 5 here,
        // 6 there.
        performSuspending(bookmarkDao.database, false, true,
            DatabaseCallbackFunction(5))
    }
}
