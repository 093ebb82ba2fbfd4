package app.database2

import room.AppDatabase

class StatisticDao(__db: AppDatabase) {
  val __db: AppDatabase

  val __statisticInsertionAdapterOfStatisticEntity: EntityInsertionAdapter

  init {
    this.__db = __db
    this.__statisticInsertionAdapterOfStatisticEntity = EntityInsertionAdapter(4)
  }

}
