/*
 * Declares the app's Room database as fifteen abstract DAO accessors, whose objects the subclass
 * supplies. The types named DatabaseHolder come from two packages, app.database2 and app.db, so
 * both are written with their full package name.
 */
package com.melvanex.quran.data.database

import androidx.room.RoomDatabase
import app.database2.AnalyticScreenNameDao
import app.database2.AudioDownloadDao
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

// The app's Room database; QuranDatabase_Impl is its hand-written Room output.
abstract class QuranDatabase : RoomDatabase() {
    abstract fun analyticScreenNameDao(): AnalyticScreenNameDao
    abstract fun readerDao(): ReaderDao
    abstract fun downloadAudioDao(): DownloadAudioDao
    /**
     * Returns the app.database2 holder; databaseHolder() below returns the app.db one.
     */
    abstract fun holder(): app.database2.DatabaseHolder
    abstract fun bookmarkDao(): BookmarkDaoHolder
    abstract fun noteDao(): NoteDaoHolder
    abstract fun verseDao(): VerseDaoHolder
    abstract fun chapterDao(): ChapterDaoHolder
    abstract fun audioDownloadDao(): AudioDownloadDao
    abstract fun databaseHolder(): app.db.DatabaseHolder
    /**
     * The accessor is named chapterVersesDao, yet it is declared to return SettingsDao.
     */
    abstract fun chapterVersesDao(): SettingsDao
    abstract fun highlightDao(): HighlightDaoHolder
    abstract fun prayerDao(): PrayerDao
    abstract fun statisticDao(): StatisticDao
    abstract fun discoverDao(): DiscoverDao
}
