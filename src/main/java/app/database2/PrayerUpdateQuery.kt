/*
 * Updates four settings of one prayer row by _id when invoked on a SQLiteConnection, and closes
 * the statement in finally.
 */
package app.database2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class PrayerUpdateQuery(
    val timeAdjust: Int,
    val isEnabled: Boolean,
    val isVibrate: Boolean,
    val notificationType: Int,
    val prayerId: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val sql = "\n            UPDATE prayers SET is_enabled=?,\n                               time_adjust=?, \n                               notification_type=?, \n                               is_vibrate=? \n                               WHERE _id = ?\n        "
        val stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // The placeholder order differs from the constructor order: is_enabled, time_adjust,
            // notification_type, is_vibrate, then _id. Booleans are stored as 1 or 0, so isEnabled
            // true and isVibrate false bind 1 and 0.
            val arg1Int = if (this.isEnabled) 1 else 0
            stmt.bindLong(1, arg1Int.toLong())
            val arg2Int = this.timeAdjust
            stmt.bindLong(2, arg2Int.toLong())
            val arg3Int = this.notificationType
            stmt.bindLong(3, arg3Int.toLong())
            val arg4Int = if (this.isVibrate) 1 else 0
            stmt.bindLong(4, arg4Int.toLong())
            val arg5Int = this.prayerId
            stmt.bindLong(5, arg5Int.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
