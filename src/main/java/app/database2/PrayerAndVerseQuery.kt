/*
 * Runs one of three statements on a SQLiteConnection, chosen by kind: two single-column UPDATEs on
 * the prayers table and a lookup in the verses table. The meaning of first and second depends on
 * kind. For the updates they are a new value and a prayer _id, and for the lookup a chapter and a
 * verse. Each branch prepares its statement and closes it in finally, so the statement is released
 * whether the branch returns or throws.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.entity.VerseEntity

// kind 0 sets a prayer's sound, kind 1 its volume, other kinds look up a verse
class PrayerAndVerseQuery(val first: Int, val second: Int, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(connection: Any?): Any? {
        return when (kind) {
            0 -> {
                // first is the new sound value and second is the prayer's _id. An _id with no row
                // updates nothing and raises no error.
                val sql = "UPDATE prayers SET notification_sound=? WHERE _id = ?"
                val stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(sql)
                try {
                    stmt.bindLong(1, first.toLong())
                    stmt.bindLong(2, second.toLong())
                    // step executes the UPDATE. There are no rows to read, so its result is
                    // ignored.
                    stmt.step()
                    return kotlin.Unit
                } finally {
                    stmt.close()
                }
            }
            1 -> {
                // Same shape as kind 0, but writes notification_volume.
                val sql = "UPDATE prayers SET notification_volume=? WHERE _id = ?"
                val stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(sql)
                try {
                    stmt.bindLong(1, first.toLong())
                    stmt.bindLong(2, second.toLong())
                    stmt.step()
                    return kotlin.Unit
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val sql = "select * from verses where chapter = ? AND verse = ?"
                val stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(sql)
                try {
                    stmt.bindLong(1, first.toLong())
                    stmt.bindLong(2, second.toLong())
                    
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "_id")
                    val _columnIndexOfChapter = getColumnIndexOrThrow(stmt, "chapter")
                    val _columnIndexOfVerse = getColumnIndexOrThrow(stmt, "verse")
                    val _columnIndexOfText = getColumnIndexOrThrow(stmt, "text")
                    val _columnIndexOfMeaning = getColumnIndexOrThrow(stmt, "meaning")
                    val _columnIndexOfTajweedText = getColumnIndexOrThrow(stmt, "tajweed_text")
                    val _columnIndexOfArabicText = getColumnIndexOrThrow(stmt, "arabic_text")
                    val _columnIndexOfGermanText = getColumnIndexOrThrow(stmt, "german_text")
                    
                    // Only the first row is used. text is read without a null check, while the
                    // four optional columns become null when the stored value is NULL.
                    if (stmt.step()) {
                        return VerseEntity(
                            verseId = stmt.getLong(_columnIndexOfId).toInt(),
                            chapter = stmt.getLong(_columnIndexOfChapter).toInt(),
                            verse = stmt.getLong(_columnIndexOfVerse).toInt(),
                            text = stmt.getText(_columnIndexOfText),
                            meaning = if (stmt.isNull(_columnIndexOfMeaning)) null else stmt.getText(_columnIndexOfMeaning),
                            tajweedText = if (stmt.isNull(_columnIndexOfTajweedText)) null else stmt.getText(_columnIndexOfTajweedText),
                            arabicText = if (stmt.isNull(_columnIndexOfArabicText)) null else stmt.getText(_columnIndexOfArabicText),
                            germanText = if (stmt.isNull(_columnIndexOfGermanText)) null else stmt.getText(_columnIndexOfGermanText)
                        )
                    }
                    // A chapter and verse with no row end here with IllegalStateException instead
                    // of returning null.
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.melvanex.quran.`data`.database.entity.VerseEntity>.")
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
