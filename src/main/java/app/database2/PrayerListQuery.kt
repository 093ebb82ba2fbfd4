/*
 * Reads every prayers row in one pass. The column indexes are resolved once, each row then becomes
 * a PrayerEntity, and the statement is closed on every exit, including exceptions.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.PrayerEntity

// The prayers with their notification settings, in the order of the day (_id ascending).
fun SQLiteConnection.getByQueryAsc(): List<PrayerEntity> {
    val stmt = prepare("SELECT * FROM prayers ORDER BY _id ASC")
    try {
        // These run before the first step, so a missing column throws even when the table is
        // empty.
        val id = getColumnIndexOrThrow(stmt, "_id")
        val name = getColumnIndexOrThrow(stmt, "name")
        val isEnabled = getColumnIndexOrThrow(stmt, "is_enabled")
        val timeAdjust = getColumnIndexOrThrow(stmt, "time_adjust")
        val sound = getColumnIndexOrThrow(stmt, "notification_sound")
        val isVibrate = getColumnIndexOrThrow(stmt, "is_vibrate")
        val type = getColumnIndexOrThrow(stmt, "notification_type")
        val volume = getColumnIndexOrThrow(stmt, "notification_volume")
        val result = ArrayList<PrayerEntity>()
        while (stmt.step()) {
            // is_enabled and is_vibrate count as true for any non-zero value, such as 1 or 2. The
            // other integer columns are narrowed to Int.
            result.add(
                PrayerEntity(
                    stmt.getLong(id).toInt(), stmt.getText(name), stmt.getLong(isEnabled) != 0L,
                    stmt.getLong(timeAdjust).toInt(), stmt.getLong(sound).toInt(), stmt.getLong(isVibrate) != 0L,
                    stmt.getLong(type).toInt(), stmt.getLong(volume).toInt()
                )
            )
        }
        return result
    } finally {
        stmt.close()
    }
}
