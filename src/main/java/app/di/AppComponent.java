package app.di;

import H6.c0_2;

import app.analytics.RemoteConfigManager;

import b1.D_2;

import callbacks.ContinuationTarget;
import app.callbacks.FieldType;

import client.BaseClientFactory;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.melvanex.quran.domain.SyncStatisticWorker;
import com.melvanex.quran.presentation.App;
import com.melvanex.quran.presentation.MainActivity;
import com.melvanex.quran.presentation.MessagingService;
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.PrayerReminderNotificationReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticSummaryReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticTotalReceiver;
import com.melvanex.quran.presentation.mediaplayer.DownloadImageWorker;
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService;
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker;
import com.melvanex.quran.presentation.utils.location.LocationWorker;
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker;
import com.melvanex.quran.presentation.widgets.QuranBigWidget;
import com.melvanex.quran.presentation.widgets.QuranMediumSmallerWidget;
import com.melvanex.quran.presentation.widgets.QuranMediumWidget;
import com.melvanex.quran.presentation.widgets.QuranSmallWidget;
import com.melvanex.quran.presentation.widgets.QuranVerseOfTheDayWidget;

import app.flow.ConfigProvider;

import app.constants2.Limits;

import app.database.SwitchProvider;

import dictionary.QuranDaoProvider;

import flow.DownloadAudioInsertAdapter;

import juz.ScopedProviderFactory;

import location.AppInitializer;
import location.LocationDataSource;

import notificationsound.NotificationSoundFactory;

import onboarding.OnboardingFactory;

import player.PlayerDataFactory;

import prefs.PreferencesFactory;

import app.repository.LocationClientProvider;
import app.repository.LocationRepository;
import app.repository.RepositoryProvider;
import app.repository.ViewModelFactoryProvider;

import search.SearchFactory;

import settings.AnalyticsManager;
import settings.WeekStartSettingContinuation;

import app.settings2.StoreProviderFactory;

import support.SettingsViewModel;

import usecase.IndexedUseCaseFactory;
import usecase.UseCaseFactory;

import verses.SearchRepositoryFactory;

