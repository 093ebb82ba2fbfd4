package app.localdata

import android.content.Context
import android.database.sqlite.SQLiteDatabase

// The user's own data on this device: the bookmarks, the reading statistics and the read / listen record
// of the app's database (quran_app.db), emptied when the user deletes the local data.
object BookmarkSyncHelper {
    private val userTables = listOf("bookmarks", "statistic", "read_listen")

    fun clearLocalData(context: Context) {
        val file = context.getDatabasePath("quran_app.db")
        if (!file.exists()) return
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.beginTransaction()
            try {
                userTables.forEach { db.execSQL("DELETE FROM `$it`") }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
