package app.prayer.calc

import java.util.function.Predicate
import prayer.model.AlarmRecord

// A record already marked as the current prayer.
class AlarmRecordPredicate : Predicate<AlarmRecord> {
    override fun test(record: AlarmRecord): Boolean = record.enable
}
