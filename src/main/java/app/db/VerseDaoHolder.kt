/*
 * Pairs a RoomDatabase with an EntityInsertionAdapter constructed with 7.
 */
package app.db

import androidx.room.RoomDatabase
import app.database2.EntityInsertionAdapter

class VerseDaoHolder(val database: RoomDatabase) {
    val cache = EntityInsertionAdapter(7)
}
