package app.database2

import androidx.room.RoomDatabase
import app.converter.Lock
import app.database.entity.DownloadStatus

class AudioDownloadDao {
    val database: RoomDatabase
    val reciterConverter: Lock
    val insertIgnoreAdapter: DownloadAudioInsertAdapter
    val insertReplaceAdapter: DownloadAudioInsertAdapter
    val deleteAdapter: EntityDeleteAdapter

    public constructor(database: RoomDatabase) {
        this.database = database
        this.reciterConverter = Lock(26)
        this.insertIgnoreAdapter = DownloadAudioInsertAdapter(0, this)
        this.insertReplaceAdapter = DownloadAudioInsertAdapter(1, this)
        this.deleteAdapter = EntityDeleteAdapter(1)
    }
    
    public companion object {
        @JvmStatic
        public fun statusFromString(value: String): DownloadStatus = when (value) {
            "DOWNLOADED" -> DownloadStatus.DOWNLOADED
            "PENDING" -> DownloadStatus.PENDING
            "PENDING_CANCEL" -> DownloadStatus.PENDING_CANCEL
            "FAILED" -> DownloadStatus.FAILED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

        @JvmStatic
        public fun statusToString(status: DownloadStatus): String = when (status) {
            DownloadStatus.DOWNLOADED -> "DOWNLOADED"
            DownloadStatus.PENDING -> "PENDING"
            DownloadStatus.PENDING_CANCEL -> "PENDING_CANCEL"
            DownloadStatus.FAILED -> "FAILED"
        }
    }
}
