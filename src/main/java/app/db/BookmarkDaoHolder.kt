/*
 * Pairs a RoomDatabase with an EntityInsertionAdapter constructed with 5.
 */
package app.db

import androidx.room.RoomDatabase
import app.database2.EntityInsertionAdapter

class BookmarkDaoHolder(val database: RoomDatabase) {
    val cache = EntityInsertionAdapter(5)
}
