/*
 * Reads all read_listen rows, newest timeStamp first, and maps each one to a ReadListenEntity
 * using named arguments. The column indexes are found once, before any row is read. The statement
 * is closed in finally even if reading throws.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.ReadListenEntity

// The read_listen rows, the latest first.
class ReadListenListQuery : (SQLiteConnection) -> List<ReadListenEntity> {
    override fun invoke(_connection: SQLiteConnection): List<ReadListenEntity> {
        // The SQL fixes the order only by timeStamp, so rows with equal timestamps come back in
        // whatever order SQLite yields.
        val _stmt = _connection.prepare("select * from read_listen order by timeStamp desc")
        try {
            // These are looked up once before stepping, so a missing column throws even when the
            // table is empty.
            val _columnIndexOfItemType = getColumnIndexOrThrow(_stmt, "itemType")
            val _columnIndexOfVerseType = getColumnIndexOrThrow(_stmt, "verseType")
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfChapter = getColumnIndexOrThrow(_stmt, "chapter")
            val _columnIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verseId")
            val _columnIndexOfVerse = getColumnIndexOrThrow(_stmt, "verse")
            val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_stmt, "timeStamp")
            val _result = ArrayList<ReadListenEntity>()
            // timeStamp stays a Long, while itemType, chapter, verseId and verse are narrowed to
            // Int. For example, a stored 3 becomes 3, but values beyond the Int range would wrap.
            while (_stmt.step()) {
                _result.add(
                    ReadListenEntity(
                        itemType = _stmt.getLong(_columnIndexOfItemType).toInt(),
                        verseType = _stmt.getText(_columnIndexOfVerseType),
                        title = _stmt.getText(_columnIndexOfTitle),
                        chapter = _stmt.getLong(_columnIndexOfChapter).toInt(),
                        verseId = _stmt.getLong(_columnIndexOfVerseId).toInt(),
                        verse = _stmt.getLong(_columnIndexOfVerse).toInt(),
                        timeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                    )
                )
            }
            // An empty table gives an empty list, never null.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
