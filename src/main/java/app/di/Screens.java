package app.di;

import android.content.Context;
import app.analytics.AnalyticsLogger;
import app.analytics.RemoteConfigManager;
import app.bookmark.usecase.BookmarkSync;
import app.bookmark.usecase.DeleteAllBookmarkUseCase;
import app.bookmark.usecase.DeleteBookmarkUseCase;
import app.bookmark.usecase.SaveBookmarkUseCase;
import app.bookmark.usecase.ThrottledBookmarkSync;
import app.albumart.DownloadRepositoryHolder;
import app.actions.IslamicCalendarViewModel;
import app.bookmarks.BookmarksViewModel;
import app.download2.ServiceProvider;
import app.analytics.LocationTimezoneUpdater;
import app.analytics.PrayerAlarmScheduler;
import app.prayer.times.CalculatePrayerTimesUseCase;
import app.repository.LocationRepository;
import app.quran.ui.QuranTabViewModel;
import app.calendar.hijri.IslamicHolidayLoader;
import app.network.ApiProvider;
import app.repository.CalendarDataHolder;
import calendar2.CalendarApiHolder;
import app.download.DownloadRepository;
import app.dravivo.VersesViewModel;
import app.juz.JuzRepositoryHolder;
import app.juz.ui.JuzPagerViewModel;
import app.lorlatra.AudioViewModel;
import app.network3.NetworkMonitor;
import app.prayer.CommentStore;
import app.repository.ChapterRepository;
import app.repository.JuzRepository;
import app.repository.VersesRepository;
import app.statistics.sync.UpdateLocalStatisticUseCase;
import app.support.AyahSummaryBuilder;
import app.support.BookmarkSaver;
import app.verses.ReadListenRecorder;
import app.verses.ReadingComponents;
import androidx.room.RoomDatabase;
import verse.VerseWithChapterLoader;
import app.database2.DiscoverDao;
import app.feed.MainViewModel;
import app.playback.PreferenceStore;
import app.preferences.MainPreferences;
import app.repository.ReadListenRepository;
import app.repository.SearchHistoryRepository;
import app.search.SearchExactUseCase;
import app.search.SearchUseCase;
import app.support.BatteryOptimizationChecker;
import app.support.PlaybackController;
import concurrency.CoroutineDispatchers;
import dictionary.QuranDaoProvider;
import donation.DonationBannerChecker;
import app.bookmark.usecase.ResultBookmarkSync;
import app.preferences.BookmarkPreferences;
import app.prayer.settings.DorneLixSource;
import app.reminders.BaseFragment;
import app.reminders.SurveyViewModel;
import app.repository.AuthRepository;
import app.repository.BookmarkRepository;
import app.repository.DeviceRepository;
import app.repository.QuranSettingsRepository;
import app.repository.RemoteBookmarkRepository;
import app.repository.SettingsRepository;
import app.repository.StatisticSyncRepository;
import app.settings.flow.UpdateSettingsUseCase;
import app.statistics.sync.UpdateRemoteStatisticUseCase;
import app.constants2.StatisticRemoteDataSource;
import callbacks.ContinuationTarget;
import dagger.internal.DaggerCollections;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.LinkedHashMap;

