/*
 * Builds a new PlayerStatsManager on every get() call. The constructor only stores nine providers.
 * get() asks each one in the order of the manager's constructor parameters and casts each product
 * to that parameter's type. The Context from the context provider is not passed on directly: it
 * only feeds a new DownloadPaths, so each call also makes its own DownloadPaths.
 */
package search;

import android.content.Context;

import app.constants2.AudioRemoteUrlProvider;
import app.database2.DatabaseHolder;
import app.database2.SettingsDao;
import app.download3.ContextHolder;
import app.download3.DownloadPaths;
import app.playback.PlayerStatsManager;
import app.repository.QuranSettingsRepository;
import app.repository.ReadListenRepository;
import app.settings2.PlayerPreferences;
import app.statistics.sync.UpdateLocalStatisticUseCase;

import javax.inject.Provider;

// A provider of the object graph (app/di): the player's data manager with the listening statistics
// (PlayerStatsManager), from the providers of its arguments; the download paths are made from the context.
// Written from AppComponent's use.
public final class SearchFactory implements dagger.internal.Factory {
    /**
     * Each field holds the provider of one constructor argument; all are final and set once by the
     * constructor.
     */
    public final Provider updateLocalStatisticProvider;
    public final Provider quranSettingsRepositoryProvider;
    public final Provider readListenRepositoryProvider;
    public final Provider contextHolderProvider;
    public final Provider audioRemoteUrlProvider;
    public final Provider databaseHolderProvider;
    public final Provider settingsDaoProvider;
    public final Provider playerPreferencesProvider;
    public final Provider contextProvider;

    /**
     * Parameters come in the same order as the fields, which is not the order get() passes them:
     * the context provider, last here, supplies the sixth argument through DownloadPaths, ahead of
     * databaseHolder, settingsDao and playerPreferences.
     */
    public SearchFactory(Provider updateLocalStatisticProvider, Provider quranSettingsRepositoryProvider, Provider readListenRepositoryProvider, Provider contextHolderProvider, Provider audioRemoteUrlProvider, Provider databaseHolderProvider, Provider settingsDaoProvider, Provider playerPreferencesProvider, Provider contextProvider) {
        this.updateLocalStatisticProvider = updateLocalStatisticProvider;
        this.quranSettingsRepositoryProvider = quranSettingsRepositoryProvider;
        this.readListenRepositoryProvider = readListenRepositoryProvider;
        this.contextHolderProvider = contextHolderProvider;
        this.audioRemoteUrlProvider = audioRemoteUrlProvider;
        this.databaseHolderProvider = databaseHolderProvider;
        this.settingsDaoProvider = settingsDaoProvider;
        this.playerPreferencesProvider = playerPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A provider whose product is not of the cast type fails here with ClassCastException, at
        // the first get() rather than at construction; nothing is cached, so each call gives a
        // distinct manager.
        return new PlayerStatsManager((UpdateLocalStatisticUseCase) this.updateLocalStatisticProvider.get(), (QuranSettingsRepository) this.quranSettingsRepositoryProvider.get(), (ReadListenRepository) this.readListenRepositoryProvider.get(), (ContextHolder) this.contextHolderProvider.get(), (AudioRemoteUrlProvider) this.audioRemoteUrlProvider.get(), new DownloadPaths((Context) this.contextProvider.get()), (DatabaseHolder) this.databaseHolderProvider.get(), (SettingsDao) this.settingsDaoProvider.get(), (PlayerPreferences) this.playerPreferencesProvider.get());
    }
}
