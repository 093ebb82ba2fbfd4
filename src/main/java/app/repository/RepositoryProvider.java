/*
 * Provider that creates a PrayerTimesRepository when kind is 0 and a ReadListenRepository for any
 * other kind, asking both delegate providers for a value on every get(). Each result is cast to
 * the type its branch needs, so if the providers do not match the kind the error shows up as a
 * ClassCastException at get() time, not at construction.
 */
package app.repository;

import app.database2.DatabaseWrapper;
import app.database2.DownloadAudioDao;
import javax.inject.Provider;
import app.preferences.PrayerTimesPreferences;
import app.preferences.ReadListenPreferences;

/**
 * Provides a PrayerTimesRepository (kind 0) or a ReadListenRepository (any other kind).
 */
public final class RepositoryProvider implements Provider {

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final int kind;

    public RepositoryProvider(
        Provider firstProvider,
        Provider secondProvider,
        int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        Object repository;
        switch (this.kind) {
            case 0:
                PrayerTimesPreferences prayerTimesPreferences = (PrayerTimesPreferences) firstProvider.get();
                DatabaseWrapper databaseWrapper = (DatabaseWrapper) secondProvider.get();
                repository = new PrayerTimesRepository(prayerTimesPreferences, databaseWrapper);
                break;
            // Any nonzero kind, for example 1 or -1, builds a ReadListenRepository from a
            // DownloadAudioDao and ReadListenPreferences.
            default:
                DownloadAudioDao downloadAudioDao = (DownloadAudioDao) firstProvider.get();
                ReadListenPreferences preferences = (ReadListenPreferences) secondProvider.get();
                repository = new ReadListenRepository(downloadAudioDao, preferences);
                break;
        }
        return repository;
    }
}
