package app.prayer.data

import app.database.entity.PrayerEntity
import prayer.model.AlarmRecord

// What PrayerAlarmScheduler calculated: the times of three days (in the prayers' order), the prayers
// beside them, the alarm records of yesterday, today and tomorrow, and the current and next prayer.
class PrayerCalculatedData {
    val timestamps: MutableList<Long> = ArrayList()
    val displayingPrayers: MutableList<PrayerEntity> = ArrayList()
    val todayDisplayingPrayers: ArrayList<AlarmRecord> = ArrayList()
    val tomorrowDisplayingPrayers: ArrayList<AlarmRecord> = ArrayList()
    val yesterdayDisplayingPrayers: ArrayList<AlarmRecord> = ArrayList()
    var currentPrayer: AlarmRecord? = null
    var nextPrayer: AlarmRecord? = null
}
