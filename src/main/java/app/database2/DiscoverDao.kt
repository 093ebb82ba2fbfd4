package app.database2

import androidx.room.RoomDatabase as AppDatabase
import androidx.room.util.performSuspending
import app.database.entity.VerseEntity

/**
 * Pages come in _id order using the query's limit and offset. The cast holds because
 * VerseSearchQuery.invoke always returns a List<VerseEntity>.
 */
class DiscoverDao(__db: AppDatabase) {
  val __db: AppDatabase

  init {
    this.__db = __db
  }

  // One page of the verses that a search matches (read-only, outside a transaction).
  @Suppress("UNCHECKED_CAST")
  suspend fun searchPagingSource(query: VerseSearchQuery): List<VerseEntity> =
    performSuspending(__db, true, false, query) as List<VerseEntity>

}
