/*
 * Defines the on-disk schema for the app's Room database and checks that an existing database file
 * still matches it. Room drives the class. createAllTables builds seventeen tables, their indices
 * and the master table on a fresh file, and dropAllTables removes those seventeen tables when the
 * schema is discarded. onValidateSchema compares each table's expected columns, foreign keys and
 * indices against what TableInfo.read finds on the connection. The DDL strings and the TableInfo
 * descriptions state the same schema twice, so a change to one must be mirrored in the other or
 * the next open fails validation.
 */
package app.database

import com.melvanex.quran.data.database.QuranDatabase_Impl
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The first constructor argument is the schema version, 32, and the two strings are the hashes
 * Room compares against the one stored in room_master_table. The first hash is the same text that
 * createAllTables writes into that table. database is kept only so onOpen can pass each opened
 * connection to it.
 */
class QuranDatabaseCallback(val database: QuranDatabase_Impl) : RoomOpenDelegate(32,"c00d95bdfee5dd861a5a6f116516e2fc", "d25bd954c6bfd21c8d510b86788f0f30") {
    /**
     * Every statement uses IF NOT EXISTS, so running this against a file that already holds some
     * of these tables leaves those tables untouched instead of failing. Tables are created before
     * the master row is written, so a file that has the identity hash also has the full schema.
     */
    public override fun createAllTables(db: SQLiteConnection) {
        // Each CREATE statement here must match, column for column, the TableInfo built for the
        // same table in onValidateSchema. For example, renaming `note` here alone would make the
        // bookmarks check return false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`_id` INTEGER NOT NULL, `verseid` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapters` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `verses` INTEGER NOT NULL, `nameArabic` TEXT NOT NULL, `nameGerman` TEXT NOT NULL, PRIMARY KEY(`_id`))")
        // A non-unique index on chapters.verses. onValidateSchema expects exactly this name, this
        // single column and ascending order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chapters_verses` ON `chapters` (`verses`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `parts` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `end_chapter` INTEGER NOT NULL, `end_verse` INTEGER NOT NULL, `versesCount` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `portions` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `translation` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `prayers` (`_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `time_adjust` INTEGER NOT NULL, `notification_sound` INTEGER NOT NULL, `is_vibrate` INTEGER NOT NULL, `notification_type` INTEGER NOT NULL, `notification_volume` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `statistic` (`_id` INTEGER NOT NULL, `dateTimestamp` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `verses` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // meaning, tajweed_text, arabic_text and german_text are the only columns in this table
        // without NOT NULL, so rows may leave them empty. Their TableInfo columns in
        // onValidateSchema therefore pass notNull = false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `verses` (`_id` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, `meaning` TEXT, `tajweed_text` TEXT, `arabic_text` TEXT, `german_text` TEXT, PRIMARY KEY(`_id`))")
        // The primary key is the timestamp itself, so two searches saved with the same timestamp
        // collide on the key. How that conflict resolves is left to whatever statement inserts the
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`timestamp` INTEGER NOT NULL, `searchQuery` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `names` (`_number` INTEGER NOT NULL, `arabic` TEXT NOT NULL, `transliteration` TEXT NOT NULL, `english` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`_number`))")
        // id is the only AUTOINCREMENT key in the schema. Under SQLite's AUTOINCREMENT rule, ids
        // of deleted rows are not handed out again, so a new download row always gets a larger id
        // than any previous one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reciter` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `download_status` TEXT NOT NULL)")
        // The unique index allows at most one row per chapter, reciter and verse combination.
        // Inserting a second row for chapter 2, reciter "x", verse 5 violates this constraint
        // unless the insert handles the conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_audio_chapter_reciter_verse` ON `download_audio` (`chapter`, `reciter`, `verse`)")
        // These two single-column indices are plain, non-unique lookups. Dropping the table
        // removes them along with it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_audio_reciter` ON `download_audio` (`reciter`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_audio_chapter` ON `download_audio` (`chapter`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytic_screen_name` (`_id` INTEGER NOT NULL, `screenName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
        // itemType is the whole primary key, so the table holds at most one row per itemType
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `read_listen` (`itemType` INTEGER NOT NULL, `verseType` TEXT NOT NULL, `title` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verseId` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`itemType`))")
        // The primary key is `text`, the second column, not the first. That is why
        // onValidateSchema gives `text` primary-key position 1 and `letter` position 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dictionary_terms` (`letter` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))")
        // This table is also keyed on `text`, so two entries with the same text but different
        // chapter or verse cannot coexist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `discover_prayer` (`chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`text`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `discover_category` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `discover_sub_category` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `discover_article` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table is created here but not dropped by dropAllTables, so the stored hash
        // survives a drop-and-recreate cycle.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so rerunning this overwrites
        // the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c00d95bdfee5dd861a5a6f116516e2fc')")
    }

    /**
     * In SQLite, dropping a table also drops its indices, so the five CREATE INDEX statements need
     * no matching DROP INDEX. Every table created above except room_master_table is listed here.
     */
    public override fun dropAllTables(db: SQLiteConnection) {
        db.execSQL("DROP TABLE IF EXISTS `bookmarks`")
        db.execSQL("DROP TABLE IF EXISTS `chapters`")
        db.execSQL("DROP TABLE IF EXISTS `parts`")
        db.execSQL("DROP TABLE IF EXISTS `portions`")
        db.execSQL("DROP TABLE IF EXISTS `prayers`")
        db.execSQL("DROP TABLE IF EXISTS `statistic`")
        db.execSQL("DROP TABLE IF EXISTS `verses`")
        db.execSQL("DROP TABLE IF EXISTS `search_history`")
        db.execSQL("DROP TABLE IF EXISTS `names`")
        db.execSQL("DROP TABLE IF EXISTS `download_audio`")
        db.execSQL("DROP TABLE IF EXISTS `analytic_screen_name`")
        db.execSQL("DROP TABLE IF EXISTS `read_listen`")
        db.execSQL("DROP TABLE IF EXISTS `dictionary_terms`")
        db.execSQL("DROP TABLE IF EXISTS `discover_prayer`")
        db.execSQL("DROP TABLE IF EXISTS `discover_category`")
        db.execSQL("DROP TABLE IF EXISTS `discover_sub_category`")
        db.execSQL("DROP TABLE IF EXISTS `discover_article`")
    }

    /**
     * Adds nothing beyond what createAllTables built, so a newly created file starts with empty
     * tables as far as this class is concerned.
     */
    public override fun onCreate(db: SQLiteConnection) {
    }

    /**
     * Runs on every open, after creation or migration, and hands the live connection to the
     * database object. Anything that object needs from the connection is set up here.
     */
    public override fun onOpen(db: SQLiteConnection) {
        database.initRoomDatabase(db)
    }

    /**
     * Runs before any migration step. It clears Room's FTS content sync triggers, so migration
     * statements do not fire stale triggers on the tables they rewrite.
     */
    public override fun onPreMigrate(db: SQLiteConnection) {
        dropFtsSyncTriggers(db)
    }

    /**
     * No work is done after migrations. Schema checking happens separately in onValidateSchema.
     */
    public override fun onPostMigrate(db: SQLiteConnection) {
    }

    /**
     * Room runs this check after the schema is created or migrated and treats a false result as a
     * failed open. Each block follows the same pattern: build the expected columns, foreign keys
     * and indices, read the actual table with TableInfo.read, and compare with equals. The method
     * returns at the first mismatching table, so only one table is ever reported per call. If all
     * seventeen match, it returns success with no message.
     */
    public override fun onValidateSchema(db: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The Column arguments are name, declared type, notNull, primary-key position and default
        // value, followed by a final value that is 1 for every column in this file. For example,
        // ("_id", "INTEGER", true, 1, null, 1) describes a non-null INTEGER that is the first and
        // only primary-key column, and a 0 position means the column is not part of the key.
        val _columnsBookmarks: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsBookmarks.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsBookmarks.put("verseid", TableInfo.Column("verseid", "INTEGER", true, 0, null, 1))
        _columnsBookmarks.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, 1))
        _columnsBookmarks.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, 1))
        _columnsBookmarks.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsBookmarks.put("note", TableInfo.Column("note", "TEXT", true, 0, null, 1))
        _columnsBookmarks.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, 1))
        // No table in this schema declares a foreign key, so each expected set is empty. An
        // existing table that had gained a foreign key would therefore fail the comparison.
        val _foreignKeysBookmarks: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesBookmarks: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoBookmarks: TableInfo = TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks)
        // TableInfo.read describes the table as it currently exists on this connection, including
        // its columns, foreign keys and indices, so the comparison sees the real file rather than
        // the DDL text.
        val _existingBookmarks: TableInfo = TableInfo.read(db, "bookmarks")
        // The comparison goes through TableInfo's own equals, so both the column descriptions and
        // the index set must agree.
        if (!_infoBookmarks.equals(_existingBookmarks)) {
            // The message joins four parts: the table and entity name with "Expected:", the
            // expected description, "Found:", and the actual description. That puts both schemas
            // side by side for the first table that differs.
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("bookmarks(com.melvanex.quran.data.database.entity.BookmarkEntity).\n Expected:\n",
                    _infoBookmarks, "\n Found:\n", _existingBookmarks))
        }
        // chapters is the first table checked that has an expected index, so the index set as well
        // as the columns must match here.
        val _columnsChapters: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsChapters.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsChapters.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsChapters.put("translation", TableInfo.Column("translation", "TEXT", true, 0, null, 1))
        _columnsChapters.put("verses", TableInfo.Column("verses", "INTEGER", true, 0, null, 1))
        _columnsChapters.put("nameArabic", TableInfo.Column("nameArabic", "TEXT", true, 0, null, 1))
        _columnsChapters.put("nameGerman", TableInfo.Column("nameGerman", "TEXT", true, 0, null, 1))
        val _foreignKeysChapters: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesChapters: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        _indicesChapters.add(TableInfo.Index("index_chapters_verses", false, listOf("verses"),
            listOf("ASC")))
        val _infoChapters: TableInfo = TableInfo("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters)
        val _existingChapters: TableInfo = TableInfo.read(db, "chapters")
        if (!_infoChapters.equals(_existingChapters)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("chapters(com.melvanex.quran.data.database.entity.ChapterEntity).\n Expected:\n",
                    _infoChapters, "\n Found:\n", _existingChapters))
        }
        // parts has eight non-null columns and no indices. Any extra column or index added to the
        // file without updating this block fails the check.
        val _columnsParts: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsParts.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsParts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsParts.put("translation", TableInfo.Column("translation", "TEXT", true, 0, null, 1))
        _columnsParts.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, 1))
        _columnsParts.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, 1))
        _columnsParts.put("end_chapter", TableInfo.Column("end_chapter", "INTEGER", true, 0, null, 1))
        _columnsParts.put("end_verse", TableInfo.Column("end_verse", "INTEGER", true, 0, null, 1))
        _columnsParts.put("versesCount", TableInfo.Column("versesCount", "INTEGER", true, 0, null, 1))
        val _foreignKeysParts: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesParts: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoParts: TableInfo = TableInfo("parts", _columnsParts, _foreignKeysParts, _indicesParts)
        val _existingParts: TableInfo = TableInfo.read(db, "parts")
        if (!_infoParts.equals(_existingParts)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("parts(com.melvanex.quran.data.database.entity.PartEntity).\n Expected:\n",
                    _infoParts, "\n Found:\n", _existingParts))
        }
        // portions holds the same first five columns as parts, minus the end position and count.
        val _columnsPortions: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsPortions.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsPortions.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsPortions.put("translation", TableInfo.Column("translation", "TEXT", true, 0, null, 1))
        _columnsPortions.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, 1))
        _columnsPortions.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, 1))
        val _foreignKeysPortions: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesPortions: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPortions: TableInfo = TableInfo("portions", _columnsPortions, _foreignKeysPortions,
            _indicesPortions)
        val _existingPortions: TableInfo = TableInfo.read(db, "portions")
        if (!_infoPortions.equals(_existingPortions)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("portions(com.melvanex.quran.data.database.entity.PortionEntity).\n Expected:\n",
                    _infoPortions, "\n Found:\n", _existingPortions))
        }
        // Every prayers column is non-null with no default value, so the expected description
        // passes null as the default for each.
        val _columnsPrayers: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsPrayers.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsPrayers.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsPrayers.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("time_adjust", TableInfo.Column("time_adjust", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("notification_sound", TableInfo.Column("notification_sound", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("is_vibrate", TableInfo.Column("is_vibrate", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("notification_type", TableInfo.Column("notification_type", "INTEGER", true, 0, null, 1))
        _columnsPrayers.put("notification_volume", TableInfo.Column("notification_volume", "INTEGER", true, 0, null, 1))
        val _foreignKeysPrayers: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesPrayers: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPrayers: TableInfo = TableInfo("prayers", _columnsPrayers, _foreignKeysPrayers, _indicesPrayers)
        val _existingPrayers: TableInfo = TableInfo.read(db, "prayers")
        if (!_infoPrayers.equals(_existingPrayers)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("prayers(com.melvanex.quran.data.database.entity.PrayerEntity).\n Expected:\n",
                    _infoPrayers, "\n Found:\n", _existingPrayers))
        }
        // statistic is keyed on _id, like most tables here. The other three columns are plain
        // non-null integers.
        val _columnsStatistic: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsStatistic.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsStatistic.put("dateTimestamp", TableInfo.Column("dateTimestamp", "INTEGER", true, 0, null, 1))
        _columnsStatistic.put("seconds", TableInfo.Column("seconds", "INTEGER", true, 0, null, 1))
        _columnsStatistic.put("verses", TableInfo.Column("verses", "INTEGER", true, 0, null, 1))
        val _foreignKeysStatistic: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesStatistic: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoStatistic: TableInfo = TableInfo("statistic", _columnsStatistic, _foreignKeysStatistic,
            _indicesStatistic)
        val _existingStatistic: TableInfo = TableInfo.read(db, "statistic")
        if (!_infoStatistic.equals(_existingStatistic)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("statistic(com.melvanex.quran.data.database.entity.StatisticEntity).\n Expected:\n",
                    _infoStatistic, "\n Found:\n", _existingStatistic))
        }
        val _columnsVerses: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // Of the seventeen tables, eleven use a single-column primary key named _id, each marked
        // with position 1 as here.
        _columnsVerses.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsVerses.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, 1))
        _columnsVerses.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, 1))
        _columnsVerses.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        // These four columns are the only ones in the schema expected to be nullable, matching the
        // CREATE statement for verses.
        _columnsVerses.put("meaning", TableInfo.Column("meaning", "TEXT", false, 0, null, 1))
        _columnsVerses.put("tajweed_text", TableInfo.Column("tajweed_text", "TEXT", false, 0, null, 1))
        _columnsVerses.put("arabic_text", TableInfo.Column("arabic_text", "TEXT", false, 0, null, 1))
        _columnsVerses.put("german_text", TableInfo.Column("german_text", "TEXT", false, 0, null, 1))
        val _foreignKeysVerses: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesVerses: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoVerses: TableInfo = TableInfo("verses", _columnsVerses, _foreignKeysVerses, _indicesVerses)
        val _existingVerses: TableInfo = TableInfo.read(db, "verses")
        if (!_infoVerses.equals(_existingVerses)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("verses(com.melvanex.quran.data.database.entity.VerseEntity).\n Expected:\n",
                    _infoVerses, "\n Found:\n", _existingVerses))
        }
        val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // The key column here is timestamp, so it carries primary-key position 1 and searchQuery
        // carries 0.
        _columnsSearchHistory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1))
        _columnsSearchHistory.put("searchQuery", TableInfo.Column("searchQuery", "TEXT", true, 0, null, 1))
        val _foreignKeysSearchHistory: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoSearchHistory: TableInfo = TableInfo("search_history", _columnsSearchHistory,
            _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: TableInfo = TableInfo.read(db, "search_history")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("search_history(com.melvanex.quran.data.database.entity.SearchHistoryEntity).\n Expected:\n",
                    _infoSearchHistory, "\n Found:\n", _existingSearchHistory))
        }
        val _columnsNames: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // names is keyed on _number rather than _id, so the key marker sits on that column.
        _columnsNames.put("_number", TableInfo.Column("_number", "INTEGER", true, 1, null, 1))
        _columnsNames.put("arabic", TableInfo.Column("arabic", "TEXT", true, 0, null, 1))
        _columnsNames.put("transliteration", TableInfo.Column("transliteration", "TEXT", true, 0, null, 1))
        _columnsNames.put("english", TableInfo.Column("english", "TEXT", true, 0, null, 1))
        _columnsNames.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        val _foreignKeysNames: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesNames: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoNames: TableInfo = TableInfo("names", _columnsNames, _foreignKeysNames, _indicesNames)
        val _existingNames: TableInfo = TableInfo.read(db, "names")
        if (!_infoNames.equals(_existingNames)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("names(com.melvanex.quran.data.database.entity.QuranNameEntity).\n Expected:\n",
                    _infoNames, "\n Found:\n", _existingNames))
        }
        val _columnsDownloadAudio: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // The AUTOINCREMENT keyword is not part of the expected column description; only name,
        // type, non-null and key position are stated for id.
        _columnsDownloadAudio.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsDownloadAudio.put("reciter", TableInfo.Column("reciter", "TEXT", true, 0, null, 1))
        _columnsDownloadAudio.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, 1))
        _columnsDownloadAudio.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, 1))
        _columnsDownloadAudio.put("download_status", TableInfo.Column("download_status", "TEXT", true, 0, null, 1))
        val _foreignKeysDownloadAudio: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDownloadAudio: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        // The unique flag is true and the columns are listed in the same order as the CREATE
        // UNIQUE INDEX statement: chapter, reciter, verse. Reordering them in only one place makes
        // the index descriptions differ.
        _indicesDownloadAudio.add(TableInfo.Index("index_download_audio_chapter_reciter_verse", true,
                listOf(*arrayOf("chapter", "reciter", "verse")),
                listOf(*arrayOf("ASC", "ASC", "ASC"))))
        // The expected index set for download_audio holds three entries. A file missing any one of
        // them, or carrying an extra one, fails validation.
        _indicesDownloadAudio.add(TableInfo.Index("index_download_audio_reciter", false, listOf("reciter"),
            listOf("ASC")))
        _indicesDownloadAudio.add(TableInfo.Index("index_download_audio_chapter", false, listOf("chapter"),
            listOf("ASC")))
        val _infoDownloadAudio: TableInfo = TableInfo("download_audio", _columnsDownloadAudio, _foreignKeysDownloadAudio,
            _indicesDownloadAudio)
        val _existingDownloadAudio: TableInfo = TableInfo.read(db, "download_audio")
        if (!_infoDownloadAudio.equals(_existingDownloadAudio)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("download_audio(com.melvanex.quran.data.database.entity.DownloadAudioEntity).\n Expected:\n",
                    _infoDownloadAudio, "\n Found:\n", _existingDownloadAudio))
        }
        // analytic_screen_name stores a screen name with a timestamp per _id row. Its timestamp,
        // unlike search_history's, is not the key.
        val _columnsAnalyticScreenName: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsAnalyticScreenName.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsAnalyticScreenName.put("screenName", TableInfo.Column("screenName", "TEXT", true, 0, null, 1))
        _columnsAnalyticScreenName.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysAnalyticScreenName: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesAnalyticScreenName: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoAnalyticScreenName: TableInfo = TableInfo("analytic_screen_name", _columnsAnalyticScreenName,
            _foreignKeysAnalyticScreenName, _indicesAnalyticScreenName)
        val _existingAnalyticScreenName: TableInfo = TableInfo.read(db, "analytic_screen_name")
        if (!_infoAnalyticScreenName.equals(_existingAnalyticScreenName)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("analytic_screen_name(com.melvanex.quran.data.database.entity.AnalyticScreenNameEntity).\n Expected:\n",
                    _infoAnalyticScreenName, "\n Found:\n", _existingAnalyticScreenName))
        }
        val _columnsReadListen: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // itemType carries primary-key position 1, matching the single-row-per-itemType key in the
        // CREATE statement.
        _columnsReadListen.put("itemType", TableInfo.Column("itemType", "INTEGER", true, 1, null, 1))
        _columnsReadListen.put("verseType", TableInfo.Column("verseType", "TEXT", true, 0, null, 1))
        _columnsReadListen.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsReadListen.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, 1))
        _columnsReadListen.put("verseId", TableInfo.Column("verseId", "INTEGER", true, 0, null, 1))
        _columnsReadListen.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, 1))
        _columnsReadListen.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysReadListen: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesReadListen: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoReadListen: TableInfo = TableInfo("read_listen", _columnsReadListen, _foreignKeysReadListen,
            _indicesReadListen)
        val _existingReadListen: TableInfo = TableInfo.read(db, "read_listen")
        if (!_infoReadListen.equals(_existingReadListen)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("read_listen(com.melvanex.quran.data.database.entity.ReadListenEntity).\n Expected:\n",
                    _infoReadListen, "\n Found:\n", _existingReadListen))
        }
        val _columnsDictionaryTerms: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // letter is listed first but is not part of the key, hence position 0. Map insertion order
        // does not decide the key; the position argument does.
        _columnsDictionaryTerms.put("letter", TableInfo.Column("letter", "INTEGER", true, 0, null, 1))
        _columnsDictionaryTerms.put("text", TableInfo.Column("text", "TEXT", true, 1, null, 1))
        val _foreignKeysDictionaryTerms: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDictionaryTerms: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoDictionaryTerms: TableInfo = TableInfo("dictionary_terms", _columnsDictionaryTerms,
            _foreignKeysDictionaryTerms, _indicesDictionaryTerms)
        val _existingDictionaryTerms: TableInfo = TableInfo.read(db, "dictionary_terms")
        if (!_infoDictionaryTerms.equals(_existingDictionaryTerms)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("dictionary_terms(com.melvanex.quran.data.database.entity.DictionaryEntity).\n Expected:\n",
                    _infoDictionaryTerms, "\n Found:\n", _existingDictionaryTerms))
        }
        val _columnsDiscoverPrayer: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDiscoverPrayer.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, 1))
        _columnsDiscoverPrayer.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, 1))
        // As in dictionary_terms, the key column text comes last and is the only one marked with
        // position 1.
        _columnsDiscoverPrayer.put("text", TableInfo.Column("text", "TEXT", true, 1, null, 1))
        val _foreignKeysDiscoverPrayer: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverPrayer: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoDiscoverPrayer: TableInfo = TableInfo("discover_prayer", _columnsDiscoverPrayer,
            _foreignKeysDiscoverPrayer, _indicesDiscoverPrayer)
        val _existingDiscoverPrayer: TableInfo = TableInfo.read(db, "discover_prayer")
        if (!_infoDiscoverPrayer.equals(_existingDiscoverPrayer)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("discover_prayer(com.melvanex.quran.data.database.entity.DiscoverPrayerEntity).\n Expected:\n",
                    _infoDiscoverPrayer, "\n Found:\n", _existingDiscoverPrayer))
        }
        val _columnsDiscoverCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // The three discover_ category, sub-category and article tables use TEXT ids as primary
        // keys instead of INTEGER ones, so the declared type of the key column is "TEXT".
        _columnsDiscoverCategory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsDiscoverCategory.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
        _columnsDiscoverCategory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsDiscoverCategory.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        val _foreignKeysDiscoverCategory: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverCategory: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoDiscoverCategory: TableInfo = TableInfo("discover_category", _columnsDiscoverCategory,
            _foreignKeysDiscoverCategory, _indicesDiscoverCategory)
        val _existingDiscoverCategory: TableInfo = TableInfo.read(db, "discover_category")
        if (!_infoDiscoverCategory.equals(_existingDiscoverCategory)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("discover_category(com.melvanex.quran.data.database.entity.DiscoverCategoryEntity).\n Expected:\n",
                    _infoDiscoverCategory, "\n Found:\n", _existingDiscoverCategory))
        }
        val _columnsDiscoverSubCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDiscoverSubCategory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsDiscoverSubCategory.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
        _columnsDiscoverSubCategory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        // category_id is a plain non-null TEXT column. The empty foreign-key set means no
        // constraint ties it to discover_category, so a sub-category row with an unknown
        // category_id is accepted.
        _columnsDiscoverSubCategory.put("category_id", TableInfo.Column("category_id", "TEXT", true, 0, null, 1))
        val _foreignKeysDiscoverSubCategory: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverSubCategory: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoDiscoverSubCategory: TableInfo = TableInfo("discover_sub_category", _columnsDiscoverSubCategory,
            _foreignKeysDiscoverSubCategory, _indicesDiscoverSubCategory)
        val _existingDiscoverSubCategory: TableInfo = TableInfo.read(db, "discover_sub_category")
        if (!_infoDiscoverSubCategory.equals(_existingDiscoverSubCategory)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("discover_sub_category(com.melvanex.quran.data.database.entity.DiscoverSubCategoryEntity).\n Expected:\n",
                    _infoDiscoverSubCategory, "\n Found:\n", _existingDiscoverSubCategory))
        }
        val _columnsDiscoverArticle: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // discover_article is the last table checked. A mismatch here is reported only if all
        // sixteen earlier tables matched.
        _columnsDiscoverArticle.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsDiscoverArticle.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsDiscoverArticle.put("html", TableInfo.Column("html", "TEXT", true, 0, null, 1))
        val _foreignKeysDiscoverArticle: MutableSet<Nothing> = mutableSetOf<Nothing>()
        val _indicesDiscoverArticle: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoDiscoverArticle: TableInfo = TableInfo("discover_article", _columnsDiscoverArticle,
            _foreignKeysDiscoverArticle, _indicesDiscoverArticle)
        val _existingDiscoverArticle: TableInfo = TableInfo.read(db, "discover_article")
        if (!_infoDiscoverArticle.equals(_existingDiscoverArticle)) {
            return RoomOpenDelegate.ValidationResult(false, "%s%s%s%s".format("discover_article(com.melvanex.quran.data.database.entity.DiscoverArticleEntity).\n Expected:\n",
                    _infoDiscoverArticle, "\n Found:\n", _existingDiscoverArticle))
        }
        // Reached only when all seventeen tables matched, so validation succeeds and no message is
        // needed.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
