/*
 * Pairs a RoomDatabase with an EntityInsertionAdapter constructed with 6.
 */
package app.db

import androidx.room.RoomDatabase
import app.database2.EntityInsertionAdapter

class NoteDaoHolder(val database: RoomDatabase) {
    val cache = EntityInsertionAdapter(6)
}
