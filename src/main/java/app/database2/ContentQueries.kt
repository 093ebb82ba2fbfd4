/*
 * Runs one of seven reads or deletes against the content tables, picked by switchId, with id bound
 * as the only argument. The branches fetch a chapter by id, a chapter's verse count, the
 * read_listen row of one itemType, all audio rows of a chapter to delete, a prayer by id, every
 * verse of a chapter with its bookmark, or a verse by id. Each branch prepares its own statement
 * and closes it in finally, even when mapping throws. The result is typed Any?, so callers such as
 * SettingsDao cast it to the type of the branch they picked.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.ChapterEntity
import app.database.entity.PrayerEntity
import app.database.entity.ReadListenEntity
import app.database.entity.VerseEntity
import app.database.entity.VerseWithBookmarkEntity

class ContentQueries(
    val id: Int,
    val switchId: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        return when (switchId) {
            0 -> {
                // Branch 0 fetches one chapter by its _id. When no row matches, error() throws
                // IllegalStateException instead of returning null.
                val _sql = "select * from chapters WHERE _id=? "
                val _stmt = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    val idArg = id.toLong()
                    _stmt.bindLong(_argIndex, idArg)
                    // SELECT * gives no fixed column order, so each index is looked up by name
                    // before stepping. A missing column throws here.
                    var _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                    var _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    var _columnIndexOfTranslation =
                        getColumnIndexOrThrow(_stmt, "translation")
                    var _columnIndexOfVerses = getColumnIndexOrThrow(_stmt, "verses")
                    var _columnIndexOfNameArabic =
                        getColumnIndexOrThrow(_stmt, "nameArabic")
                    var _columnIndexOfNameGerman =
                        getColumnIndexOrThrow(_stmt, "nameGerman")
                    val _result: ChapterEntity
                    if (_stmt.step()) {
                        val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        var _tmpTranslation: String
                        _tmpTranslation = _stmt.getText(_columnIndexOfTranslation)
                        val _tmpVerses = _stmt.getLong(_columnIndexOfVerses).toInt()
                        val _tmpNameArabic: String
                        _tmpNameArabic = _stmt.getText(_columnIndexOfNameArabic)
                        val _tmpNameGerman: String
                        _tmpNameGerman = _stmt.getText(_columnIndexOfNameGerman)
                        // ChapterEntity takes verses second, ahead of the names, which differs
                        // from the order in which the columns were read.
                        _result = ChapterEntity(
                            _tmpId,
                            _tmpVerses,
                            _tmpName,
                            _tmpTranslation,
                            _tmpNameArabic,
                            _tmpNameGerman
                        )
                    } else {
                        error(
                            "The query result was empty, but expected a single row to return a NON-NULL object of type <com.melvanex.quran.`data`.database.entity.ChapterEntity>."
                        )
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // Branch 1 reads only the verse count. An unknown id returns 0 rather than
                // failing, so a missing chapter and a chapter with no verses give the same result.
                val _sql = "SELECT verses FROM chapters WHERE _id = ?"
                val _stmt = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    val idArg = id.toLong()
                    _stmt.bindLong(_argIndex, idArg)
                    val _result: Int
                    if (_stmt.step()) {
                        // The single selected column is read at position 0.
                        val _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Branch 2 binds id as itemType, not as a row key. When several rows share the
                // type, only the first row the query returns is mapped.
                val _sql = "select * from read_listen where itemType = ?"
                val _stmt = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    val idArg = id.toLong()
                    _stmt.bindLong(_argIndex, idArg)
                    var _columnIndexOfItemType = getColumnIndexOrThrow(_stmt, "itemType")
                    var _columnIndexOfVerseType =
                        getColumnIndexOrThrow(_stmt, "verseType")
                    var _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    var _columnIndexOfChapter = getColumnIndexOrThrow(_stmt, "chapter")
                    var _columnIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verseId")
                    var _columnIndexOfVerse = getColumnIndexOrThrow(_stmt, "verse")
                    var _columnIndexOfTimeStamp = getColumnIndexOrThrow(_stmt, "timeStamp")
                    // Unlike branches 0 and 4 and the last branch, an empty result here gives null
                    // rather than an exception.
                    val _result: ReadListenEntity?
                    if (_stmt.step()) {
                        val _tmpItemType: Int
                        _tmpItemType = _stmt.getLong(_columnIndexOfItemType).toInt()
                        val _tmpVerseType: String?
                        _tmpVerseType = _stmt.getText(_columnIndexOfVerseType)
                        val _tmpTitle: String?
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpChapter: Int
                        _tmpChapter = _stmt.getLong(_columnIndexOfChapter).toInt()
                        val _tmpVerseId: Int
                        _tmpVerseId = _stmt.getLong(_columnIndexOfVerseId).toInt()
                        val _tmpVerse: Int
                        _tmpVerse = _stmt.getLong(_columnIndexOfVerse).toInt()
                        val _tmpTimeStamp: Long
                        _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
                        // Named arguments keep this mapping independent of the constructor's
                        // parameter order.
                        _result = ReadListenEntity(
                            itemType = _tmpItemType,
                            chapter = _tmpChapter,
                            verseId = _tmpVerseId,
                            verse = _tmpVerse,
                            timeStamp = _tmpTimeStamp,
                            verseType = _tmpVerseType,
                            title = _tmpTitle
                        )
                    } else {
                        // no place of this kind yet
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Branch 3 deletes every download_audio row of chapter id, for all reciters, and
                // returns Unit rather than a count of deleted rows.
                val _sql = "DELETE FROM download_audio WHERE chapter = ?"
                val _stmt = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    val idArg = id.toLong()
                    _stmt.bindLong(_argIndex, idArg)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            4 -> {
                // Branch 4 fetches one prayer by _id and throws when it is absent, like branch 0.
                val _sql = "SELECT * FROM prayers WHERE _id = ?"
                val _stmt = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    val idArg = id.toLong()
                    _stmt.bindLong(_argIndex, idArg)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfIsEnabled = getColumnIndexOrThrow(_stmt, "is_enabled")
                    val _columnIndexOfTimeAdjust = getColumnIndexOrThrow(_stmt, "time_adjust")
                    val _columnIndexOfNotificationSound =
                        getColumnIndexOrThrow(_stmt, "notification_sound")
                    val _columnIndexOfIsVibrate = getColumnIndexOrThrow(_stmt, "is_vibrate")
                    val _columnIndexOfNotificationType =
                        getColumnIndexOrThrow(_stmt, "notification_type")
                    val _columnIndexOfNotificationVolume =
                        getColumnIndexOrThrow(_stmt, "notification_volume")
                    val _result: PrayerEntity
                    if (_stmt.step()) {
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpIsEnabled: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                        // SQLite has no boolean type, so is_enabled is stored as an integer and
                        // any nonzero value maps to true. For example, 2 gives true and 0 gives
                        // false.
                        _tmpIsEnabled = _tmp != 0
                        val _tmpTimeAdjust: Int
                        _tmpTimeAdjust = _stmt.getLong(_columnIndexOfTimeAdjust).toInt()
                        val _tmpNotificationSound: Int
                        _tmpNotificationSound = _stmt.getLong(_columnIndexOfNotificationSound).toInt()
                        val _tmpIsVibrate: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsVibrate).toInt()
                        // is_vibrate follows the same rule: nonzero means true.
                        _tmpIsVibrate = _tmp_1 != 0
                        val _tmpNotificationType: Int
                        _tmpNotificationType =
                            _stmt.getLong(_columnIndexOfNotificationType).toInt()
                        val _tmpNotificationVolume: Int
                        _tmpNotificationVolume =
                            _stmt.getLong(_columnIndexOfNotificationVolume).toInt()
                        _result = PrayerEntity(
                            _tmpId,
                            _tmpName,
                            _tmpIsEnabled,
                            _tmpTimeAdjust,
                            _tmpNotificationSound,
                            _tmpIsVibrate,
                            _tmpNotificationType,
                            _tmpNotificationVolume
                        )
                    } else {
                        error(
                            "The query result was empty, but expected a single row to return a NON-NULL object of type <com.melvanex.quran.`data`.database.entity.PrayerEntity>."
                        )
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Branch 5 returns all verses of chapter id, each with its bookmark columns
                // through a LEFT JOIN. A verse without a bookmark still appears once, with NULL in
                // those columns. A verse with two bookmarks appears twice.
                val _sql = "\n" +
                        "            SELECT verses._id AS id,\n" +
                        "                   verses.chapter AS chapter, \n" +
                        "                   verses.verse AS verse, \n" +
                        "                   verses.text AS text, \n" +
                        "                   verses.tajweed_text AS tajweed_text,\n" +
                        "                   verses.meaning AS meaning, \n" +
                        "                   verses.arabic_text AS arabic_text,\n" +
                        "                   verses.german_text AS german_text,\n" +
                        "                   bookmarks._id AS bookmark_id,\n" +
                        "                   bookmarks.title AS title,\n" +
                        "                   bookmarks.note AS note\n" +
                        "                FROM verses LEFT JOIN bookmarks\n" +
                        "                ON bookmarks.verseId = verses._id\n" +
                        "                where verses.chapter =?\n" +
                        "        "
                val _stmt = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    val idArg = id.toLong()
                    _stmt.bindLong(_argIndex, idArg)
                    val _result = ArrayList<VerseWithBookmarkEntity>()
                    // These nullable holders are declared outside the loop but reassigned on every
                    // row before use, so no value carries over from the previous row.
                    var _tmpArabicText: String?
                    var _tmpGermanText: String?
                    var _tmpMeaning: String?
                    var _tmpTajweedText: String?
                    var _tmpBookmarkTitle: String?
                    var _tmpBookmarkNote: String?
                    while (_stmt.step()) {
                        val _item: VerseWithBookmarkEntity
                        val _tmpId: Int
                        // Columns are read by alias position, 0 to 10, in SELECT order. Reordering
                        // the SELECT list would shift this mapping.
                        _tmpId = _stmt.getLong(0).toInt()
                        val _tmpChapter: Int
                        _tmpChapter = _stmt.getLong(1).toInt()
                        val _tmpVerse: Int
                        _tmpVerse = _stmt.getLong(2).toInt()
                        val _tmpText: String
                        _tmpText = _stmt.getText(3)
                        if (_stmt.isNull(4)) {
                            _tmpTajweedText = null
                        } else {
                            _tmpTajweedText = _stmt.getText(4)
                        }
                        if (_stmt.isNull(5)) {
                            _tmpMeaning = null
                        } else {
                            _tmpMeaning = _stmt.getText(5)
                        }
                        if (_stmt.isNull(6)) {
                            _tmpArabicText = null
                        } else {
                            _tmpArabicText = _stmt.getText(6)
                        }
                        if (_stmt.isNull(7)) {
                            _tmpGermanText = null
                        } else {
                            _tmpGermanText = _stmt.getText(7)
                        }
                        val _tmpBookmarkId: Int
                        // bookmark_id is read without a NULL check. For a verse with no bookmark
                        // the LEFT JOIN gives NULL, which SQLite's integer read returns as 0, so
                        // such a verse gets bookmark id 0.
                        _tmpBookmarkId = _stmt.getLong(8).toInt()
                        if (_stmt.isNull(9)) {
                            _tmpBookmarkTitle = null
                        } else {
                            _tmpBookmarkTitle = _stmt.getText(9)
                        }
                        if (_stmt.isNull(10)) {
                            _tmpBookmarkNote = null
                        } else {
                            _tmpBookmarkNote = _stmt.getText(10)
                        }
                        // The constructor takes meaning before tajweed text, the reverse of the
                        // SELECT order.
                        _item = VerseWithBookmarkEntity(
                            _tmpId,
                            _tmpChapter,
                            _tmpVerse,
                            _tmpText,
                            _tmpMeaning,
                            _tmpTajweedText,
                            _tmpArabicText,
                            _tmpGermanText,
                            _tmpBookmarkId,
                            _tmpBookmarkTitle,
                            _tmpBookmarkNote
                        )
                        _result.add(_item)
                    }
                    // A chapter with no verses, or an unknown chapter, gives an empty list rather
                    // than an exception.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // The last branch handles any other switchId and fetches one verse by _id. Each of
                // the four optional text columns maps to null when it holds NULL, and a missing
                // row throws.
                val _sql = "select * from verses where _id = ?"
                val _stmt = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    val idArg = id.toLong()
                    _stmt.bindLong(_argIndex, idArg)
                    var _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
                    var _columnIndexOfChapter = getColumnIndexOrThrow(_stmt, "chapter")
                    var _columnIndexOfVerse = getColumnIndexOrThrow(_stmt, "verse")
                    var _columnIndexOfText = getColumnIndexOrThrow(_stmt, "text")
                    var _columnIndexOfMeaning = getColumnIndexOrThrow(_stmt, "meaning")
                    var _columnIndexOfTajweedText =
                        getColumnIndexOrThrow(_stmt, "tajweed_text")
                    var _columnIndexOfArabicText = getColumnIndexOrThrow(_stmt, "arabic_text")
                    var _columnIndexOfGermanText = getColumnIndexOrThrow(_stmt, "german_text")
                    val _result: VerseEntity
                    if (_stmt.step()) {
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpChapter: Int
                        _tmpChapter = _stmt.getLong(_columnIndexOfChapter).toInt()
                        val _tmpVerse: Int
                        _tmpVerse = _stmt.getLong(_columnIndexOfVerse).toInt()
                        val _tmpText: String
                        _tmpText = _stmt.getText(_columnIndexOfText)
                        val _tmpMeaning: String?
                        if (_stmt.isNull(_columnIndexOfMeaning)) {
                            _tmpMeaning = null
                        } else {
                            _tmpMeaning = _stmt.getText(_columnIndexOfMeaning)
                        }
                        val _tmpTajweedText: String?
                        if (_stmt.isNull(_columnIndexOfTajweedText)) {
                            _tmpTajweedText = null
                        } else {
                            _tmpTajweedText = _stmt.getText(_columnIndexOfTajweedText)
                        }
                        val _tmpArabicText: String?
                        if (_stmt.isNull(_columnIndexOfArabicText)) {
                            _tmpArabicText = null
                        } else {
                            _tmpArabicText = _stmt.getText(_columnIndexOfArabicText)
                        }
                        val _tmpGermanText: String?
                        if (_stmt.isNull(_columnIndexOfGermanText)) {
                            _tmpGermanText = null
                        } else {
                            _tmpGermanText = _stmt.getText(_columnIndexOfGermanText)
                        }
                        _result = VerseEntity(
                            _tmpId,
                            _tmpChapter,
                            _tmpVerse,
                            _tmpText,
                            _tmpMeaning,
                            _tmpTajweedText,
                            _tmpArabicText,
                            _tmpGermanText
                        )
                    } else {
                        error(
                            "The query result was empty, but expected a single row to return a NON-NULL object of type <com.melvanex.quran.`data`.database.entity.VerseEntity>."
                        )
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
