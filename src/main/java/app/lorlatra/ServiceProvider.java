/*
 * Dependency-injection factory that builds a new AudioViewModel from ten held providers on each
 * get call. The constructor stores each provider in the field next in order, and get reads them
 * back in that same order. Each result is cast to the type the view model's constructor takes at
 * that position. Fields and casts pair by position, not by name, so reordering either the
 * constructor parameters or the get arguments changes which dependency reaches which slot.
 */
package app.lorlatra;

import android.content.Context;

import app.albumart.DownloadRepositoryHolder;
import app.analytics.AnalyticsLogger;
import app.playback.PreferenceStore;
import app.repository.ChapterRepository;
import app.repository.QuranSettingsRepository;
import app.support.AyahSummaryBuilder;
import app.support.PlaybackController;
import app.network3.NetworkMonitor;

import dictionary.QuranDaoProvider;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import verse.VerseWithChapterLoader;

public final class ServiceProvider implements Factory<AudioViewModel> {

    public final Provider pageRepository;
    public final Provider audioRepository;
    public final Provider bookmarkRepository;
    public final Provider dispatcherProvider;
    public final QuranDaoProvider settingsProvider;
    public final Provider preferences;
    public final Provider searchIndex;
    public final Provider translationStore;
    public final Provider appContext;
    /**
     * The tenth dependency is held as an InstanceFactory, and its value is passed on as the
     * Context.
     */
    public final InstanceFactory contextHolder;

    public ServiceProvider(
        Provider quranRepositoryProvider,
        Provider audioRepositoryProvider,
        Provider quranSettingsProvider,
        Provider downloadRepositoryProvider,
        QuranDaoProvider preferenceStoreProvider,
        Provider mediaPlayerControllerProvider,
        Provider android_content_contextProvider,
        Provider analyticsLoggerProvider,
        Provider networkMonitorProvider,
        InstanceFactory alarmSchedulerProvider) {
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
    public final AudioViewModel get() {
        // Every provider's get runs here on each call, so dependencies are resolved anew each
        // time, and a provider yielding another type fails here with a ClassCastException.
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
            (Context) this.contextHolder.get());
    }
}