/**
 * What the screens' members injectors (ObserveZoom, FragmentProviders, SwitchMembersInjector, ...) share, as
 * ViewModelInjector and FragmentMembersInjector do it: the screen's view-model factory (SurveyViewModel, which
 * every screen's map holds, and the screen's own view models), the fields that BaseFragment holds for the graph,
 * and the unscoped use cases that several screens' view models take.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Screens {
    private Screens() {
    }

    /** The view-model factory over SurveyViewModel and each (view-model class, provider) pair given. */
    public static Provider viewModelFactory(AppComponent2 parent, Object... classesAndProviders) {
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(1 + classesAndProviders.length / 2);
        map.put(SurveyViewModel.class, parent.viewModelFactoryDelegate);
        for (int i = 0; i < classesAndProviders.length; i += 2) {
            map.put(classesAndProviders[i], Preconditions.checkNotNull(classesAndProviders[i + 1], "provider"));
        }
        return SingleCheck.provider(new ContinuationTarget(InstanceFactory.create(map), 13));
    }

    public static void injectBase(BaseFragment fragment, AppComponent component, AppComponent2 parent) {
        fragment.androidInjector = parent.buildAndroidInjector();
        fragment.analyticsLogger = (AnalyticsLogger) component.analyticsLoggerProvider.get();
    }

    public static UpdateSettingsUseCase updateSettingsUseCase(AppComponent c) {
        return new UpdateSettingsUseCase((SettingsRepository) c.prayerWidgetProvider.get(), (DeviceRepository) c.settingsRepositoryProvider.get(),
                (QuranSettingsRepository) c.notificationPreferencesProvider.get());
    }

    public static DorneLixSource dorneLixSource(AppComponent c) {
        return new DorneLixSource((SettingsRepository) c.prayerWidgetProvider.get());
    }

    public static ResultBookmarkSync resultBookmarkSync(AppComponent c) {
        return new ResultBookmarkSync((BookmarkRepository) c.chapterRepositoryProvider.get(), (RemoteBookmarkRepository) c.appSettingsProvider.get(),
                (AuthRepository) c.dataStoreProvider.get(), (BookmarkPreferences) c.appSettingsStoreProvider.get());
    }

    public static UpdateRemoteStatisticUseCase updateRemoteStatisticUseCase(AppComponent c) {
        return new UpdateRemoteStatisticUseCase((StatisticSyncRepository) c.bookmarksProvider.get(), new StatisticRemoteDataSource(),
                (AuthRepository) c.dataStoreProvider.get());
    }

    public static DiscoverDao discoverDao(AppComponent c) {
        return (DiscoverDao) new QuranDaoProvider(c.databaseProvider, 15).get();
    }

    /** The activity's view model of the phone's and the tablet's Quran tabs (bookmarks' selection, search, player). */
    public static MainViewModel mainViewModel(AppComponent c) {
        QuranSettingsRepository settings = (QuranSettingsRepository) c.notificationPreferencesProvider.get();
        MainPreferences preferences = (MainPreferences) c.analyticsStoreSingleton.get();
        return new MainViewModel(
                new ThrottledBookmarkSync((BookmarkRepository) c.chapterRepositoryProvider.get(), (RemoteBookmarkRepository) c.appSettingsProvider.get(),
                        (AuthRepository) c.dataStoreProvider.get(), (BookmarkPreferences) c.appSettingsStoreProvider.get()),
                (AnalyticsLogger) c.analyticsLoggerProvider.get(), (ReadListenRepository) c.translationProvider.get(),
                new DonationBannerChecker(preferences, (RemoteConfigManager) c.settingsViewModelProvider.get()), preferences,
                new BatteryOptimizationChecker(c.app, (DeviceRepository) c.settingsRepositoryProvider.get()),
                (PlaybackController) c.playbackControllerProvider.get(), (SearchHistoryRepository) c.audioProvider.get(),
                new SearchExactUseCase(discoverDao(c), settings), new SearchUseCase(discoverDao(c), settings),
                (CoroutineDispatchers) c.baseClientProvider.get(), settings, (PreferenceStore) c.searchProvider.get());
    }

    public static BookmarksViewModel bookmarksViewModel(AppComponent c) {
        BookmarkRepository bookmarks = (BookmarkRepository) c.chapterRepositoryProvider.get();
        RemoteBookmarkRepository remote = (RemoteBookmarkRepository) c.appSettingsProvider.get();
        AuthRepository auth = (AuthRepository) c.dataStoreProvider.get();
        BookmarkPreferences preferences = (BookmarkPreferences) c.appSettingsStoreProvider.get();
        return new BookmarksViewModel(bookmarks, auth, new DeleteBookmarkUseCase(bookmarks, remote, auth), new SaveBookmarkUseCase(bookmarks, remote, auth),
                new DeleteAllBookmarkUseCase(bookmarks, remote, auth), new ResultBookmarkSync(bookmarks, remote, auth, preferences),
                new BookmarkSync(bookmarks, remote, auth, preferences), (AnalyticsLogger) c.analyticsLoggerProvider.get(), updateRemoteStatisticUseCase(c),
                (QuranSettingsRepository) c.notificationPreferencesProvider.get(), (Context) c.app);
    }

    /** The verse list's view model of the surah and juz readers. */
    public static VersesViewModel versesViewModel(AppComponent c) {
        ChapterRepository chapters = (ChapterRepository) c.verseDaoProvider.get();
        ReadListenRepository readListen = (ReadListenRepository) c.translationProvider.get();
        CoroutineDispatchers dispatchers = (CoroutineDispatchers) c.baseClientProvider.get();
        return new VersesViewModel(chapters, (QuranSettingsRepository) c.notificationPreferencesProvider.get(),
                new ReadingComponents(chapters, (VersesRepository) c.translationRepositorySingleton.get(), new CommentStore(c.app, dispatchers)),
                (BookmarkSaver) c.bookmarkUseCaseProvider.get(), (UpdateLocalStatisticUseCase) c.bookmarksScopeProvider.get(), new ReadListenRecorder(readListen),
                (PlaybackController) c.playbackControllerProvider.get(), dispatchers, readListen, (Context) c.app);
    }

    public static JuzPagerViewModel juzPagerViewModel(AppComponent c) {
        QuranSettingsRepository settings = (QuranSettingsRepository) c.notificationPreferencesProvider.get();
        return new JuzPagerViewModel((ChapterRepository) c.verseDaoProvider.get(), settings, new AyahSummaryBuilder(settings),
                (PlaybackController) c.playbackControllerProvider.get(), (AnalyticsLogger) c.analyticsLoggerProvider.get(),
                new JuzRepositoryHolder(new JuzRepository((RoomDatabase) c.databaseProvider.get())), (PreferenceStore) c.searchProvider.get(), verseWithChapterLoader(c));
    }

    /** The surah pager's view model. */
    public static AudioViewModel audioViewModel(AppComponent c) {
        QuranSettingsRepository settings = (QuranSettingsRepository) c.notificationPreferencesProvider.get();
        return new AudioViewModel((ChapterRepository) c.verseDaoProvider.get(), (NetworkMonitor) c.networkMonitorProvider.get(), settings,
                new DownloadRepositoryHolder((DownloadRepository) c.textKeysProvider.get()), new AyahSummaryBuilder(settings),
                (PlaybackController) c.playbackControllerProvider.get(), (AnalyticsLogger) c.analyticsLoggerProvider.get(), (PreferenceStore) c.searchProvider.get(),
                verseWithChapterLoader(c), (Context) c.app);
    }

    private static VerseWithChapterLoader verseWithChapterLoader(AppComponent c) {
        return new VerseWithChapterLoader((ReadListenRepository) c.translationProvider.get(), (VersesRepository) c.translationRepositorySingleton.get());
    }

    public static IslamicHolidayLoader islamicHolidayLoader(AppComponent c) {
        return new IslamicHolidayLoader(new CalendarDataHolder(new CalendarApiHolder((ApiProvider) c.scopeProvider.get())));
    }

    /** The Islamic calendar's view model, which its months' pages share with the calendar screen. */
    public static IslamicCalendarViewModel islamicCalendarViewModel(AppComponent c) {
        return new IslamicCalendarViewModel(islamicHolidayLoader(c), (NetworkMonitor) c.networkMonitorProvider.get(), dorneLixSource(c));
    }

    /** The phone's Quran tab's view model. */
    public static QuranTabViewModel quranTabViewModel(AppComponent c) {
        MainPreferences preferences = (MainPreferences) c.analyticsStoreSingleton.get();
        return new QuranTabViewModel(
                new ThrottledBookmarkSync((BookmarkRepository) c.chapterRepositoryProvider.get(), (RemoteBookmarkRepository) c.appSettingsProvider.get(),
                        (AuthRepository) c.dataStoreProvider.get(), (BookmarkPreferences) c.appSettingsStoreProvider.get()),
                (AnalyticsLogger) c.analyticsLoggerProvider.get(), (ReadListenRepository) c.translationProvider.get(), (ChapterRepository) c.verseDaoProvider.get(),
                new DonationBannerChecker(preferences, (RemoteConfigManager) c.settingsViewModelProvider.get()), preferences,
                new BatteryOptimizationChecker(c.app, (DeviceRepository) c.settingsRepositoryProvider.get()),
                (PlaybackController) c.playbackControllerProvider.get(), (PreferenceStore) c.searchProvider.get(), (CoroutineDispatchers) c.baseClientProvider.get(),
                (RemoteConfigManager) c.settingsViewModelProvider.get(), (QuranSettingsRepository) c.notificationPreferencesProvider.get(), verseWithChapterLoader(c));
    }

    /** The tablet's discover view model (ServiceProvider's case 5), which the calendar's month pages also read. */
    public static Provider discoverViewModelProvider(AppComponent c) {
        return new ServiceProvider(c.analyticsLoggerProvider, c.searchRepositoryProvider, c.verseUseCaseProvider, c.networkMonitorProvider, 5);
    }

    public static CalculatePrayerTimesUseCase calculatePrayerTimesUseCase(AppComponent c) {
        return new CalculatePrayerTimesUseCase(c.app, (LocationRepository) c.locationRepositoryProvider.get(),
                (LocationTimezoneUpdater) c.playerDataManagerProvider.get(), (PrayerAlarmScheduler) c.locationClientProvider.get());
    }
}
