/*
 * Returns one page of verses whose lowercased text contains searchText, for paging through search
 * results. queryKind 0 matches the german_text column, and every other kind matches the text
 * column. LIMIT and OFFSET cut the page, and ORDER BY _id keeps the order stable between pages, so
 * consecutive offsets neither skip nor repeat rows while the table is unchanged. The argument must
 * be an SQLiteConnection, and each call prepares and closes its own statement.
 */
package app.database2

import androidx.sqlite.SQLiteConnection as SqlConnection
import app.database.entity.VerseEntity
import androidx.room.util.getColumnIndexOrThrow

class VerseSearchQuery(
  val searchText: String,
  val limit: Int,
  val offset: Int,
  val queryKind: Int
) : (Any) -> Any {

  /**
   * The declared return type is narrowed from Any to List<VerseEntity>.
   */
  override fun invoke(db: Any): List<VerseEntity> = when (queryKind) {

    // ── german_text GLOB search ──────────────────────────────────────────
    0 -> (db as SqlConnection).prepare(
      "select * from verses " +
              "where verse != 0 AND lower(german_text) GLOB '*' || ? || '*'  " +
              "ORDER BY _id ASC LIMIT ? OFFSET ?"
    ).let { stmt ->
      try {
        // Placeholders are numbered from 1 in statement order: the search text, then the limit,
        // then the offset. With a limit of 20 and an offset of 40, the page holds the 41st to 60th
        // matching rows by _id.
        stmt.bindText(1, searchText)
        stmt.bindLong(2, limit.toLong())
        stmt.bindLong(3, offset.toLong())

        // Columns are looked up by name, and a missing one throws before any row is read.
        val cId       = getColumnIndexOrThrow(stmt, "_id")
        val cChapter  = getColumnIndexOrThrow(stmt, "chapter")
        val cVerse    = getColumnIndexOrThrow(stmt, "verse")
        val cText     = getColumnIndexOrThrow(stmt, "text")
        val cMeaning  = getColumnIndexOrThrow(stmt, "meaning")
        val cTajweed  = getColumnIndexOrThrow(stmt, "tajweed_text")
        val cArabic   = getColumnIndexOrThrow(stmt, "arabic_text")
        val cGerman   = getColumnIndexOrThrow(stmt, "german_text")

        // also returns the filled list itself, which becomes the value of the try block and of the
        // branch.
        mutableListOf<VerseEntity>().also { list ->
          while (stmt.step()) {
            list.add(
              VerseEntity(
                verseId          = stmt.getLong(cId).toInt(),
                chapter     = stmt.getLong(cChapter).toInt(),
                verse       = stmt.getLong(cVerse).toInt(),
                text        = stmt.getText(cText),
                meaning     = if (stmt.isNull(cMeaning)) null else stmt.getText(cMeaning),
                tajweedText  = if (stmt.isNull(cTajweed)) null else stmt.getText(cTajweed),
                arabicText  = if (stmt.isNull(cArabic)) null else stmt.getText(cArabic),
                germanText  = if (stmt.isNull(cGerman)) null else stmt.getText(cGerman)
              )
            )
          }
        }
      } finally {
        // Closes the statement whether the reads succeed or throw.
        stmt.close()
      }
    }

    // ── text GLOB search (same pattern, different column) ────────────────
    else -> (db as SqlConnection).prepare(
      "select * from verses " +
              "where verse != 0 AND lower(text) GLOB '*' || ? || '*'  " +
              "ORDER BY _id ASC LIMIT ? OFFSET ?"
    ).let { stmt ->
      try {
        // As in kind 0, searchText is not lowercased here, so it must already be lowercase to
        // match.
        stmt.bindText(1, searchText)
        stmt.bindLong(2, limit.toLong())
        stmt.bindLong(3, offset.toLong())

        val cId       = getColumnIndexOrThrow(stmt, "_id")
        val cChapter  = getColumnIndexOrThrow(stmt, "chapter")
        val cVerse    = getColumnIndexOrThrow(stmt, "verse")
        val cText     = getColumnIndexOrThrow(stmt, "text")
        val cMeaning  = getColumnIndexOrThrow(stmt, "meaning")
        val cTajweed  = getColumnIndexOrThrow(stmt, "tajweed_text")
        val cArabic   = getColumnIndexOrThrow(stmt, "arabic_text")
        val cGerman   = getColumnIndexOrThrow(stmt, "german_text")

        mutableListOf<VerseEntity>().also { list ->
          while (stmt.step()) {
            list.add(
              VerseEntity(
                verseId          = stmt.getLong(cId).toInt(),
                chapter     = stmt.getLong(cChapter).toInt(),
                verse       = stmt.getLong(cVerse).toInt(),
                text        = stmt.getText(cText),
                meaning     = if (stmt.isNull(cMeaning)) null else stmt.getText(cMeaning),
                tajweedText  = if (stmt.isNull(cTajweed)) null else stmt.getText(cTajweed),
                arabicText  = if (stmt.isNull(cArabic)) null else stmt.getText(cArabic),
                germanText  = if (stmt.isNull(cGerman)) null else stmt.getText(cGerman)
              )
            )
          }
        }
      } finally {
        stmt.close()
      }
    }
  }
}
