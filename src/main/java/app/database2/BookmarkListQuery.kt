/*
 * Lists bookmarks joined with their verse text, ordered either by verse or newest first, or, in
 * its other mode, picks a target state from the sort flag. With switchId 0 it expects a
 * SQLiteConnection and returns an ArrayList of BookmarkVerseEntity. With any other switchId it
 * returns either true or the input unchanged.
 */
package app.database2

import androidx.sqlite.SQLiteConnection
import app.database.entity.BookmarkVerseEntity

class BookmarkListQuery(
    val sortByDate: Boolean,
    val switchId: Int,
) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        return when (switchId) {
            0 -> {
                val _tmp = if (sortByDate) 1 else 0
                val _connection = input as SQLiteConnection
                val _stmt = _connection.prepare("\n" +
                        "            SELECT bookmarks._id AS id, \n" +
                        "                   bookmarks.verseid AS verseid, \n" +
                        "                   bookmarks.chapter AS chapter, \n" +
                        "                   bookmarks.verse AS verse, \n" +
                        "                   bookmarks.title AS title, \n" +
                        "                   bookmarks.note AS note, \n" +
                        "                   bookmarks.date_added AS date_added,\n" +
                        "                   verses.text AS verse_text,\n" +
                        "                   verses.german_text AS verse_german_text\n" +
                        "                FROM bookmarks INNER JOIN verses \n" +
                        "                ON bookmarks.verseId = verses._id ORDER BY \n" +
                        "                CASE WHEN ? = 0 THEN verseid END ASC,\n" +
                        "                CASE WHEN ? = 1 THEN date_added END DESC\n" +
                        "        ")
                val _tmp_1 = _tmp.toLong()
                val _result: ArrayList<BookmarkVerseEntity>
                try {
                    // Both placeholders get the same flag. With 0, the first CASE yields verseid
                    // and the second yields NULL for every row, so rows sort by verseid ascending.
                    // With 1, the first CASE is NULL for every row, so rows sort by date_added
                    // descending.
                    _stmt.bindLong(1, _tmp_1)
                    _stmt.bindLong(2, _tmp_1)
                    _result = ArrayList()
                    // Columns are read by position and must stay in SELECT order. Only column 8 is
                    // checked for NULL. Bookmarks without a matching verse are dropped by the
                    // INNER JOIN.
                    while (_stmt.step()) {
                        _result.add(
                            BookmarkVerseEntity(
                                _stmt.getLong(0).toInt(),
                                _stmt.getLong(1).toInt(),
                                _stmt.getLong(2).toInt(),
                                _stmt.getLong(3).toInt(),
                                _stmt.getText(4),
                                _stmt.getText(5),
                                _stmt.getLong(6),
                                _stmt.getText(7),
                                if (_stmt.isNull(8)) null else _stmt.getText(8)
                            )
                        )
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            else -> {
                // Yields true when sorting by date, otherwise hands back the target state itself
                val targetState = input
                if (sortByDate) true else targetState
            }
        }
    }
}
