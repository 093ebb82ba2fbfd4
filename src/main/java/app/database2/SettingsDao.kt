/*
 * Provides suspending reads of chapters and verses on the Room database: the full chapter list,
 * one chapter, a verse count, or a chapter together with its verses. Apart from getAllChapters,
 * each method delegates to a ContentQueries branch and casts the result, so the switchId passed
 * must match the cast type.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.database.entity.ChapterEntity
import app.database.entity.ChapterFull
import app.database.entity.VerseWithBookmarkEntity

class SettingsDao(val database: RoomDatabase) {

    /**
     * Runs read-only and outside a transaction. An empty table gives an empty list.
     */
    suspend fun getAllChapters(): List<ChapterEntity> = performSuspending(database, true, false) { _connection ->
        val _stmt = _connection.prepare("select * from chapters")
        try {
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfTranslation = getColumnIndexOrThrow(_stmt, "translation")
            val _columnIndexOfVerses = getColumnIndexOrThrow(_stmt, "verses")
            val _columnIndexOfNameArabic = getColumnIndexOrThrow(_stmt, "nameArabic")
            val _columnIndexOfNameGerman = getColumnIndexOrThrow(_stmt, "nameGerman")
            val _result = ArrayList<ChapterEntity>()
            while (_stmt.step()) {
                _result.add(
                    ChapterEntity(
                        _stmt.getLong(_columnIndexOfId).toInt(),
                        _stmt.getLong(_columnIndexOfVerses).toInt(),
                        _stmt.getText(_columnIndexOfName),
                        _stmt.getText(_columnIndexOfTranslation),
                        _stmt.getText(_columnIndexOfNameArabic),
                        _stmt.getText(_columnIndexOfNameGerman)
                    )
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Branch 0 throws when no chapter has this _id.
     */
    suspend fun getChapterInfo(id: Int): ChapterEntity =
        performSuspending(database, true, false, ContentQueries(id, 0)) as ChapterEntity

    /**
     * The chapter number is used directly as the _id.
     */
    suspend fun getChapterByChapterNumber(chapter: Int): ChapterEntity = getChapterInfo(chapter)

    /**
     * Branch 1 returns 0 for an unknown id.
     */
    suspend fun getVersesCount(id: Int): Int =
        performSuspending(database, true, false, ContentQueries(id, 1)) as Int

    // The chapter and its verses, read in one transaction.
    @Suppress("UNCHECKED_CAST")
    suspend fun getChapter(id: Int): ChapterFull = performSuspending(database, true, true) { _connection ->
        ChapterFull(
            ContentQueries(id, 0).invoke(_connection) as ChapterEntity,
            ContentQueries(id, 5).invoke(_connection) as List<VerseWithBookmarkEntity>
        )
    }
}
