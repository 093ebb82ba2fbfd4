/*
 * Holds only a RoomDatabase reference, with no adapter field.
 */
package app.db

import androidx.room.RoomDatabase

class DatabaseHolder(val database: RoomDatabase)
