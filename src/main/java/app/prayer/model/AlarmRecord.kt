package prayer.model

// One calculated prayer time: the prayer's name (a string resource), whether it is the current prayer,
// and its time (epoch milliseconds).
data class AlarmRecord(
    val prayerIndex: Int,
    val enable: Boolean,
    val alarmTime: Long
)
