/*
 * Pairs a RoomDatabase with an EntityInsertionAdapter constructed with 8.
 */
package app.db

import androidx.room.RoomDatabase
import app.database2.EntityInsertionAdapter

class ChapterDaoHolder(val database: RoomDatabase) {
    val cache = EntityInsertionAdapter(8)
}
