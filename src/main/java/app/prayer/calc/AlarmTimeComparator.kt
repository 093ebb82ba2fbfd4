package app.prayer.calc

import java.util.function.ToLongFunction
import prayer.model.AlarmRecord

// Orders the records by their time.
class AlarmTimeComparator : ToLongFunction<AlarmRecord> {
    override fun applyAsLong(record: AlarmRecord): Long = record.alarmTime
}
