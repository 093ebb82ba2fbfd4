package app.repository

import app.bookmark.Bookmark
import app.database2.BookmarkListWriter
import app.database2.BookmarkWriter
import app.database2.ReaderDao
import app.lambdas2.DatabaseCallbackFunction
import app.ui.util.ComposeHelpers
import errors.ErrorFactory
import payment.ErrorHandler
import result.Failure
import result.Result2
import result.Success

class BookmarkRepository(private val bookmarkDao: ReaderDao) {

    // Writes run with read-only = false and inside a transaction.
    suspend fun insertAll(list: List<Bookmark>) {
        val bookmarkEntities = ErrorHandler.toEntities(list)
        ComposeHelpers.runTransactionSuspend(bookmarkDao.database,
            BookmarkListWriter(bookmarkDao, bookmarkEntities, 0), false, true)
    }

    suspend fun insert(bookmark: Bookmark) {
        val bookmarkEntity = ErrorHandler.toEntity(bookmark)
        ComposeHelpers.runTransactionSuspend(bookmarkDao.database,
            BookmarkWriter(bookmarkDao, bookmarkEntity, 0), false, true)
    }

    suspend fun getAll(): Result2<List<Bookmark>> {
        return try {
            // Read-only query, not wrapped in a transaction.
            val allBookmarks =
                ComposeHelpers.runTransactionSuspend(bookmarkDao.database,
                    DatabaseCallbackFunction(4), true, false)

            Success(ErrorHandler.toBookmarks(allBookmarks))

        } catch (error: Exception) {
            ErrorHandler.handleError(this, error)
            Failure(ErrorFactory.create(error))
        }
    }

    suspend fun deleteAll() {
        ComposeHelpers.runTransactionSuspend(bookmarkDao.database,
            DatabaseCallbackFunction(6), false, true)
    }

    suspend fun clearAll() {
        ComposeHelpers.runTransactionSuspend(bookmarkDao.database,
            DatabaseCallbackFunction(5), false, true)
    }
}
