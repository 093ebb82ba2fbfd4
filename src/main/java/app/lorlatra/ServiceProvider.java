package app.lorlatra;

import android.content.Context;

import app.albumart.DownloadRepositoryHolder;
import app.analytics.AnalyticsLogger;
import app.playback.PreferenceStore;
import app.repository.ChapterRepository;
import app.repository.QuranSettingsRepository;
import app.support.AyahSummaryBuilder;
import app.support.PlaybackController;
import app.onboarding.VerseWithChapterLoaderProvider;
import app.network3.NetworkMonitor;

import Ce.DataStoreProvider;

import dictionary.QuranDaoProvider;

import juz.ui.DownloadRepositoryHolderProvider;

import ke.ClientProvider;
import ke.ContextProvider;
import ke.Factory;

import verse.VerseWithChapterLoader;

public final class ServiceProvider implements Factory {

    public final DataStoreProvider pageRepository;
    public final DataStoreProvider audioRepository;
    public final DataStoreProvider bookmarkRepository;
    public final DownloadRepositoryHolderProvider dispatcherProvider;
    public final QuranDaoProvider settingsProvider;
    public final ClientProvider preferences;
    public final DataStoreProvider searchIndex;
    public final DataStoreProvider translationStore;
    public final VerseWithChapterLoaderProvider appContext;
    public final ContextProvider contextHolder;

    public ServiceProvider(
        DataStoreProvider quranRepositoryProvider,
        DataStoreProvider audioRepositoryProvider,
        DataStoreProvider quranSettingsProvider,
        DownloadRepositoryHolderProvider downloadRepositoryProvider,
        QuranDaoProvider preferenceStoreProvider,
        ClientProvider mediaPlayerControllerProvider,
        DataStoreProvider android_content_contextProvider,
        DataStoreProvider analyticsLoggerProvider,
        VerseWithChapterLoaderProvider networkMonitorProvider,
        ContextProvider alarmSchedulerProvider) {
        this.pageRepository = quranRepositoryProvider;
        this.audioRepository = audioRepositoryProvider;
        this.bookmarkRepository = quranSettingsProvider;
        this.dispatcherProvider = downloadRepositoryProvider;
        this.settingsProvider = preferenceStoreProvider;
        this.preferences = mediaPlayerControllerProvider;
        this.searchIndex = android_content_contextProvider;
        this.translationStore = analyticsLoggerProvider;
        this.appContext = networkMonitorProvider;
        this.contextHolder = alarmSchedulerProvider;
    }

    @Override
    public final Object get() {
        return new AudioViewModel(
            (ChapterRepository) this.pageRepository.get(),
            (NetworkMonitor) this.audioRepository.get(),
            (QuranSettingsRepository) this.bookmarkRepository.get(),
            (DownloadRepositoryHolder) this.dispatcherProvider.get(),
            (AyahSummaryBuilder) this.settingsProvider.get(),
            (PlaybackController) this.preferences.get(),
            (AnalyticsLogger) this.searchIndex.get(),
            (PreferenceStore) this.translationStore.get(),
            (VerseWithChapterLoader) this.appContext.get(),
            (Context) this.contextHolder.a);
    }
}
