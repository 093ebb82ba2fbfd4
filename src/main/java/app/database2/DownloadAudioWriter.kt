/*
 * Saves or deletes one audio download row on a given connection. With switchId 0 it upserts the
 * entity and returns the inserted row id; with any other value it deletes the row by id and
 * returns Unit.
 */
package app.database2

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection
import app.database.entity.DownloadAudioEntity

class DownloadAudioWriter(
    val dao: AudioDownloadDao,
    val entity: DownloadAudioEntity,
    val switchId: Int,
) : (SQLiteConnection) -> Any {
    override fun invoke(_connection: SQLiteConnection): Any {
        return when (switchId) {
            0 -> {
                    val adapter = dao.insertReplaceAdapter
                    // nullif(?, 0) turns an id of 0 into NULL, so such an entity is inserted with
                    // NULL as its id. A nonzero id is kept, and OR REPLACE overwrites any row it
                    // conflicts with.
                    _connection.prepare("INSERT OR REPLACE INTO `download_audio` (`id`,`reciter`,`chapter`,`verse`,`download_status`) VALUES (nullif(?, 0),?,?,?,?)").use { statement ->
                        adapter.bind(statement, entity)
                        statement.step()
                    }

                    getLastInsertedRowId(_connection)
            }
            else -> {
                dao.deleteAdapter.handle(_connection, entity)
                Unit
            }
        }
    }
}
