/*
 * Inserts one bookmark on the given connection when switchId is 0; otherwise deletes it by its id
 * through the DAO's bookmark delete adapter.
 */
package app.database2

import androidx.sqlite.SQLiteConnection
import app.database.entity.BookmarkEntity

class BookmarkWriter(
    val dao: ReaderDao,
    val entity: BookmarkEntity,
    val switchId: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (switchId) {
            0 -> {
                dao.writer.insert(_connection, entity)
            }

            else -> dao.deleter.handle(_connection, entity)
        }
    }
}
