/*
 * Writes or removes a batch of bookmarks on a given connection. With switchId 0 the whole list is
 * inserted through the DAO's writer; with any other value each non-null id is deleted one at a
 * time.
 */
package app.database2

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class BookmarkDeleter(
    val dao: ReaderDao,
    val ids: ArrayList<Any?>,
    val switchId: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (switchId) {
            0 -> {
                dao.writer.insert(_connection, ids)
            }

            else -> {
                val deleter = dao.deleter
                _connection.prepare("DELETE FROM `bookmarks` WHERE `_id` = ?").use { statement ->
                    for (item in ids) {
                        if (item != null) {
                            deleter.bind(statement, item)
                            statement.step()
                            // Resetting lets the same prepared DELETE run again for the next id.
                            // Null entries are skipped without touching the statement.
                            statement.reset()
                            getTotalChangedRows(_connection)
                        }
                    }
                }
            }
        }
    }
}
