/*
 * Runs one of two reads of the statistic table from fromTimestamp onward, chosen by queryKind.
 * Kind 0 sums the matching days into one StatisticSumEntity, and any other kind lists them as
 * StatisticEntity rows ordered by dateTimestamp. The argument must be an SQLiteConnection.
 */
package app.database2

import androidx.sqlite.SQLiteConnection as SqlConnection
import app.database.entity.StatisticEntity
import app.database.entity.StatisticSumEntity
import androidx.room.util.getColumnIndexOrThrow

class StatisticsQuery(val fromTimestamp: Long, val queryKind: Int): (Any) -> Any {
    override fun invoke(`this$instance`: Any): Any {
        return when (queryKind) {
            0 -> { val fromTimestamp = this.fromTimestamp
        val _connection = `this$instance` as SqlConnection
        // Without GROUP BY these aggregates give one row even when no day matches, with NULL sums
        // and a count of 0. For integer seconds, seconds/60 is integer division, so minutes are
        // cut per row before summing: days of 150 and 100 seconds give 250 seconds but 2 + 1 = 3
        // minutes.
        val _statement = _connection.prepare(
            """
            select SUM(seconds) as seconds,
            SUM(ROUND(seconds/60)) as minutes,
            SUM(verses) as verses,
            COUNT(dateTimestamp) as days 
            from statistic 
            where dateTimestamp >= ? 
            order by dateTimestamp asc
        """
        )
        try {
            var _argIndex = 1
            _statement.bindLong(_argIndex, fromTimestamp)
            val _result: StatisticSumEntity
            if (_statement.step()) {
                // Columns are read by position in the SELECT order (seconds, minutes, verses,
                // days), which must match the order StatisticSumEntity takes them.
                _result = StatisticSumEntity(_statement.getLong(0).toInt(), _statement.getLong(1).toInt(),
                        _statement.getLong(2).toInt(), _statement.getLong(3).toInt())
            } else {
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.melvanex.quran.`data`.database.entity.StatisticSumEntity>.")
            }
            _result
        } finally {
            // The statement is closed on return and on exception.
            _statement.close()
        } }
            else -> { val fromTimestamp = this.fromTimestamp
        val _connection = `this$instance` as SqlConnection
        // Unlike kind 0, this returns each day in ascending dateTimestamp order, or an empty list
        // when none match.
        val _statement = _connection.prepare("SELECT * FROM statistic WHERE dateTimestamp >= ? order by dateTimestamp asc")
        try {
            var _argIndex = 1
            _statement.bindLong(_argIndex, fromTimestamp)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_statement, "_id")
            val _columnIndexOfDateTimestamp: Int = getColumnIndexOrThrow(_statement, "dateTimestamp")
            val _columnIndexOfSeconds: Int = getColumnIndexOrThrow(_statement, "seconds")
            val _columnIndexOfVerses: Int = getColumnIndexOrThrow(_statement, "verses")
            val _result: MutableList<StatisticEntity> = mutableListOf()
            while (_statement.step()) {
                val _item: StatisticEntity
                val _tmpId: Long
                _tmpId = _statement.getLong(_columnIndexOfId)
                val _tmpDateTimestamp: Long
                _tmpDateTimestamp = _statement.getLong(_columnIndexOfDateTimestamp)
                val _tmpSeconds: Int
                // seconds and verses are narrowed to Int.
                _tmpSeconds = _statement.getLong(_columnIndexOfSeconds).toInt()
                val _tmpVerses: Int
                _tmpVerses = _statement.getLong(_columnIndexOfVerses).toInt()
                _item = StatisticEntity(_tmpId,_tmpDateTimestamp,_tmpSeconds,_tmpVerses)
                _result.add(_item)
            }
            _result
        } finally {
            _statement.close()
        } }
        }
    }
}
