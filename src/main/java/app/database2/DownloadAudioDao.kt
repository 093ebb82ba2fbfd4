package app.database2

import androidx.room.RoomDatabase

class DownloadAudioDao(val database: RoomDatabase) {
    val adapter = EntityInsertionAdapter(2)
}
