package app.database2

import androidx.room.RoomDatabase as AppDatabase

class AnalyticScreenNameDao(__db: AppDatabase) {
  val __db: AppDatabase

  val __analyticScreenNameInsertionAdapterOfAnalyticScreenNameEntity: EntityInsertionAdapter

  init {
    this.__db = __db 
    this.__analyticScreenNameInsertionAdapterOfAnalyticScreenNameEntity = EntityInsertionAdapter(0)
  }

}
