package app.database2

import androidx.room.RoomDatabase

class PrayerDao {
    val database: RoomDatabase
    val insertAdapter: DaoInsertAdapter
    val deleteAdapter: DaoDeleteAdapter

    public constructor(database: RoomDatabase) {
        this.database = database
        this.insertAdapter = DaoInsertAdapter(3)
        this.deleteAdapter = DaoDeleteAdapter(2)
    }
}
