package com.melvanex.quran.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.database.QuranDatabaseCallback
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
    private val tables = arrayOf(
        "bookmarks", "chapters", "parts", "portions", "prayers", "statistic", "verses", "search_history",
        "names", "download_audio", "analytic_screen_name", "read_listen", "dictionary_terms", "discover_prayer",
        "discover_category", "discover_sub_category", "discover_article"
    )

    private val _analyticScreenNameDao = lazy { AnalyticScreenNameDao(this) }
    private val _readerDao = lazy { ReaderDao(this) }
    private val _downloadAudioDao = lazy { DownloadAudioDao(this) }
    private val _holder = lazy { app.database2.DatabaseHolder(this) }
    private val _bookmarkDao = lazy { BookmarkDaoHolder(this) }
    private val _noteDao = lazy { NoteDaoHolder(this) }
    private val _verseDao = lazy { VerseDaoHolder(this) }
    private val _chapterDao = lazy { ChapterDaoHolder(this) }
    private val _databaseHolder = lazy { app.db.DatabaseHolder(this) }
    private val _chapterVersesDao = lazy { SettingsDao(this) }
    private val _highlightDao = lazy { HighlightDaoHolder(this) }
    private val _prayerDao = lazy { PrayerDao(this) }
    private val _statisticDao = lazy { StatisticDao(this) }
    private val _discoverDao = lazy { DiscoverDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = QuranDatabaseCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *tables)

    override fun clearAllTables() = performClear(false, *tables)

    fun initRoomDatabase(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun analyticScreenNameDao() = _analyticScreenNameDao.value
    override fun readerDao() = _readerDao.value
    override fun downloadAudioDao() = _downloadAudioDao.value
    override fun holder() = _holder.value
    override fun bookmarkDao() = _bookmarkDao.value
    override fun noteDao() = _noteDao.value
    override fun verseDao() = _verseDao.value
    override fun chapterDao() = _chapterDao.value
    override fun databaseHolder() = _databaseHolder.value
    override fun chapterVersesDao() = _chapterVersesDao.value
    override fun highlightDao() = _highlightDao.value
    override fun prayerDao() = _prayerDao.value
    override fun statisticDao() = _statisticDao.value
    override fun discoverDao() = _discoverDao.value
}
