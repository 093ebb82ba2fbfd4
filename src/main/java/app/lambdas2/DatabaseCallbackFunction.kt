/*
 * Prepares and runs one fixed SQL statement on an androidx.sqlite connection, picked by the kind
 * given at construction, and closes the statement in finally even when a step throws. Kind 4
 * returns a list of BookmarkEntity and kinds 5 and 6 return Unit, so callers cast the Any result
 * by the kind they passed.
 */
package app.lambdas2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.BookmarkEntity

// The bookmark repository's queries over the bookmarks table, selected by kind.
class DatabaseCallbackFunction(val kind: Int) : (SQLiteConnection) -> Any {
    override fun invoke(_connection: SQLiteConnection): Any {
        // Any other kind throws before a statement is prepared.
        val _sql = when (kind) {
            4 -> "SELECT * FROM bookmarks"
            5 -> "DELETE FROM bookmarks"
            // The bookmarks whose verse is not in the verses table (as a synced list may bring them).
            6 -> "DELETE FROM bookmarks WHERE verseid NOT IN (SELECT _id FROM verses)"
            else -> throw IllegalArgumentException("No bookmark query $kind")
        }
        val _stmt = _connection.prepare(_sql)
        try {
            // The delete kinds need a single step to run and yield no rows.
            if (kind != 4) {
                _stmt.step()
                return Unit
            }
            // Indices are found by name once; a missing column throws.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verseid")
            val _columnIndexOfChapter = getColumnIndexOrThrow(_stmt, "chapter")
            val _columnIndexOfVerse = getColumnIndexOrThrow(_stmt, "verse")
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfNote = getColumnIndexOrThrow(_stmt, "note")
            val _columnIndexOfDateAdded = getColumnIndexOrThrow(_stmt, "date_added")
            val _result = ArrayList<BookmarkEntity>()
            // Each step reads one row, with integer columns narrowed from Long to Int; an empty
            // table gives an empty list.
            while (_stmt.step()) {
                _result.add(
                    BookmarkEntity(
                        _stmt.getLong(_columnIndexOfId).toInt(),
                        _stmt.getLong(_columnIndexOfVerseId).toInt(),
                        _stmt.getLong(_columnIndexOfChapter).toInt(),
                        _stmt.getLong(_columnIndexOfVerse).toInt(),
                        _stmt.getText(_columnIndexOfTitle),
                        _stmt.getText(_columnIndexOfNote),
                        _stmt.getLong(_columnIndexOfDateAdded)
                    )
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
