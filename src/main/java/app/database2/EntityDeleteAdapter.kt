/*
 * Deletes rows from one of three tables by key, chosen by switchId. Bookmarks are deleted by _id
 * for 0, download_audio by id for 1, and search_history by timestamp for any other value.
 * createQuery and bind follow the same switchId, so the entity passed must be of the matching
 * type, or the cast throws ClassCastException.
 */
package app.database2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.database.entity.BookmarkEntity
import app.database.entity.DownloadAudioEntity
import app.database.entity.SearchHistoryEntity

class EntityDeleteAdapter(val switchId: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    public override fun bind(
        statement: SQLiteStatement,
        entity: Any,
    ) {
        when (switchId) {
            0 -> {
                val _entity = entity as BookmarkEntity
                statement.bindLong(1, _entity.id.toLong())
            }

            1 -> {
                val _entity = entity as DownloadAudioEntity
                statement.bindLong(1, _entity.id)
            }

            else -> {
                val _entity = entity as SearchHistoryEntity
                // The key is the timestamp, so every search_history row that shares it is deleted.
                statement.bindLong(1, _entity.timestamp)
            }
        }
    }

    public override fun createQuery(): String {
        return when (switchId) {
            0 -> "DELETE FROM `bookmarks` WHERE `_id` = ?"
            1 -> "DELETE FROM `download_audio` WHERE `id` = ?"
            else -> "DELETE FROM `search_history` WHERE `timestamp` = ?"
        }
    }
}
