/*
 * Dagger factory that builds a StatisticSyncRepository when kind is 0 and a DownloadRepository for
 * any other kind, pulling each dependency from its three providers on every get(). The providers
 * are matched by position, and what they must supply depends on kind: for 0 an AuthRepository, a
 * StatisticDao and StatisticPreferences, otherwise an AudioDownloadDao, a SettingsDao and
 * DownloadPreferences. No result is cached, so every get() returns a new repository.
 */
package app.repository;

import app.constants2.StatisticRemoteDataSource;
import app.database2.AudioDownloadDao;
import app.database2.SettingsDao;
import app.database2.StatisticDao;
import app.download.DownloadRepository;
import app.preferences.DownloadPreferences;
import app.preferences.StatisticPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides a StatisticSyncRepository (kind 0) or a DownloadRepository (any other kind).
 */
public final class ViewModelFactoryProvider implements Factory {

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final int kind;

    public ViewModelFactoryProvider(
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        Object repository;
        switch (this.kind) {
            case 0:
                AuthRepository authRepository = (AuthRepository) firstProvider.get();
                StatisticDao statisticDao = (StatisticDao) secondProvider.get();
                StatisticPreferences statisticPreferences = (StatisticPreferences) thirdProvider.get();
                // The remote data source comes from none of the providers and is created right
                // here, so each StatisticSyncRepository gets its own new
                // StatisticRemoteDataSource.
                repository = new StatisticSyncRepository(authRepository, statisticDao, statisticPreferences, new StatisticRemoteDataSource());
                break;
            // Any nonzero kind lands here; providers meant for the other branch fail at the first
            // cast with a ClassCastException.
            default:
                AudioDownloadDao downloadDao = (AudioDownloadDao) firstProvider.get();
                SettingsDao settingsDao = (SettingsDao) secondProvider.get();
                DownloadPreferences downloadPreferences = (DownloadPreferences) thirdProvider.get();
                repository = new DownloadRepository(downloadDao, settingsDao, downloadPreferences);
                break;
        }
        return repository;
    }
}
