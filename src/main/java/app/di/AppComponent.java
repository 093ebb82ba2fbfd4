/*
 * Builds the app-wide object graph in its constructor and later hands Android classes their
 * injectors. Each binding is created after the providers it takes, which are fields or locals that
 * later bindings hold on to. Most are wrapped in DoubleCheck, so the first get() builds the object
 * and later calls return that same one; some are left unscoped and build anew on each get().
 * createDatabase is called only from databaseProvider's lambda, so every DAO binding reads one
 * cached Room database. inject(App) maps 17 Android classes to ProviderFactory providers, wraps
 * the map in a DispatchingAndroidInjector and stores it on the App with two cached singletons.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import app.analytics.RemoteConfigManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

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

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.albumart.AlbumArtFetcher;
import app.analytics.AppContextHolder;
import app.analytics.PrayerAlarmScheduler;
import app.network3.NetworkMonitor;
import app.playback.PreferenceStore;
import app.repository.ChapterRepository;
import app.repository.QuranSettingsRepository;
import app.repository.ReadListenRepository;
import app.support.PlaybackController;
import app.verses.VerseListUseCase;
import app.database.PrefillDatabaseCallback;
import app.database.SwitchProvider;
import app.database.migrations.TokenTable;
import app.prefill.PrefillHolder;
import app.prefill.PrefillOpenHelperFactory;
import app.repository.SettingsRepository;
import app.settings3.SettingsRemoteDataSource;

import com.melvanex.quran.data.database.QuranDatabase;

import dictionary.QuranDaoProvider;

import flow.DownloadAudioInsertAdapter;

import juz.ScopedProviderFactory;

import app.preferences.SettingsPreferences;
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

public final class AppComponent implements AndroidInjector {
    /**
     * Always this component; ProviderFactory passes it on to the ComponentInjectorFactory objects
     * it creates.
     */
    public final AppComponent self;
    public final App app;
    /**
     * The 17 injector providers registered in inject, one per Android class. None is wrapped in
     * DoubleCheck, so each get() returns a new factory object from ProviderFactory.get.
     */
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
    /**
     * Yields the App passed to the constructor; the store, config and DAO-related factories below
     * take it wherever they need a context.
     */
    public final InstanceFactory contextProvider;
    /**
     * Each provider field holds either a DoubleCheck wrapper, shared after the first get(), or a
     * bare factory that builds on every get(). The constructor decides which, so check the
     * assignment before relying on shared state.
     */
    public final Provider baseClientProvider;
    public final Provider prefsProvider;
    public final Provider settingsViewModelProvider;
    public final Provider configProvider;
    public final Provider databaseProvider;
    public final Provider daoProvider;
    public final Provider verseDaoProvider;
    public final Provider quranDaoProvider;
    public final Provider textKeysProvider;
    public final Provider limitsProvider;
    public final Provider dataStoreProvider;
    public final Provider settingsRepositoryProvider;
    public final WeekStartSettingContinuation settingsSourceProvider;
    public final Provider versesRepositoryProvider;
    public final Provider analyticsLoggerProvider;
    public final StoreProviderFactory analyticsStoreProvider;
    public final Provider analyticsStoreSingleton;
    public final WeekStartSettingContinuation analyticsProvider;
    public final Provider analyticsManagerProvider;
    public final Provider bookmarkDaoProvider;
    public final Provider bookmarksProvider;
    public final Provider locationPreferencesProvider;
    public final Provider fusedLocationClientProvider;
    public final Provider locationRepositoryProvider;
    public final Provider prayerPreferencesProvider;
    public final Provider prayerRepositoryProvider;
    public final Provider locationClientProvider;
    public final Provider scopeProvider;
    public final Provider prayerWidgetProvider;
    public final StoreProviderFactory notificationStoreProvider;
    public final Provider notificationPreferencesProvider;
    public final Provider workManagerProvider;
    public final Provider notificationManagerProvider;
    public final Provider notificationSoundProvider;
    public final Provider onboardingProvider;
    public final DownloadAudioInsertAdapter downloadAudioInsertAdapter;
    public final Provider translationRepositorySingleton;
    public final Provider themePreferencesProvider;
    public final Provider playerDataManagerProvider;
    public final Provider audioSettingsProvider;
    public final Provider connectivityProvider;
    public final Provider alarmManagerProvider;
    public final Provider chapterRepositoryProvider;
    public final Provider appSettingsStoreProvider;
    public final Provider appSettingsProvider;
    public final Provider translationDaoProvider;
    public final Provider translationProvider;
    public final ScopedProviderFactory bookmarksScopeProvider;
    public final ConfigProvider contextSourceProvider;
    public final Provider dictionaryDaoProvider;
    public final Provider searchProvider;
    public final Provider dictionaryProvider;
    public final Provider workerProvider;
    public final Provider verseProvider;
    public final Provider tafsirDaoProvider;
    public final Provider bookmarkProvider;
    public final Provider downloadDaoProvider;
    public final Provider juzDaoProvider;
    public final Provider searchRepositoryProvider;
    public final Provider audioProvider;
    public final Provider bookmarkUseCaseProvider;
    public final Provider dictionaryScopeProvider;
    public final Provider contextSourceSingleton;
    public final UseCaseFactory verseUseCase;
    public final Provider verseUseCaseProvider;
    public final Provider hadithProvider;
    public final Provider mediaSessionProvider;
    public final ContinuationTarget audioScopeProviderBox;
    public final Provider audioScopeSingleton;
    public final Provider networkMonitorProvider;
    public final Provider appContextHolderProvider;
    public final Provider playbackControllerProvider;

    public AppComponent(PoolConfig poolConfig, App app) {
        this.self = this;
        this.app = app;
        // Ids choose a branch in ProviderFactory.get and do not follow field order: this 8 yields
        // ComponentInjectorFactory index 1, while the verse-of-the-day widget's 0 below yields
        // index 10.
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
        // Ids 4 (this one) and 12 (the prayer reminder receiver) are the only ones that yield a
        // ReceiverInjectorFactory, which gets no component reference.
        this.downloadImageWorkerInjector = new ProviderFactory(this, 4);
        this.syncStatisticWorkerInjector = new ProviderFactory(this, 5);
        this.playbackServiceInjector = new ProviderFactory(this, 6);
        this.messagingServiceInjector = new ProviderFactory(this, 7);
        // InstanceFactory.create throws on a null instance, so app must be non-null when the
        // component is built.
        InstanceFactory contextProvider = (InstanceFactory) InstanceFactory.create(app);
        this.contextProvider = contextProvider;
        // The factories below that take this provider all see one BaseClientFactory result,
        // because DoubleCheck keeps the first one built.
        this.baseClientProvider = DoubleCheck.provider(BaseClientFactory.INSTANCE);
        this.prefsProvider = DoubleCheck.provider(new PreferencesFactory(contextProvider, this.baseClientProvider, 1));
        this.settingsViewModelProvider = DoubleCheck.provider(SettingsViewModel.INSTANCE);
        this.configProvider = DoubleCheck.provider(new ConfigProvider(contextProvider, 12));
        InstanceFactory contextProvider2 = contextProvider;
        // A second ConfigProvider, unscoped and built with 11 rather than the field's 12. It only
        // feeds the two SwitchProviders, which differ by index: 0 for the callback and 1 for the
        // prefill holder, as the casts in the database lambda show.
        ConfigProvider configProvider = new ConfigProvider(contextProvider2, 11);
        SwitchProvider switchProvider = new SwitchProvider(configProvider, 0);
        SwitchProvider switchProvider2 = new SwitchProvider(configProvider, 1);
        // The lambda defers createDatabase until the first get(), so the SwitchProviders are read
        // at that moment, not while the component is built. DoubleCheck then keeps the built
        // database, and each DAO provider below is given this same provider.
        this.databaseProvider = DoubleCheck.provider((dagger.internal.Provider<Object>) () -> createDatabase(app, (PrefillDatabaseCallback) switchProvider.get(), (PrefillHolder) switchProvider2.get()));
        // QuranDaoProvider appears with each id from 1 to 15 exactly once in this constructor,
        // each time over databaseProvider and inside its own DoubleCheck. daoProvider (11) and
        // quranDaoProvider (9) therefore cache separate results from the one database.
        this.daoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 11));
        this.verseDaoProvider = DoubleCheck.provider(new WeekStartSettingContinuation(this.daoProvider, 15));
        this.quranDaoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 9));
        Provider textKeysStore = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 2));
        this.textKeysProvider = DoubleCheck.provider(new ViewModelFactoryProvider(this.quranDaoProvider, this.daoProvider, textKeysStore, 1));
        this.limitsProvider = DoubleCheck.provider(Limits.defaultLimit);
        this.dataStoreProvider = DoubleCheck.provider(new ConfigProvider(this.contextProvider, 14));
        Provider settingsStore = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 1));
        this.settingsRepositoryProvider = DoubleCheck.provider(new WeekStartSettingContinuation(settingsStore, 16));
        // Not wrapped in DoubleCheck, so nothing caches what its get() returns; only
        // settingsRepositoryProvider beneath it is cached. versesRepositorySource below is built
        // the same way but is not kept as a field.
        this.settingsSourceProvider = new WeekStartSettingContinuation(this.settingsRepositoryProvider, 9);
        Provider versesDao = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 1));
        this.versesRepositoryProvider = DoubleCheck.provider(new WeekStartSettingContinuation(versesDao, 13));
        WeekStartSettingContinuation versesRepositorySource = new WeekStartSettingContinuation(this.versesRepositoryProvider, 8);
        this.analyticsLoggerProvider = DoubleCheck.provider(new DownloadAudioInsertAdapter(this.dataStoreProvider, this.settingsSourceProvider, versesRepositorySource, this.baseClientProvider, 10));
        // The raw factory is kept as a field next to analyticsStoreSingleton, which caches it. A
        // get() on the raw field is not cached by this component, so shared state must come from
        // the singleton. The same split holds for notificationStoreProvider,
        // downloadAudioInsertAdapter, verseUseCase, audioScopeProviderBox and
        // contextSourceProvider.
        this.analyticsStoreProvider = new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 4);
        this.analyticsStoreSingleton = DoubleCheck.provider(this.analyticsStoreProvider);
        this.analyticsProvider = new WeekStartSettingContinuation(this.analyticsStoreSingleton, 17);
        this.analyticsManagerProvider = DoubleCheck.provider(this.analyticsProvider);
        this.bookmarkDaoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 14));
        Provider bookmarksStore = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 11));
        this.bookmarksProvider = DoubleCheck.provider(new ViewModelFactoryProvider(this.dataStoreProvider, this.bookmarkDaoProvider, bookmarksStore, 0));
        this.locationPreferencesProvider = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 3));
        // The only use of poolConfig; it goes to this ConfigProvider together with the context.
        this.fusedLocationClientProvider = DoubleCheck.provider(new ConfigProvider(poolConfig, this.contextProvider, 17));
        this.locationRepositoryProvider = DoubleCheck.provider(new LocationClientProvider(this.locationPreferencesProvider, this.contextProvider, this.fusedLocationClientProvider));
        this.prayerPreferencesProvider = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 7));
        // prayerDao comes from a WeekStartSettingContinuation rather than a QuranDaoProvider, but
        // it also reads databaseProvider and so the same cached database.
        Provider prayerDao = DoubleCheck.provider(new WeekStartSettingContinuation(this.databaseProvider, 24));
        this.prayerRepositoryProvider = DoubleCheck.provider(new RepositoryProvider(this.prayerPreferencesProvider, prayerDao, 0));
        this.locationClientProvider = DoubleCheck.provider(new LocationClientProvider(this.contextProvider, this.locationRepositoryProvider, this.prayerRepositoryProvider));
        // SingleCheck caches without a lock, so concurrent first calls may each run FieldType's
        // get(); later calls return the stored value. Six bindings below read it: the continuation
        // with 12 and the scoped factories with 18, 17, 9, 15 and 14.
        this.scopeProvider = SingleCheck.provider(new FieldType(22));
        WeekStartSettingContinuation scopeSource = new WeekStartSettingContinuation(this.scopeProvider, 12);
        // The casts fix what each provider must return: prefsProvider a SettingsPreferences,
        // locationClientProvider a PrayerAlarmScheduler and scopeSource a
        // SettingsRemoteDataSource. The lambda runs only on the first get(), so a wrong type
        // surfaces then as a ClassCastException, not while the component is built.
        this.prayerWidgetProvider = DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new SettingsRepository((SettingsPreferences) this.prefsProvider.get(), (PrayerAlarmScheduler) this.locationClientProvider.get(), (SettingsRemoteDataSource) scopeSource.get()));
        this.notificationStoreProvider = new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 8);
        Provider notificationStore = DoubleCheck.provider(this.notificationStoreProvider);
        // This cached provider is later shared by searchProvider, verseUseCase and the
        // VerseListUseCase inside playbackControllerProvider.
        this.notificationPreferencesProvider = DoubleCheck.provider(new WeekStartSettingContinuation(notificationStore, 18));
        this.workManagerProvider = DoubleCheck.provider(new ConfigProvider(this.contextProvider, 24));
        this.notificationManagerProvider = DoubleCheck.provider(new ConfigProvider(this.contextProvider, 25));
        this.notificationSoundProvider = DoubleCheck.provider(new NotificationSoundFactory(this.contextProvider, this.analyticsLoggerProvider, this.baseClientProvider, 1));
        this.onboardingProvider = DoubleCheck.provider(new OnboardingFactory(this.analyticsStoreSingleton, this.settingsViewModelProvider, 13));
        Provider translationDao = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 15));
        ScopedProviderFactory translationScope = new ScopedProviderFactory(this.scopeProvider, 18);
        // translationDao and translationScope are reachable only through this adapter, and
        // translationRepositorySingleton is its cached form.
        this.downloadAudioInsertAdapter = new DownloadAudioInsertAdapter(this.contextProvider, translationDao, this.baseClientProvider, translationScope, 7);
        this.translationRepositorySingleton = DoubleCheck.provider(this.downloadAudioInsertAdapter);
        this.themePreferencesProvider = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 12));
        ScopedProviderFactory playerScope = new ScopedProviderFactory(this.scopeProvider, 17);
        Provider playerScopeProvider = DoubleCheck.provider(new ContinuationTarget(playerScope, 11));
        // Depends on locationRepositoryProvider, locationClientProvider and prayerWidgetProvider,
        // so it must stay after all three; those are DoubleCheck-scoped and shared with other
        // bindings.
        this.playerDataManagerProvider = DoubleCheck.provider(new PlayerDataFactory(this.contextProvider, this.locationRepositoryProvider, playerScopeProvider, this.locationClientProvider, this.prayerWidgetProvider, this.baseClientProvider));
        Provider audioSettingsStore = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 10));
        this.audioSettingsProvider = DoubleCheck.provider(new WeekStartSettingContinuation(audioSettingsStore, 20));
        this.connectivityProvider = DoubleCheck.provider(new ConfigProvider(this.contextProvider, 20));
        this.alarmManagerProvider = DoubleCheck.provider(new ConfigProvider(this.contextProvider, 26));
        Provider chapterDao = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 2));
        this.chapterRepositoryProvider = DoubleCheck.provider(new WeekStartSettingContinuation(chapterDao, 14));
        this.appSettingsStoreProvider = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 0));
        this.appSettingsProvider = DoubleCheck.provider(new WeekStartSettingContinuation(this.appSettingsStoreProvider, 19));
        this.translationDaoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 3));
        Provider translationStore = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 9));
        this.translationProvider = DoubleCheck.provider(new RepositoryProvider(this.translationDaoProvider, translationStore, 1));
        this.bookmarksScopeProvider = new ScopedProviderFactory(this.bookmarksProvider, 23);
        // searchProvider below receives this unscoped provider, not contextSourceSingleton created
        // later, so lookups through that argument are not cached by the component.
        this.contextSourceProvider = new ConfigProvider(this.contextProvider, 13);
        this.dictionaryDaoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 4));
        Provider searchStore = DoubleCheck.provider(new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 6));
        this.searchProvider = DoubleCheck.provider(new SearchFactory(this.bookmarksScopeProvider, this.notificationPreferencesProvider, this.translationProvider, this.contextSourceProvider, this.configProvider, this.dictionaryDaoProvider, this.daoProvider, searchStore, this.contextProvider));
        this.dictionaryProvider = DoubleCheck.provider(new ScopedProviderFactory(this.dictionaryDaoProvider, 28));
        this.workerProvider = DoubleCheck.provider(new ConfigProvider(this.contextProvider, 18));
        this.verseProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 12));
        this.tafsirDaoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 10));
        this.bookmarkProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 7));
        this.downloadDaoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 6));
        this.juzDaoProvider = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 8));
        Provider searchDao = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 5));
        ScopedProviderFactory searchScope = new ScopedProviderFactory(this.scopeProvider, 9);
        this.searchRepositoryProvider = DoubleCheck.provider(new SearchRepositoryFactory(this.verseProvider, this.tafsirDaoProvider, this.bookmarkProvider, this.downloadDaoProvider, this.juzDaoProvider, searchDao, searchScope));
        Provider audioDao = DoubleCheck.provider(new QuranDaoProvider(this.databaseProvider, 13));
        this.audioProvider = DoubleCheck.provider(new WeekStartSettingContinuation(audioDao, 21));
        Provider chapterRepository = this.chapterRepositoryProvider;
        Provider appSettings = this.appSettingsProvider;
        Provider dataStore = this.dataStoreProvider;
        // chapterUseCaseFactory and chapterUseCaseSwitch are both unscoped and take the same three
        // cached providers. They are reached only through bookmarkUseCaseProvider, whose
        // AnalyticsManager result DoubleCheck caches.
        UseCaseFactory chapterUseCaseFactory = new UseCaseFactory(chapterRepository, appSettings, dataStore, this.contextProvider);
        IndexedUseCaseFactory chapterUseCaseSwitch = new IndexedUseCaseFactory(chapterRepository, appSettings, dataStore, 2);
        this.bookmarkUseCaseProvider = DoubleCheck.provider(new AnalyticsManager((Provider) chapterUseCaseFactory, (Provider) chapterUseCaseSwitch, 12));
        // Three cached layers stack here: dictionaryDaoProvider, dictionaryProvider over it, and
        // this provider over that. Each DoubleCheck holds its own result.
        this.dictionaryScopeProvider = DoubleCheck.provider(new ScopedProviderFactory(this.dictionaryProvider, 6));
        this.contextSourceSingleton = DoubleCheck.provider(this.contextSourceProvider);
        // Reads searchRepositoryProvider, so it must follow that binding; verseUseCaseProvider on
        // the next line is its cached form.
        this.verseUseCase = new UseCaseFactory(this.contextProvider, this.baseClientProvider, this.notificationPreferencesProvider, this.searchRepositoryProvider, 2);
        this.verseUseCaseProvider = DoubleCheck.provider(this.verseUseCase);
        // hadithScope and hadithStore are unscoped locals passed only to the AnalyticsManager
        // below, whose result hadithProvider caches.
        ScopedProviderFactory hadithScope = new ScopedProviderFactory(this.scopeProvider, 15);
        StoreProviderFactory hadithStore = new StoreProviderFactory(this.contextProvider, this.baseClientProvider, 5);
        this.hadithProvider = DoubleCheck.provider(new AnalyticsManager((Provider) hadithScope, (Provider) hadithStore, 8));
        this.mediaSessionProvider = DoubleCheck.provider(new ConfigProvider(this.contextProvider, 19));
        ScopedProviderFactory audioScope = new ScopedProviderFactory(this.scopeProvider, 14);
        this.audioScopeProviderBox = new ContinuationTarget(audioScope, 10);
        this.audioScopeSingleton = DoubleCheck.provider(this.audioScopeProviderBox);
        // Read by the screens' injectors under no field of their own (the qibla's, the verse screens')
        this.networkMonitorProvider = (dagger.internal.Provider<Object>) () -> new NetworkMonitor(app);
        // Like networkMonitorProvider above, this has no DoubleCheck, so every get() constructs a
        // new AppContextHolder around the same App.
        this.appContextHolderProvider = (dagger.internal.Provider<Object>) () -> new AppContextHolder(app);
        // Built once, on the first get(). searchProvider.get() is called twice, but because it is
        // DoubleCheck-scoped it returns one object, so PlaybackController and its VerseListUseCase
        // hold the same PreferenceStore. The VerseListUseCase and AlbumArtFetcher made here are
        // held by no field of this component.
        this.playbackControllerProvider = DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new PlaybackController(app, (PreferenceStore) this.searchProvider.get(),
                new VerseListUseCase((ChapterRepository) this.verseDaoProvider.get(), (QuranSettingsRepository) this.notificationPreferencesProvider.get(), (PreferenceStore) this.searchProvider.get(), new AlbumArtFetcher(app)),
                (ReadListenRepository) this.translationProvider.get()));
    }

    // The case of app/callbacks/ProviderFactory.kt that builds the app's database (that merged file stays out):
    // its migrations and callbacks, in a file of its own ("quran.db" is the classic screens' QuranProvider).
    public static QuranDatabase createDatabase(Context context, PrefillDatabaseCallback callback, PrefillHolder handler) {
        // Room places the file quran_app.db in the app's database directory. build() below returns
        // the database object, and Room opens the file on first use.
        RoomDatabase.Builder<QuranDatabase> builder = Room.databaseBuilder(context, QuranDatabase.class, "quran_app.db");
        // The six TokenTable migrations are fetched with get() on each call; Room chains them to
        // step from the stored schema version to the current one.
        builder.addMigrations((Migration) TokenTable.tokenA.get(), (Migration) TokenTable.tokenB.get(), (Migration) TokenTable.tokenC.get(),
                (Migration) TokenTable.tokenD.get(), (Migration) TokenTable.tokenE.get(), (Migration) TokenTable.tokenF.get());
        // If no migration path exists between the stored and current versions, Room recreates the
        // database instead of throwing, and the stored data is lost.
        builder.fallbackToDestructiveMigration(false);
        builder.addCallback(callback);
        // Room will not throw when DAO methods run on the main thread.
        builder.allowMainThreadQueries();
        // The framework open-helper factory is wrapped in PrefillOpenHelperFactory together with
        // the holder passed in as handler, and Room creates its open helper through that wrapper.
        builder.openHelperFactory(new PrefillOpenHelperFactory(new FrameworkSQLiteOpenHelperFactory(), handler));
        return builder.build();
    }

    /**
     * Builds a new LocationRepository on every call, and nothing caches it.
     * locationPreferencesProvider and fusedLocationClientProvider are DoubleCheck-scoped, so
     * repositories made this way share those two objects.
     */
    public static LocationRepository createLocationSource(AppComponent appComponent) {
        return new LocationRepository((LocationDataSource) appComponent.locationPreferencesProvider.get(), appComponent.app, (FusedLocationProviderClient) appComponent.fusedLocationClientProvider.get());
    }

    @Override
    public final void inject(Object obj) {
        // Only an App is accepted; any other object throws ClassCastException here.
        App app = (App) obj;
        // The expected size matches the 17 put calls below.
        ImmutableMap.Builder injectorsBuilder = ImmutableMap.builderWithExpectedSize(17);
        injectorsBuilder.put(MainActivity.class, this.mainActivityInjector);
        injectorsBuilder.put(NotificationReceiver.class, this.notificationReceiverInjector);
        injectorsBuilder.put(WeeklyStatisticSummaryReceiver.class, this.weeklyStatisticSummaryReceiverInjector);
        injectorsBuilder.put(WeeklyStatisticTotalReceiver.class, this.weeklyStatisticTotalReceiverInjector);
        injectorsBuilder.put(PrayerReminderNotificationReceiver.class, this.prayerReminderNotificationReceiverInjector);
        injectorsBuilder.put(QuranSmallWidget.class, this.quranSmallWidgetInjector);
        injectorsBuilder.put(QuranMediumSmallerWidget.class, this.quranMediumSmallerWidgetInjector);
        injectorsBuilder.put(QuranMediumWidget.class, this.quranMediumWidgetInjector);
        injectorsBuilder.put(QuranBigWidget.class, this.quranBigWidgetInjector);
        injectorsBuilder.put(QuranVerseOfTheDayWidget.class, this.quranVerseOfTheDayWidgetInjector);
        injectorsBuilder.put(VerseDownloadWorker.class, this.verseDownloadWorkerInjector);
        injectorsBuilder.put(LocationWorker.class, this.locationWorkerInjector);
        injectorsBuilder.put(PrayerSchedulingWorker.class, this.prayerSchedulingWorkerInjector);
        injectorsBuilder.put(DownloadImageWorker.class, this.downloadImageWorkerInjector);
        injectorsBuilder.put(SyncStatisticWorker.class, this.syncStatisticWorkerInjector);
        injectorsBuilder.put(PlaybackService.class, this.playbackServiceInjector);
        injectorsBuilder.put(MessagingService.class, this.messagingServiceInjector);
        // buildOrThrow throws IllegalArgumentException on a duplicate key, so each class may be
        // registered only once.
        ImmutableMap injectorsMap = injectorsBuilder.buildOrThrow();
        // The second map, for string keys, stays empty; lookups go by class through injectorsMap.
        DispatchingAndroidInjector injector = DispatchingAndroidInjector_Factory.newInstance(injectorsMap, ImmutableMap.of());
        // inject must run before the App reads these three fields. Calling it again makes a new
        // map and dispatcher but assigns the same appInitializer and remoteConfigManager, since
        // both providers are DoubleCheck-scoped.
        app.injector = injector;
        app.appInitializer = (SettingsPreferences) this.prefsProvider.get();
        app.remoteConfigManager = (RemoteConfigManager) this.settingsViewModelProvider.get();
    }
}
