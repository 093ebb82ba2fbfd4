/*
 * Holds a RoomDatabase given at construction in a read-only property.
 */
package app.database2

import androidx.room.RoomDatabase

public class DatabaseWrapper(database: RoomDatabase) {
    val database: RoomDatabase = database
}
