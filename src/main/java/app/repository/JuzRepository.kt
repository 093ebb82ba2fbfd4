/*
 * Reads the parts table through raw SQL on a Room connection and maps each row, in _id order, to a
 * PartJuz. A thrown Exception becomes a logged Failure instead of passing up.
 */
package app.repository

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.error.ErrorFactory
import app.quran.model.PartJuz
import payment.logError
import result.Failure
import result.Result2
import result.Success

// The thirty juz (the `parts` table): each one's name and the verses where it starts and ends.
class JuzRepository(private val database: RoomDatabase) {

    suspend fun loadJuzs(): Result2<List<PartJuz>> {
        return try {
            // The flags request a read-only connection outside a transaction; the list that the
            // block returns becomes the Success payload.
            Success(performSuspending(database, true, false) { connection ->
                val statement = connection.prepare("select * from parts order by _id")
                try {
                    // Indexes are looked up by name once, before stepping; a missing column throws
                    // here and ends as the Failure below.
                    val id = getColumnIndexOrThrow(statement, "_id")
                    val name = getColumnIndexOrThrow(statement, "name")
                    val translation = getColumnIndexOrThrow(statement, "translation")
                    val chapter = getColumnIndexOrThrow(statement, "chapter")
                    val verse = getColumnIndexOrThrow(statement, "verse")
                    val endChapter = getColumnIndexOrThrow(statement, "end_chapter")
                    val endVerse = getColumnIndexOrThrow(statement, "end_verse")
                    val versesCount = getColumnIndexOrThrow(statement, "versesCount")
                    val parts = ArrayList<PartJuz>()
                    // step() is false after the last row, so an empty table gives Success with an
                    // empty list, not a Failure.
                    while (statement.step()) {
                        parts.add(
                            PartJuz(
                                statement.getLong(id).toInt(),
                                statement.getText(name),
                                statement.getText(translation),
                                statement.getLong(chapter).toInt(),
                                statement.getLong(verse).toInt(),
                                statement.getLong(endChapter).toInt(),
                                statement.getLong(endVerse).toInt(),
                                statement.getLong(versesCount).toInt(),
                            )
                        )
                    }
                    parts
                } finally {
                    // This runs even when a lookup or read throws, so the statement is released on
                    // failure too.
                    statement.close()
                }
            })
        } catch (exception: Exception) {
            logError(exception)
            Failure(ErrorFactory.create(exception))
        }
    }
}
