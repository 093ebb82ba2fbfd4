/*
 * Reads the verses of one chapter whose verse numbers lie between fromVerse and toVerse, both
 * included, and joins each with its bookmark when one exists. For chapter 2, fromVerse 5 and
 * toVerse 7, the rows are verses 5, 6 and 7; when fromVerse is above toVerse the list is empty.
 * The argument must be an SQLiteConnection.
 */
package app.database2

import androidx.sqlite.SQLiteConnection as SqlConnection
import app.database.entity.VerseWithBookmarkEntity

class VersesInRangeQuery(val chapter: Int, val fromVerse: Int, val toVerse: Int):
    (Any) -> List<VerseWithBookmarkEntity> {
  override fun invoke(`this$instance`: Any): List<VerseWithBookmarkEntity> {
    val chapter = this.chapter
    val fromVerse = this.fromVerse
    val toVerse = this.toVerse
    val _connection = `this$instance` as SqlConnection
    // LEFT JOIN keeps verses without a bookmark, giving them NULL bookmark columns, and returns
    // one row per matching bookmark for a verse. There is no ORDER BY, so row order is whatever
    // SQLite returns.
    val _statement = _connection.prepare("""
            SELECT verses._id AS id,
                   verses.chapter AS chapter, 
                   verses.verse AS verse, 
                   verses.text AS text, 
                   verses.tajweed_text AS tajweed_text,
                   verses.meaning AS meaning, 
                   verses.arabic_text AS arabic_text,
                   verses.german_text AS german_text,
                   bookmarks._id AS bookmark_id,
                   bookmarks.title AS title,
                   bookmarks.note AS note
                FROM verses LEFT JOIN bookmarks
                ON bookmarks.verseId = verses._id
                where verses.chapter == ? AND (verses.verse >= ? AND verses.verse <= ?)
        """)
    try {
      var _argIndex = 1
      // The three placeholders are bound in the order they appear: the chapter, then the lower
      // bound, then the upper bound.
      _statement.bindLong(_argIndex, chapter.toLong())
      _argIndex = 2
      _statement.bindLong(_argIndex, fromVerse.toLong())
      _argIndex = 3
      _statement.bindLong(_argIndex, toVerse.toLong())
      val _result: MutableList<VerseWithBookmarkEntity> = mutableListOf()
      while (_statement.step()) {
        val _item: VerseWithBookmarkEntity
        val _tmpId: Int
        // Columns are read by position, so the SELECT list must not be reordered without changing
        // these indices.
        _tmpId = _statement.getLong(0).toInt()
        val _tmpChapter: Int
        _tmpChapter = _statement.getLong(1).toInt()
        val _tmpVerse: Int
        _tmpVerse = _statement.getLong(2).toInt()
        val _tmpText: String
        _tmpText = _statement.getText(3)
        // Index 4 is tajweed_text, kept as _tmpSimpleText.
        val _tmpSimpleText: String?
        if (_statement.isNull(4)) {
          _tmpSimpleText = null
        } else {
          _tmpSimpleText = _statement.getText(4)
        }
        val _tmpMeaning: String?
        if (_statement.isNull(5)) {
          _tmpMeaning = null
        } else {
          _tmpMeaning = _statement.getText(5)
        }
        val _tmpArabicText: String?
        if (_statement.isNull(6)) {
          _tmpArabicText = null
        } else {
          _tmpArabicText = _statement.getText(6)
        }
        val _tmpGermanText: String?
        if (_statement.isNull(7)) {
          _tmpGermanText = null
        } else {
          _tmpGermanText = _statement.getText(7)
        }
        val _tmpBookmarkId: Int
        _tmpBookmarkId = _statement.getLong(8).toInt()
        val _tmpTitle: String?
        if (_statement.isNull(9)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _statement.getText(9)
        }
        val _tmpNote: String?
        if (_statement.isNull(10)) {
          _tmpNote = null
        } else {
          _tmpNote = _statement.getText(10)
        }
        // The constructor takes meaning before the tajweed text, the reverse of their positions in
        // the SELECT.
        _item = VerseWithBookmarkEntity(_tmpId,_tmpChapter,_tmpVerse,_tmpText,_tmpMeaning,_tmpSimpleText,_tmpArabicText,_tmpGermanText,_tmpBookmarkId,_tmpTitle,_tmpNote)
        _result.add(_item)
      }
      return _result
    } finally {
      _statement.close()
    }
  }
}
