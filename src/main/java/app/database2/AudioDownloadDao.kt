/*
 * Gives coroutine and Flow access to the download_audio table, which holds one row per reciter,
 * chapter and verse along with a download status. Each suspending call hands a Function1 block to
 * Room's performSuspending. Reads run read-only, and writes run inside a transaction. The
 * observing calls go through observeTables on the same table name. The insert adapters and the
 * companion's status conversions are shared with the query classes, which take this DAO as their
 * owner. Status text is written with statusToString and read back with statusFromString, so the
 * two must stay in step.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.audio.Reciter
import app.converter.Lock
import app.database.entity.DownloadAudioEntity
import app.database.entity.DownloadStatus
import app.database.entity.ReciterDownloadCount
import app.util.observeTables
import kotlinx.coroutines.flow.Flow

class AudioDownloadDao {
    val database: RoomDatabase
    val reciterConverter: Lock
    val insertIgnoreAdapter: DownloadAudioInsertAdapter
    val insertReplaceAdapter: DownloadAudioInsertAdapter
    val deleteAdapter: EntityDeleteAdapter

    /**
     * Kind 0 of the insert adapter skips a conflicting row and kind 1 overwrites it. Both adapters
     * are created once per DAO and kept in fields.
     */
    public constructor(database: RoomDatabase) {
        this.database = database
        this.reciterConverter = Lock(26)
        this.insertIgnoreAdapter = DownloadAudioInsertAdapter(0, this)
        this.insertReplaceAdapter = DownloadAudioInsertAdapter(1, this)
        this.deleteAdapter = EntityDeleteAdapter(1)
    }
    
    // The downloads still pending
    @Suppress("UNCHECKED_CAST")
    suspend fun getPending(): List<DownloadAudioEntity> =
        performSuspending(database, true, false, DownloadAudioQuery(1, this)) as List<DownloadAudioEntity>

    // Each reciter's finished and pending downloads, again whenever they change
    @Suppress("UNCHECKED_CAST")
    fun observeReciterCounts(): Flow<List<ReciterDownloadCount>> =
        database.observeTables("download_audio", query = DownloadAudioQuery(0, this)) as Flow<List<ReciterDownloadCount>>

    // The chapter's rows of every reciter, again whenever they change (the download screen's list)
    fun observeChapter(chapter: Int): Flow<List<DownloadAudioEntity>> = database.observeTables("download_audio") { connection ->
        connection.prepare("SELECT id, reciter, verse, download_status FROM download_audio WHERE chapter = ?").use { s ->
            s.bindLong(1, chapter.toLong())
            buildList {
                // Columns are read by position, so their order must match the SELECT list. Chapter
                // is not selected but taken from the argument. A stored status that
                // statusFromString does not know throws IllegalArgumentException.
                while (s.step()) add(DownloadAudioEntity(s.getLong(0), reciterConverter.toReciter(s.getText(1)), chapter, s.getLong(2).toInt(), statusFromString(s.getText(3))))
            }
        }
    }

    /**
     * Runs as a write inside a transaction. The block's result is cast to Long, so the cast fails
     * at run time if the writer returns anything else.
     */
    suspend fun insert(entity: DownloadAudioEntity): Long =
        performSuspending(database, false, true, DownloadAudioWriter(this, entity, 0)) as Long

    suspend fun delete(entity: DownloadAudioEntity) {
        performSuspending(database, false, true, DownloadAudioWriter(this, entity, 1))
    }

    suspend fun updateStatus(id: Long, status: DownloadStatus) =
        performSuspending(database, false, true, DownloadStatusUpdate(this, status, id))

    suspend fun deleteChapter(chapter: Int) {
        performSuspending(database, false, true, ContentQueries(chapter, 3))
    }

    suspend fun deleteChapter(chapter: Int, reciter: Reciter) {
        performSuspending(database, false, true, AudioCleanupAction(this, chapter, 0, reciter))
    }

    public companion object {
        /**
         * Maps the stored text back to the enum. A value outside the four names, including a
         * different case such as "pending", throws IllegalArgumentException.
         */
        @JvmStatic
        public fun statusFromString(value: String): DownloadStatus = when (value) {
            "DOWNLOADED" -> DownloadStatus.DOWNLOADED
            "PENDING" -> DownloadStatus.PENDING
            "PENDING_CANCEL" -> DownloadStatus.PENDING_CANCEL
            "FAILED" -> DownloadStatus.FAILED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

        /**
         * The when is exhaustive over the four statuses, so adding a status fails compilation here
         * until it gets a string, which statusFromString must then also accept.
         */
        @JvmStatic
        public fun statusToString(status: DownloadStatus): String = when (status) {
            DownloadStatus.DOWNLOADED -> "DOWNLOADED"
            DownloadStatus.PENDING -> "PENDING"
            DownloadStatus.PENDING_CANCEL -> "PENDING_CANCEL"
            DownloadStatus.FAILED -> "FAILED"
        }
    }
}
