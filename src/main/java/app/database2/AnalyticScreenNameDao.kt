/*
 * Reads and clears the analytic_screen_name table on a connection the caller passes in, so these
 * two methods do not use the stored __db. getByQuery maps each row to an AnalyticScreenNameEntity,
 * and deleteAll removes every row; the caller decides when each runs.
 */
package app.database2

import androidx.room.RoomDatabase as AppDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.AnalyticScreenNameEntity

class AnalyticScreenNameDao(__db: AppDatabase) {
  val __db: AppDatabase

  val __analyticScreenNameInsertionAdapterOfAnalyticScreenNameEntity: EntityInsertionAdapter

  init {
    this.__db = __db 
    // Kind 0 makes the adapter write to analytic_screen_name.
    this.__analyticScreenNameInsertionAdapterOfAnalyticScreenNameEntity = EntityInsertionAdapter(0)
  }

  // The screens visited and not yet reported, the earliest first.
  fun getByQuery(_connection: SQLiteConnection): List<AnalyticScreenNameEntity> {
    val _stmt = _connection.prepare("SELECT * FROM analytic_screen_name ORDER BY timestamp ASC")
    try {
      val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
      val _columnIndexOfScreenName = getColumnIndexOrThrow(_stmt, "screenName")
      val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
      val _result = ArrayList<AnalyticScreenNameEntity>()
      while (_stmt.step()) {
        // The entity takes the screen name first, then the id and the timestamp, which differs
        // from the column order.
        _result.add(AnalyticScreenNameEntity(_stmt.getText(_columnIndexOfScreenName), _stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfTimestamp)))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // Forgets the screens once they are reported.
  fun deleteAll(_connection: SQLiteConnection) {
    val _stmt = _connection.prepare("DELETE FROM analytic_screen_name")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