public final class AppComponent implements ie.b_2 {
    public final AppComponent self;
    public final App app;
    public final ProviderFactory mainActivityInjector;
    public final ProviderFactory notificationReceiverInjector;
    public final ProviderFactory weeklyStatisticSummaryReceiverInjector;
    public final ProviderFactory weeklyStatisticTotalReceiverInjector;
    public final ProviderFactory prayerReminderNotificationReceiverInjector;
    public final ProviderFactory quranSmallWidgetInjector;
    public final ProviderFactory quranMediumSmallerWidgetInjector;
    public final ProviderFactory quranMediumWidgetInjector;
    public final ProviderFactory quranBigWidgetInjector;
    public final ProviderFactory quranVerseOfTheDayWidgetInjector;
    public final ProviderFactory verseDownloadWorkerInjector;
    public final ProviderFactory locationWorkerInjector;
    public final ProviderFactory prayerSchedulingWorkerInjector;
    public final ProviderFactory downloadImageWorkerInjector;
    public final ProviderFactory syncStatisticWorkerInjector;
    public final ProviderFactory playbackServiceInjector;
    public final ProviderFactory messagingServiceInjector;
    public final ke.e_2 contextProvider;
    public final ke.i_2 baseClientProvider;
    public final ke.i_2 prefsProvider;
    public final ke.i_2 settingsViewModelProvider;
    public final ke.i_2 configProvider;
    public final ke.i_2 databaseProvider;
    public final ke.i_2 daoProvider;
    public final ke.i_2 verseDaoProvider;
    public final ke.i_2 quranDaoProvider;
    public final ke.i_2 textKeysProvider;
    public final ke.i_2 limitsProvider;
    public final ke.i_2 dataStoreProvider;
    public final ke.i_2 settingsRepositoryProvider;
    public final WeekStartSettingContinuation settingsSourceProvider;
    public final ke.i_2 versesRepositoryProvider;
    public final ke.i_2 downloadAudioInsertProvider;
    public final StoreProviderFactory analyticsStoreProvider;
    public final ke.i_2 analyticsStoreSingleton;
    public final WeekStartSettingContinuation analyticsProvider;
    public final ke.i_2 analyticsManagerProvider;
    public final ke.i_2 bookmarkDaoProvider;
    public final ke.i_2 bookmarksProvider;
    public final ke.i_2 locationPreferencesProvider;
    public final ke.i_2 fusedLocationClientProvider;
    public final ke.i_2 locationRepositoryProvider;
    public final ke.i_2 prayerPreferencesProvider;
    public final ke.i_2 prayerRepositoryProvider;
    public final ke.i_2 locationClientProvider;
    public final ke.i_2 scopeProvider;
    public final ke.i_2 prayerWidgetProvider;
    public final StoreProviderFactory notificationStoreProvider;
    public final ke.i_2 notificationPreferencesProvider;
    public final ke.i_2 workManagerProvider;
    public final ke.i_2 notificationManagerProvider;
    public final ke.i_2 notificationSoundProvider;
    public final ke.i_2 onboardingProvider;
    public final DownloadAudioInsertAdapter downloadAudioInsertAdapter;
    public final ke.i_2 translationRepositorySingleton;
    public final ke.i_2 themePreferencesProvider;
    public final ke.i_2 playerDataManagerProvider;
    public final ke.i_2 audioSettingsProvider;
    public final ke.i_2 connectivityProvider;
    public final ke.i_2 alarmManagerProvider;
    public final ke.i_2 chapterRepositoryProvider;
    public final ke.i_2 appSettingsStoreProvider;
    public final ke.i_2 appSettingsProvider;
    public final ke.i_2 translationDaoProvider;
    public final ke.i_2 translationProvider;
    public final ScopedProviderFactory bookmarksScopeProvider;
    public final ConfigProvider contextSourceProvider;
    public final ke.i_2 dictionaryDaoProvider;
    public final ke.i_2 searchProvider;
    public final ke.i_2 dictionaryProvider;
    public final ke.i_2 workerProvider;
    public final ke.i_2 verseProvider;
    public final ke.i_2 tafsirDaoProvider;
    public final ke.i_2 bookmarkProvider;
    public final ke.i_2 downloadDaoProvider;
    public final ke.i_2 juzDaoProvider;
    public final ke.i_2 searchRepositoryProvider;
    public final ke.i_2 audioProvider;
    public final ke.i_2 bookmarkUseCaseProvider;
    public final ke.i_2 dictionaryScopeProvider;
    public final ke.i_2 contextSourceSingleton;
    public final UseCaseFactory verseUseCase;
    public final ke.i_2 verseUseCaseProvider;
    public final ke.i_2 hadithProvider;
    public final ke.i_2 mediaSessionProvider;
    public final ContinuationTarget audioScopeProviderBox;
    public final ke.i_2 audioScopeSingleton;

