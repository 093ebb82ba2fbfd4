package app.database2

import androidx.room.RoomDatabase

class ReaderDao(val database: RoomDatabase) {
    val writer = InsertAdapter(1)
    val deleter = EntityDeleteAdapter(0)
}
