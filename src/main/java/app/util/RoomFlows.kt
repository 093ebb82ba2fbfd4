package app.util

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

// The query's answer, asked again whenever one of the tables changes.
fun <T> RoomDatabase.observeTables(vararg tables: String, query: (SQLiteConnection) -> T): Flow<T> =
    createFlow(this, false, arrayOf(*tables), query)
