/*
 * Inserts a ReadListenEntity through an insertion adapter, inside a suspending, writable
 * transaction on the Room database.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.entity.ReadListenEntity

class DownloadAudioDao(val database: RoomDatabase) {
    val adapter = EntityInsertionAdapter(2)

    suspend fun insert(entity: ReadListenEntity) =
        performSuspending(database, false, true) { adapter.insert(it, entity) }
}
