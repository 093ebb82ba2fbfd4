/*
 * Builds one of sixteen database access objects on demand, each wrapping the same
 * QuranDatabase_Impl. The integer fixed at construction picks the type. Every invoke call creates
 * a fresh instance, so callers that need one shared object must keep the result themselves.
 */
package app.database;

import app.database2.AnalyticScreenNameDao;
import app.database2.DatabaseHolder;
import app.database2.DatabaseWrapper;
import app.database2.DiscoverDao;
import app.database2.DownloadAudioDao;
import app.database2.AudioDownloadDao;
import app.database2.PrayerDao;
import app.database2.ReaderDao;
import app.database2.SettingsDao;
import app.database2.StatisticDao;

import app.db.BookmarkDaoHolder;
import app.db.ChapterDaoHolder;
import app.db.HighlightDaoHolder;
import app.db.NoteDaoHolder;
import app.db.VerseDaoHolder;

import com.melvanex.quran.data.database.QuranDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Factory class to create DAO instances
 */
public final class DaoFactory implements Function0 {
    /**
     * Read on every invoke. Values 0 to 14 map to specific types, and any other value, including
     * negatives, falls to the default PrayerDao.
     */
    public final int switchingField;
    /**
     * Passed as the same reference to every constructed object, so all of them work against this
     * one database instance.
     */
    public final QuranDatabase_Impl databaseField;

    public DaoFactory(QuranDatabase_Impl quranDatabase_Impl, int switchingId) {

        this.switchingField = switchingId;
        this.databaseField = quranDatabase_Impl;
    }

    /**
     * Returns Object, so callers must cast to the type that the stored id selects. A mismatch only
     * surfaces at the caller's cast.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchingField) {
            case 0:

                return new DiscoverDao(this.databaseField);

            case 1:

                return new SettingsDao(this.databaseField);

            case 2:

                return new DatabaseHolder(this.databaseField);

            case 3:

                return new ReaderDao(this.databaseField);

            case 4:

                return new HighlightDaoHolder(this.databaseField);

            case 5:

                return new AudioDownloadDao(this.databaseField);

            case 6:

                return new AnalyticScreenNameDao(this.databaseField);

            case 7:

                return new DownloadAudioDao(this.databaseField);

            case 8:

                // Case 2 builds app.database2.DatabaseHolder, while this case builds the distinct
                // app.db.DatabaseHolder. The two share a simple name, so keep the qualified name
                // when editing.
                return new app.db.DatabaseHolder(this.databaseField);

            case 9:
                return new VerseDaoHolder(this.databaseField);

            case 10:
                return new NoteDaoHolder(this.databaseField);

            case 11:
                return new ChapterDaoHolder(this.databaseField);

            case 12:
                return new BookmarkDaoHolder(this.databaseField);

            case 13:
                return new StatisticDao(this.databaseField);

            case 14:
                return new DatabaseWrapper(this.databaseField);

            default:
                return new PrayerDao(this.databaseField);
        }
    }
}
