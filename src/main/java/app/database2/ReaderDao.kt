/*
 * Holds the insertion adapter and the bookmark delete adapter that the bookmark writers use.
 */
package app.database2

import androidx.room.RoomDatabase

class ReaderDao(val database: RoomDatabase) {
    val writer = EntityInsertionAdapter(1)
    val deleter = EntityDeleteAdapter(0)
}
