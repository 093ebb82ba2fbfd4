package app.database2

import androidx.room.RoomDatabase as AppDatabase

class DiscoverDao(__db: AppDatabase) {
  val __db: AppDatabase

  init {
    this.__db = __db
  }

}
