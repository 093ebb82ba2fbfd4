package app.database2

import sqlite.SqlConnection
import app.database.entity.VerseEntity
import dbutil.CursorUtil

class VerseSearchQuery(
  val searchText: String,
  val limit: Int,
  val offset: Int,
  val queryKind: Int
) : (Any) -> Any {

  override fun invoke(db: Any): List<VerseEntity> = when (queryKind) {

    // ── german_text GLOB search ──────────────────────────────────────────
    0 -> (db as SqlConnection).prepare(
      "select * from verses " +
              "where verse != 0 AND lower(german_text) GLOB '*' || ? || '*'  " +
              "ORDER BY _id ASC LIMIT ? OFFSET ?"
    ).let { stmt ->
      try {
        stmt.bindText(1, searchText)
        stmt.bindLong(2, limit.toLong())
        stmt.bindLong(3, offset.toLong())

        val cId       = CursorUtil.getColumnIndexOrThrow(stmt, "_id")
        val cChapter  = CursorUtil.getColumnIndexOrThrow(stmt, "chapter")
        val cVerse    = CursorUtil.getColumnIndexOrThrow(stmt, "verse")
        val cText     = CursorUtil.getColumnIndexOrThrow(stmt, "text")
        val cMeaning  = CursorUtil.getColumnIndexOrThrow(stmt, "meaning")
        val cTajweed  = CursorUtil.getColumnIndexOrThrow(stmt, "tajweed_text")
        val cArabic   = CursorUtil.getColumnIndexOrThrow(stmt, "arabic_text")
        val cGerman   = CursorUtil.getColumnIndexOrThrow(stmt, "german_text")

        mutableListOf<VerseEntity>().also { list ->
          while (stmt.step()) {
            list.add(
              VerseEntity(
                id          = stmt.getLong(cId).toInt(),
                chapter     = stmt.getLong(cChapter).toInt(),
                verse       = stmt.getLong(cVerse).toInt(),
                text        = stmt.getText(cText),
                meaning     = if (stmt.isNull(cMeaning)) null else stmt.getText(cMeaning),
                simpleText  = if (stmt.isNull(cTajweed)) null else stmt.getText(cTajweed),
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

    // ── text GLOB search (same pattern, different column) ────────────────
    else -> (db as SqlConnection).prepare(
      "select * from verses " +
              "where verse != 0 AND lower(text) GLOB '*' || ? || '*'  " +
              "ORDER BY _id ASC LIMIT ? OFFSET ?"
    ).let { stmt ->
      try {
        stmt.bindText(1, searchText)
        stmt.bindLong(2, limit.toLong())
        stmt.bindLong(3, offset.toLong())

        val cId       = CursorUtil.getColumnIndexOrThrow(stmt, "_id")
        val cChapter  = CursorUtil.getColumnIndexOrThrow(stmt, "chapter")
        val cVerse    = CursorUtil.getColumnIndexOrThrow(stmt, "verse")
        val cText     = CursorUtil.getColumnIndexOrThrow(stmt, "text")
        val cMeaning  = CursorUtil.getColumnIndexOrThrow(stmt, "meaning")
        val cTajweed  = CursorUtil.getColumnIndexOrThrow(stmt, "tajweed_text")
        val cArabic   = CursorUtil.getColumnIndexOrThrow(stmt, "arabic_text")
        val cGerman   = CursorUtil.getColumnIndexOrThrow(stmt, "german_text")

        mutableListOf<VerseEntity>().also { list ->
          while (stmt.step()) {
            list.add(
              VerseEntity(
                id          = stmt.getLong(cId).toInt(),
                chapter     = stmt.getLong(cChapter).toInt(),
                verse       = stmt.getLong(cVerse).toInt(),
                text        = stmt.getText(cText),
                meaning     = if (stmt.isNull(cMeaning)) null else stmt.getText(cMeaning),
                simpleText  = if (stmt.isNull(cTajweed)) null else stmt.getText(cTajweed),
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