    public AppComponent(PoolConfig poolConfig, App app) {
        this.self = this;
        this.app = app;
        this.mainActivityInjector = new ProviderFactory(this, 8);
        this.notificationReceiverInjector = new ProviderFactory(this, 9);
        this.weeklyStatisticSummaryReceiverInjector = new ProviderFactory(this, 10);
        this.weeklyStatisticTotalReceiverInjector = new ProviderFactory(this, 11);
        this.prayerReminderNotificationReceiverInjector = new ProviderFactory(this, 12);
        this.quranSmallWidgetInjector = new ProviderFactory(this, 13);
        this.quranMediumSmallerWidgetInjector = new ProviderFactory(this, 14);
        this.quranMediumWidgetInjector = new ProviderFactory(this, 15);
        this.quranBigWidgetInjector = new ProviderFactory(this, 16);
        this.quranVerseOfTheDayWidgetInjector = new ProviderFactory(this, 0);
        this.verseDownloadWorkerInjector = new ProviderFactory(this, 1);
        this.locationWorkerInjector = new ProviderFactory(this, 2);
        this.prayerSchedulingWorkerInjector = new ProviderFactory(this, 3);
        this.downloadImageWorkerInjector = new ProviderFactory(this, 4);
        this.syncStatisticWorkerInjector = new ProviderFactory(this, 5);
        this.playbackServiceInjector = new ProviderFactory(this, 6);
        this.messagingServiceInjector = new ProviderFactory(this, 7);
        ke.e_2 contextProvider = ke.e_2.a(app);
        this.contextProvider = contextProvider;
        this.baseClientProvider = ke.c_2.b(BaseClientFactory.INSTANCE);
        this.prefsProvider = ke.c_2.b(new PreferencesFactory(contextProvider, this.baseClientProvider, 1));
        this.settingsViewModelProvider = ke.c_2.b(SettingsViewModel.INSTANCE);
        this.configProvider = ke.c_2.b(new ConfigProvider(contextProvider, 12));
        ke.e_2 contextProvider2 = contextProvider;
        ConfigProvider configProvider = new ConfigProvider(contextProvider2, 11);
        SwitchProvider switchProvider = new SwitchProvider(configProvider, 0);
        SwitchProvider switchProvider2 = new SwitchProvider(configProvider, 1);
        this.databaseProvider = ke.c_2.b(new callbacks.ProviderFactory(contextProvider2, switchProvider, switchProvider2, 13));
        this.daoProvider = ke.c_2.b(new WeekStartSettingContinuation(this.databaseProvider, 24));
        this.verseDaoProvider = ke.c_2.b(new WeekStartSettingContinuation(this.daoProvider, 15));
        this.quranDaoProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 9));
        ke.i_2 textKeysStore = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 2));
        this.textKeysProvider = ke.c_2.b(new ViewModelFactoryProvider(this.quranDaoProvider, this.daoProvider, textKeysStore, 1));
        this.limitsProvider = ke.c_2.b(Limits.defaultLimit);
        this.dataStoreProvider = ke.c_2.b(new ConfigProvider(this.contextProvider, 14));
        ke.i_2 settingsStore = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 1));
        this.settingsRepositoryProvider = ke.c_2.b(new WeekStartSettingContinuation(settingsStore, 16));
        this.settingsSourceProvider = new WeekStartSettingContinuation(this.settingsRepositoryProvider, 9);
        ke.i_2 versesDao = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 1));
        this.versesRepositoryProvider = ke.c_2.b(new WeekStartSettingContinuation(versesDao, 13));
        WeekStartSettingContinuation versesRepositorySource = new WeekStartSettingContinuation(this.versesRepositoryProvider, 8);
        this.downloadAudioInsertProvider = ke.c_2.b(new DownloadAudioInsertAdapter(this.dataStoreProvider, this.settingsSourceProvider, versesRepositorySource, this.baseClientProvider, 10));
        this.analyticsStoreProvider = new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 4);
        this.analyticsStoreSingleton = ke.c_2.b(this.analyticsStoreProvider);
        this.analyticsProvider = new WeekStartSettingContinuation(this.analyticsStoreSingleton, 17);
        this.analyticsManagerProvider = ke.c_2.b(this.analyticsProvider);
        this.bookmarkDaoProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 14));
        ke.i_2 bookmarksStore = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 11));
        this.bookmarksProvider = ke.c_2.b(new ViewModelFactoryProvider(this.dataStoreProvider, this.bookmarkDaoProvider, bookmarksStore, 0));
        this.locationPreferencesProvider = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 3));
        this.fusedLocationClientProvider = ke.c_2.b(new ConfigProvider(poolConfig, this.contextProvider, 17));
        this.locationRepositoryProvider = ke.c_2.b(new LocationClientProvider(this.locationPreferencesProvider, this.contextProvider, this.fusedLocationClientProvider));
        this.prayerPreferencesProvider = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 7));
        ke.i_2 prayerDao = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 11));
        this.prayerRepositoryProvider = ke.c_2.b(new RepositoryProvider(this.prayerPreferencesProvider, prayerDao, 0));
        this.locationClientProvider = ke.c_2.b(new LocationClientProvider(this.contextProvider, this.locationRepositoryProvider, this.prayerRepositoryProvider));
        this.scopeProvider = ke.l.a(new FieldType(22));
        WeekStartSettingContinuation scopeSource = new WeekStartSettingContinuation(this.scopeProvider, 12);
        this.prayerWidgetProvider = ke.c_2.b(new callbacks.ProviderFactory(this.prefsProvider, this.locationClientProvider, scopeSource, 10));
        this.notificationStoreProvider = new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 8);
        ke.i_2 notificationStore = ke.c_2.b(this.notificationStoreProvider);
        this.notificationPreferencesProvider = ke.c_2.b(new WeekStartSettingContinuation(notificationStore, 18));
        this.workManagerProvider = ke.c_2.b(new ConfigProvider(this.contextProvider, 24));
        this.notificationManagerProvider = ke.c_2.b(new ConfigProvider(this.contextProvider, 25));
        this.notificationSoundProvider = ke.c_2.b(new NotificationSoundFactory(this.contextProvider, this.downloadAudioInsertProvider, this.baseClientProvider, 1));
        this.onboardingProvider = ke.c_2.b(new OnboardingFactory(this.analyticsStoreSingleton, this.settingsViewModelProvider, 13));
        ke.i_2 translationDao = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 15));
        ScopedProviderFactory translationScope = new ScopedProviderFactory(this.scopeProvider, 18);
        this.downloadAudioInsertAdapter = new DownloadAudioInsertAdapter(this.contextProvider, translationDao, this.baseClientProvider, translationScope, 7);
        this.translationRepositorySingleton = ke.c_2.b(this.downloadAudioInsertAdapter);
        this.themePreferencesProvider = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 12));
        ScopedProviderFactory playerScope = new ScopedProviderFactory(this.scopeProvider, 17);
        ke.i_2 playerScopeProvider = ke.c_2.b(new ContinuationTarget(playerScope, 11));
        this.playerDataManagerProvider = ke.c_2.b(new PlayerDataFactory(this.contextProvider, this.locationRepositoryProvider, playerScopeProvider, this.locationClientProvider, this.prayerWidgetProvider, this.baseClientProvider));
        ke.i_2 audioSettingsStore = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 10));
        this.audioSettingsProvider = ke.c_2.b(new WeekStartSettingContinuation(audioSettingsStore, 20));
        this.connectivityProvider = ke.c_2.b(new ConfigProvider(this.contextProvider, 20));
        this.alarmManagerProvider = ke.c_2.b(new ConfigProvider(this.contextProvider, 26));
        ke.i_2 chapterDao = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 2));
        this.chapterRepositoryProvider = ke.c_2.b(new WeekStartSettingContinuation(chapterDao, 14));
        this.appSettingsStoreProvider = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 0));
        this.appSettingsProvider = ke.c_2.b(new WeekStartSettingContinuation(this.appSettingsStoreProvider, 19));
        this.translationDaoProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 3));
        ke.i_2 translationStore = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 9));
        this.translationProvider = ke.c_2.b(new RepositoryProvider(this.translationDaoProvider, translationStore, 1));
        this.bookmarksScopeProvider = new ScopedProviderFactory(this.bookmarksProvider, 23);
        this.contextSourceProvider = new ConfigProvider(this.contextProvider, 13);
        this.dictionaryDaoProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 10));
        ke.i_2 searchStore = ke.c_2.b(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 6));
        this.searchProvider = ke.c_2.b(new SearchFactory(this.bookmarksScopeProvider, this.notificationPreferencesProvider, this.translationProvider, this.contextSourceProvider, this.configProvider, this.dictionaryDaoProvider, this.daoProvider, searchStore));
        this.dictionaryProvider = ke.c_2.b(new ScopedProviderFactory(this.dictionaryDaoProvider, 28));
        this.workerProvider = ke.c_2.b(new ConfigProvider(this.contextProvider, 18));
        this.verseProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 12));
        this.tafsirDaoProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 4));
        this.bookmarkProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 7));
        this.downloadDaoProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 6));
        this.juzDaoProvider = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 8));
        ke.i_2 searchDao = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 5));
        ScopedProviderFactory searchScope = new ScopedProviderFactory(this.scopeProvider, 9);
        this.searchRepositoryProvider = ke.c_2.b(new SearchRepositoryFactory(this.verseProvider, this.tafsirDaoProvider, this.bookmarkProvider, this.downloadDaoProvider, this.juzDaoProvider, searchDao, searchScope));
        ke.i_2 audioDao = ke.c_2.b(new QuranDaoProvider(this.databaseProvider, 13));
        this.audioProvider = ke.c_2.b(new WeekStartSettingContinuation(audioDao, 21));
        ke.i_2 chapterRepository = this.chapterRepositoryProvider;
        ke.i_2 appSettings = this.appSettingsProvider;
        ke.i_2 dataStore = this.dataStoreProvider;
        UseCaseFactory chapterUseCaseFactory = new UseCaseFactory(chapterRepository, appSettings, dataStore, this.contextProvider);
        IndexedUseCaseFactory chapterUseCaseSwitch = new IndexedUseCaseFactory(chapterRepository, appSettings, dataStore, 2);
        this.bookmarkUseCaseProvider = ke.c_2.b(new AnalyticsManager((Ce.a_2) chapterUseCaseFactory, (Ce.a_2) chapterUseCaseSwitch, 12));
        this.dictionaryScopeProvider = ke.c_2.b(new ScopedProviderFactory(this.dictionaryProvider, 6));
        this.contextSourceSingleton = ke.c_2.b(this.contextSourceProvider);
        this.verseUseCase = new UseCaseFactory(this.contextProvider, this.baseClientProvider, this.notificationPreferencesProvider, this.searchRepositoryProvider, 2);
        this.verseUseCaseProvider = ke.c_2.b(this.verseUseCase);
        ScopedProviderFactory hadithScope = new ScopedProviderFactory(this.scopeProvider, 15);
        StoreProviderFactory hadithStore = new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 5);
        this.hadithProvider = ke.c_2.b(new AnalyticsManager((Ce.a_2) hadithScope, (Ce.a_2) hadithStore, 8));
        this.mediaSessionProvider = ke.c_2.b(new ConfigProvider(this.contextProvider, 19));
        ScopedProviderFactory audioScope = new ScopedProviderFactory(this.scopeProvider, 14);
        this.audioScopeProviderBox = new ContinuationTarget(audioScope, 10);
        this.audioScopeSingleton = ke.c_2.b(this.audioScopeProviderBox);
    }

    public static LocationRepository createLocationSource(AppComponent appComponent) {
        return new LocationRepository((LocationDataSource) appComponent.locationPreferencesProvider.get(), appComponent.app, (FusedLocationProviderClient) appComponent.fusedLocationClientProvider.get());
    }

    @Override
    public final void l(Object obj) {
        App app = (App) obj;
        H6.A_2.f(17, "expectedSize");
        A1.d_2 injectorsBuilder = new A1.d_2(17);
        injectorsBuilder.s(MainActivity.class, this.mainActivityInjector);
        injectorsBuilder.s(NotificationReceiver.class, this.notificationReceiverInjector);
        injectorsBuilder.s(WeeklyStatisticSummaryReceiver.class, this.weeklyStatisticSummaryReceiverInjector);
        injectorsBuilder.s(WeeklyStatisticTotalReceiver.class, this.weeklyStatisticTotalReceiverInjector);
        injectorsBuilder.s(PrayerReminderNotificationReceiver.class, this.prayerReminderNotificationReceiverInjector);
        injectorsBuilder.s(QuranSmallWidget.class, this.quranSmallWidgetInjector);
        injectorsBuilder.s(QuranMediumSmallerWidget.class, this.quranMediumSmallerWidgetInjector);
        injectorsBuilder.s(QuranMediumWidget.class, this.quranMediumWidgetInjector);
        injectorsBuilder.s(QuranBigWidget.class, this.quranBigWidgetInjector);
        injectorsBuilder.s(QuranVerseOfTheDayWidget.class, this.quranVerseOfTheDayWidgetInjector);
        injectorsBuilder.s(VerseDownloadWorker.class, this.verseDownloadWorkerInjector);
        injectorsBuilder.s(LocationWorker.class, this.locationWorkerInjector);
        injectorsBuilder.s(PrayerSchedulingWorker.class, this.prayerSchedulingWorkerInjector);
        injectorsBuilder.s(DownloadImageWorker.class, this.downloadImageWorkerInjector);
        injectorsBuilder.s(SyncStatisticWorker.class, this.syncStatisticWorkerInjector);
        injectorsBuilder.s(PlaybackService.class, this.playbackServiceInjector);
        injectorsBuilder.s(MessagingService.class, this.messagingServiceInjector);
        c0_2 injectorsMap = injectorsBuilder.e();
        D_2 injector = new D_2(injectorsMap);
        app.injector = injector;
        app.appInitializer = (AppInitializer) this.prefsProvider.get();
        app.remoteConfigManager = (RemoteConfigManager) this.settingsViewModelProvider.get();
    }
}
