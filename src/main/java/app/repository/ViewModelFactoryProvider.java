package app.repository;

import app.auth.AuthRepository;
import app.constants2.StatisticRemoteDataSource;
import app.database2.DownloadDao;
import app.database2.SettingsDao;
import app.database2.StatisticDao;
import app.di.ClientProvider;
import app.di.Factory;
import app.download.DownloadRepository;
import app.inject.DataStoreProvider;
import app.preferences.DownloadPreferences;
import app.preferences.StatisticPreferences;

/**
 * Provides a StatisticSyncRepository (kind 0) or a DownloadRepository (any other kind).
 */
public final class ViewModelFactoryProvider implements Factory {

    public final DataStoreProvider firstProvider;

    public final DataStoreProvider secondProvider;

    public final ClientProvider thirdProvider;

    public final int kind;

    public ViewModelFactoryProvider(
        DataStoreProvider firstProvider,
        DataStoreProvider secondProvider,
        ClientProvider thirdProvider,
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
                repository = new StatisticSyncRepository(authRepository, statisticDao, statisticPreferences, new StatisticRemoteDataSource());
                break;
            default:
                DownloadDao downloadDao = (DownloadDao) firstProvider.get();
                SettingsDao settingsDao = (SettingsDao) secondProvider.get();
                DownloadPreferences downloadPreferences = (DownloadPreferences) thirdProvider.get();
                repository = new DownloadRepository(downloadDao, settingsDao, downloadPreferences);
                break;
        }
        return repository;
    }
}
