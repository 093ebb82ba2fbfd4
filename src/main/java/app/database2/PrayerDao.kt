/*
 * Reads and writes the search_history table. Single rows go through the insert and delete adapters
 * via DaoCallAction, and the other calls run raw SQL in blocks passed to performSuspending. Reads
 * run read-only without a transaction, and writes run in a transaction.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.database.entity.SearchHistoryEntity

class PrayerDao {
    val database: RoomDatabase
    val insertAdapter: EntityInsertionAdapter
    val deleteAdapter: EntityDeleteAdapter

    public constructor(database: RoomDatabase) {
        this.database = database
        this.insertAdapter = EntityInsertionAdapter(3)
        this.deleteAdapter = EntityDeleteAdapter(2)
    }

    suspend fun insert(entity: SearchHistoryEntity) {
        performSuspending(database, false, true, DaoCallAction(this, entity, 1))
    }

    suspend fun delete(entity: SearchHistoryEntity) {
        performSuspending(database, false, true, DaoCallAction(this, entity, 0))
    }

    // A query searched again keeps only its latest time.
    suspend fun updateTimestamp() = performSuspending(database, false, true) { _connection ->
        val _stmt = _connection.prepare(
            "DELETE FROM search_history WHERE timestamp NOT IN (SELECT MAX(timestamp) FROM search_history GROUP BY searchQuery)"
        )
        // For example, rows (1,"a"), (5,"a") and (3,"b") give maxima 5 and 3, so only the row at 1
        // is deleted. The test compares timestamp alone, across all queries.
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // The block returns Unit, so updateTimestamp's result type is Unit.
        Unit
    }

    suspend fun getSearchHistory(): List<SearchHistoryEntity> = performSuspending(database, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM search_history ORDER BY timestamp DESC")
        try {
            val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfSearchQuery = getColumnIndexOrThrow(_stmt, "searchQuery")
            val _result = ArrayList<SearchHistoryEntity>()
            while (_stmt.step()) {
                _result.add(SearchHistoryEntity(_stmt.getLong(_columnIndexOfTimestamp), _stmt.getText(_columnIndexOfSearchQuery)))
            }
            // Rows come newest first because of ORDER BY timestamp DESC. The list is empty when
            // the table has no rows.
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes every row in one statement, inside a transaction.
     */
    suspend fun clearSearchHistory() = performSuspending(database, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM search_history")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }
}
