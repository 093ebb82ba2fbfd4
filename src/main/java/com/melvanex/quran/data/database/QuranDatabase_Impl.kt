/*
 * Room database subclass in which one list of table names drives both the invalidation tracker and
 * clearAllTables. Each DAO is built lazily by DaoFactory from a number and cast to its type when
 * first read. Opening the database is handed to QuranDatabaseCallback.
 */
package com.melvanex.quran.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.database.DaoFactory
import app.database.QuranDatabaseCallback
import app.database2.AudioDownloadDao
import app.database2.AnalyticScreenNameDao
import app.database2.DiscoverDao
import app.database2.DownloadAudioDao
import app.database2.PrayerDao
import app.database2.ReaderDao
import app.database2.SettingsDao
import app.database2.StatisticDao
import app.db.BookmarkDaoHolder
import app.db.ChapterDaoHolder
import app.db.HighlightDaoHolder
import app.db.NoteDaoHolder
import app.db.VerseDaoHolder

class QuranDatabase_Impl : QuranDatabase() {
    /**
     * These seventeen names are all that change tracking observes and clearAllTables empties; a
     * table left out of this list is neither observed nor cleared.
     */
    private val tables = arrayOf(
        "bookmarks", "chapters", "parts", "portions", "prayers", "statistic", "verses", "search_history",
        "names", "download_audio", "analytic_screen_name", "read_listen", "dictionary_terms", "discover_prayer",
        "discover_category", "discover_sub_category", "discover_article"
    )

    // The DAOs, each made once by the Room output's DaoFactory.
    private val _analyticScreenNameDao = lazy(DaoFactory(this, 6))
    /**
     * The number given to DaoFactory chooses which DAO it builds, so each field must keep its own
     * number; no number is used twice.
     */
    private val _readerDao = lazy(DaoFactory(this, 3))
    private val _downloadAudioDao = lazy(DaoFactory(this, 7))
    private val _holder = lazy(DaoFactory(this, 2))
    private val _bookmarkDao = lazy(DaoFactory(this, 12))
    private val _noteDao = lazy(DaoFactory(this, 10))
    private val _verseDao = lazy(DaoFactory(this, 9))
    private val _chapterDao = lazy(DaoFactory(this, 11))
    private val _audioDownloadDao = lazy(DaoFactory(this, 5))
    private val _databaseHolder = lazy(DaoFactory(this, 8))
    private val _chapterVersesDao = lazy(DaoFactory(this, 1))
    private val _highlightDao = lazy(DaoFactory(this, 4))
    private val _prayerDao = lazy(DaoFactory(this, 15))
    private val _statisticDao = lazy(DaoFactory(this, 13))
    private val _discoverDao = lazy(DaoFactory(this, 0))

    /**
     * Room asks for this when opening, and the callback receives this database.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = QuranDatabaseCallback(this)

    /**
     * The two maps are empty, so tracking covers exactly the listed tables and nothing more.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *tables)

    /**
     * Empties every listed table. The false is performClear's foreign-key flag.
     */
    override fun clearAllTables() = performClear(false, *tables)

    /**
     * Public entry to the protected tracker setup, taking the connection it should start on.
     */
    fun initRoomDatabase(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Each accessor forces its lazy on the first call and casts the result. A DaoFactory number
     * that builds another type fails here with ClassCastException.
     */
    override fun analyticScreenNameDao() = _analyticScreenNameDao.value as AnalyticScreenNameDao
    override fun readerDao() = _readerDao.value as ReaderDao
    override fun downloadAudioDao() = _downloadAudioDao.value as DownloadAudioDao
    override fun holder() = _holder.value as app.database2.DatabaseHolder
    override fun bookmarkDao() = _bookmarkDao.value as BookmarkDaoHolder
    override fun noteDao() = _noteDao.value as NoteDaoHolder
    override fun verseDao() = _verseDao.value as VerseDaoHolder
    override fun chapterDao() = _chapterDao.value as ChapterDaoHolder
    override fun audioDownloadDao() = _audioDownloadDao.value as AudioDownloadDao
    override fun databaseHolder() = _databaseHolder.value as app.db.DatabaseHolder
    override fun chapterVersesDao() = _chapterVersesDao.value as SettingsDao
    override fun highlightDao() = _highlightDao.value as HighlightDaoHolder
    override fun prayerDao() = _prayerDao.value as PrayerDao
    override fun statisticDao() = _statisticDao.value as StatisticDao
    override fun discoverDao() = _discoverDao.value as DiscoverDao
}
