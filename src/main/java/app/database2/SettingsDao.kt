package app.database2

import androidx.room.RoomDatabase

class SettingsDao(val database: RoomDatabase)
