package app.database2

import androidx.room.RoomDatabase

class PrayerDao {
    val database: RoomDatabase
    val insertAdapter: EntityInsertionAdapter
    val deleteAdapter: EntityDeleteAdapter

    public constructor(database: RoomDatabase) {
        this.database = database
        this.insertAdapter = EntityInsertionAdapter(3)
        this.deleteAdapter = EntityDeleteAdapter(2)
    }
}
