/*
 * Queries the statistic table over an inclusive dateTimestamp range when invoked on a
 * SQLiteConnection. Kind 0 returns one StatisticSumEntity of totals, and other kinds return every
 * row in timestamp order. Both branches bind the same two bounds and close their statement in
 * finally.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.entity.StatisticEntity
import app.database.entity.StatisticSumEntity

// kind 0 sums up the statistics of a period, other kinds list its rows
class StatisticsQuery2(val kind: Int, val startTimestamp: Long, val endTimestamp: Long) : Function1<Any?, Any?> {

    override fun invoke(connection: Any?): Any? {
        return when (kind) {
            0 -> {
                // When seconds holds integers, seconds/60 is integer division and is rounded per
                // row before summing. So rows of 90 and 90 seconds give 2 minutes even though they
                // total 180 seconds.
                val sql = "\n            select SUM(seconds) as seconds,\n            SUM(ROUND(seconds/60)) as minutes,\n            SUM(verses) as verses,\n            COUNT(dateTimestamp) as days \n            from statistic \n            WHERE dateTimestamp >= ? \n            and dateTimestamp <= ?\n            order by dateTimestamp asc\n        "
                val stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(sql)
                try {
                    stmt.bindLong(1, startTimestamp)
                    stmt.bindLong(2, endTimestamp)
                    // An aggregate without GROUP BY yields one row even when no row falls in the
                    // range, with SUM giving NULL there, so an empty period does not reach the
                    // exception below.
                    if (stmt.step()) {
                        // days is COUNT(dateTimestamp), the number of matching rows with a
                        // non-null timestamp.
                        return StatisticSumEntity(
                            seconds = stmt.getLong(0).toInt(),
                            minutes = stmt.getLong(1).toInt(),
                            verses = stmt.getLong(2).toInt(),
                            days = stmt.getLong(3).toInt()
                        )
                    }
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.melvanex.quran.`data`.database.entity.StatisticSumEntity>.")
                } finally {
                    stmt.close()
                }
            }
            else -> {
                // Both bounds are inclusive, and an empty range gives an empty list.
                val sql = "SELECT * FROM statistic WHERE dateTimestamp >= ? and dateTimestamp <= ? ORDER BY dateTimestamp"
                val stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(sql)
                try {
                    stmt.bindLong(1, startTimestamp)
                    stmt.bindLong(2, endTimestamp)
                    
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "_id")
                    val _columnIndexOfDateTimestamp = getColumnIndexOrThrow(stmt, "dateTimestamp")
                    val _columnIndexOfSeconds = getColumnIndexOrThrow(stmt, "seconds")
                    // Columns are looked up by name because SELECT * leaves their order to the
                    // table.
                    val _columnIndexOfVerses = getColumnIndexOrThrow(stmt, "verses")
                    
                    val result = mutableListOf<StatisticEntity>()
                    while (stmt.step()) {
                        result.add(StatisticEntity(
                            id = stmt.getLong(_columnIndexOfId),
                            dateTimestamp = stmt.getLong(_columnIndexOfDateTimestamp),
                            seconds = stmt.getLong(_columnIndexOfSeconds).toInt(),
                            verses = stmt.getLong(_columnIndexOfVerses).toInt()
                        ))
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
