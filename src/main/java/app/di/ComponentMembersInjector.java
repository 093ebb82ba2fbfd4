/*
 * Performs field injection for the workers, services, broadcast receivers and widgets built by
 * ComponentInjectorFactory, whose kinds 0 and 2 to 13 arrive here as indices 0 to 13. inject casts
 * the instance to the class its index expects and assigns each dependency. A dependency is either
 * taken from one of the component's providers or built on the spot as a use case wrapping provider
 * values. Every call reads the component afresh, so each injected object gets its own newly built
 * use cases, while provider-backed fields get whatever those providers return at that moment.
 */
package app.di;

import dagger.android.AndroidInjector;

import app.albumart.AlbumArtFetcher;

import app.analytics.AnalyticsLogger;
import app.analytics.LocationTimezoneUpdater;
import app.analytics.PrayerAlarmScheduler;
import analytics.PrayerNotificationManager;

import app.repository.AuthRepository;

import com.melvanex.quran.domain.SyncStatisticWorker;
import com.melvanex.quran.presentation.MessagingService;
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticSummaryReceiver;
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticTotalReceiver;
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService;
import com.melvanex.quran.presentation.utils.downloads.VerseDownloadWorker;
import com.melvanex.quran.presentation.utils.location.LocationWorker;
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker;
import com.melvanex.quran.presentation.widgets.QuranBigWidget;
import com.melvanex.quran.presentation.widgets.QuranMediumSmallerWidget;
import com.melvanex.quran.presentation.widgets.QuranMediumWidget;
import com.melvanex.quran.presentation.widgets.QuranSmallWidget;
import com.melvanex.quran.presentation.widgets.QuranVerseOfTheDayWidget;

import concurrency.CoroutineDispatchers;

import app.device.DeviceIdResolver;

import app.download.DownloadRepository;

import app.download3.DownloadPaths;

import app.notification.token.UpdateNotificationTokenUseCase;

import app.playback.PlayerDataManager;
import app.playback.PlayerStatsManager;

import app.prayer.times.CalculatePrayerTimesUseCase;
import app.prayer.times.GetNextPrayerFlowUseCase;
import app.prayer.times.LocationChangeUseCase;
import app.prayer.times.LocationFetchUseCase;
import app.prayer.times.PrayerTimesLoader;
import app.prayer.times.ShouldPromptUseCase;

import app.preferences.VersePreferences;

import app.constants2.AudioRemoteUrlProvider;
import app.constants2.StatisticRemoteDataSource;

import app.repository.ChapterRepository;
import app.repository.DeviceRepository;
import app.repository.LocationRepository;
import app.repository.NotificationTokenRepository;
import app.repository.PrayerTimesRepository;
import app.repository.QuranSettingsRepository;
import app.repository.SettingsRepository;
import app.repository.StatisticSyncRepository;
import app.repository.VersesRepository;

import app.prayer.settings.DorneLixSource;
import app.settings.flow.UpdateSettingsUseCase;

import app.statistics.sync.UpdateRemoteStatisticUseCase;

import app.verse2.VerseOfTheDayRepository;

import app.verses.VerseListUseCase;

/**
 * One instance serves one target class; the component and index are set once and never change.
 */
public final class ComponentMembersInjector implements AndroidInjector {
  public final int kind;
  public final AppComponent component;

  public ComponentMembersInjector(AppComponent component, int kind) {
    this.kind = kind;
    this.component = component;
  }

  /**
   * The instance must be of the class matching kind, otherwise the cast throws ClassCastException
   * before any field is set; the index is never checked against the instance's actual type.
   */
  @Override public final void inject(Object instance) {
    switch (kind) {
      case 0:
        LocationWorker locationWorker = (LocationWorker) instance;
        // A new LocationFetchUseCase is built around the repository provider's value on every
        // injection.
        locationWorker.locationRepository = new LocationFetchUseCase((LocationRepository) this.component.locationRepositoryProvider.get());
        locationWorker.dispatchers = (CoroutineDispatchers) this.component.baseClientProvider.get();
        return;
      case 1:
        MessagingService messagingService = (MessagingService) instance;
        // Both use cases are built from separate get calls on the same device and settings
        // providers, so whether they share those objects depends on the providers' scoping.
        messagingService.updateNotificationTokenUseCase = new UpdateNotificationTokenUseCase((NotificationTokenRepository) this.component.audioScopeSingleton.get(), (DeviceRepository) this.component.settingsRepositoryProvider.get(), (QuranSettingsRepository) this.component.notificationPreferencesProvider.get());
        messagingService.updateRemoteSettingsUseCase = new UpdateSettingsUseCase((SettingsRepository) this.component.prayerWidgetProvider.get(), (DeviceRepository) this.component.settingsRepositoryProvider.get(), (QuranSettingsRepository) this.component.notificationPreferencesProvider.get());
        return;
      case 2:
        ((NotificationReceiver) instance).prayerNotificationManager = (PrayerNotificationManager) this.component.notificationManagerProvider.get();
        return;
      case 3:
        PlaybackService playbackService = (PlaybackService) instance;
        playbackService.versesRepository = (VersesRepository) this.component.translationRepositorySingleton.get();
        playbackService.settingsRepository = (SettingsRepository) this.component.prayerWidgetProvider.get();
        // searchProvider feeds both this field and the PlayerStatsManager argument below, so its
        // object must satisfy both casts.
        playbackService.playerDataManager = (PlayerDataManager) this.component.searchProvider.get();
        // AlbumArtFetcher is created from the application object on each injection, so each
        // service instance has its own fetcher.
        playbackService.mediaItemFromVerseUseCase = new VerseListUseCase((ChapterRepository) this.component.verseDaoProvider.get(), (QuranSettingsRepository) this.component.notificationPreferencesProvider.get(), (PlayerStatsManager) this.component.searchProvider.get(), new AlbumArtFetcher(this.component.app));
        playbackService.analyticsManager = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        // Dispatchers go through a setter instead of a field assignment, so any logic in that
        // setter runs during injection, after the other fields are already set.
        playbackService.setCoroutineDispatchers((CoroutineDispatchers) this.component.baseClientProvider.get());
        return;
      case 4:
        PrayerSchedulingWorker prayerSchedulingWorker = (PrayerSchedulingWorker) instance;
        prayerSchedulingWorker.dispatchers = (CoroutineDispatchers) this.component.baseClientProvider.get();
        prayerSchedulingWorker.prayerRepository = (LocationRepository) this.component.locationRepositoryProvider.get();
        prayerSchedulingWorker.settingsRepository = (LocationTimezoneUpdater) this.component.playerDataManagerProvider.get();
        // The scheduler wraps a location source made by the component's static helper, not the
        // repository provider used for prayerRepository.
        prayerSchedulingWorker.notificationScheduler = new LocationChangeUseCase(AppComponent.createLocationSource(this.component));
        return;
      case 5:
        QuranBigWidget quranBigWidget = (QuranBigWidget) instance;
        // The big, medium and small widgets get a location source from the same helper; the
        // medium-smaller widget in the next case does not receive one.
        quranBigWidget.locationRepository = AppComponent.createLocationSource(this.component);
        quranBigWidget.prayerUseCase = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (SettingsRepository) this.component.prayerWidgetProvider.get());
        // Prayer times come from a CalculatePrayerTimesUseCase built from the application,
        // location repository, timezone updater and alarm scheduler. It is wrapped in a
        // PrayerTimesLoader together with the prayer times repository, which is also fetched
        // separately for the field below.
        quranBigWidget.getWidgetPrayersUseCase = new PrayerTimesLoader(new CalculatePrayerTimesUseCase(this.component.app, (LocationRepository) this.component.locationRepositoryProvider.get(), (LocationTimezoneUpdater) this.component.playerDataManagerProvider.get(), (PrayerAlarmScheduler) this.component.locationClientProvider.get()), (PrayerTimesRepository) this.component.prayerRepositoryProvider.get());
        quranBigWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerRepositoryProvider.get();
        return;
      case 6:
        QuranMediumSmallerWidget quranMediumSmallerWidget = (QuranMediumSmallerWidget) instance;
        // Same wiring as the big widget minus the location source; a change to the prayer chain
        // must be repeated in each widget case.
        quranMediumSmallerWidget.prayerUseCase = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (SettingsRepository) this.component.prayerWidgetProvider.get());
        quranMediumSmallerWidget.getWidgetPrayersUseCase = new PrayerTimesLoader(new CalculatePrayerTimesUseCase(this.component.app, (LocationRepository) this.component.locationRepositoryProvider.get(), (LocationTimezoneUpdater) this.component.playerDataManagerProvider.get(), (PrayerAlarmScheduler) this.component.locationClientProvider.get()), (PrayerTimesRepository) this.component.prayerRepositoryProvider.get());
        quranMediumSmallerWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerRepositoryProvider.get();
        return;
      case 7:
        QuranMediumWidget quranMediumWidget = (QuranMediumWidget) instance;
        quranMediumWidget.locationRepository = AppComponent.createLocationSource(this.component);
        // Here the ShouldPromptUseCase is stored in a field named resourceProvider, as in the
        // small widget.
        quranMediumWidget.resourceProvider = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (SettingsRepository) this.component.prayerWidgetProvider.get());
        quranMediumWidget.getWidgetPrayersUseCase = new PrayerTimesLoader(new CalculatePrayerTimesUseCase(this.component.app, (LocationRepository) this.component.locationRepositoryProvider.get(), (LocationTimezoneUpdater) this.component.playerDataManagerProvider.get(), (PrayerAlarmScheduler) this.component.locationClientProvider.get()), (PrayerTimesRepository) this.component.prayerRepositoryProvider.get());
        quranMediumWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerRepositoryProvider.get();
        return;
      case 8:
        QuranSmallWidget quranSmallWidget = (QuranSmallWidget) instance;
        quranSmallWidget.locationRepository = AppComponent.createLocationSource(this.component);
        quranSmallWidget.resourceProvider = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (SettingsRepository) this.component.prayerWidgetProvider.get());
        // Unlike the other widgets, the small one gets the next prayer as a flow: the calculation
        // use case is paired with the dispatchers instead of the prayer times repository.
        quranSmallWidget.getNextPrayerFlowUseCase = new GetNextPrayerFlowUseCase(new CalculatePrayerTimesUseCase(this.component.app, (LocationRepository) this.component.locationRepositoryProvider.get(), (LocationTimezoneUpdater) this.component.playerDataManagerProvider.get(), (PrayerAlarmScheduler) this.component.locationClientProvider.get()), (CoroutineDispatchers) this.component.baseClientProvider.get());
        quranSmallWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerRepositoryProvider.get();
        return;
      case 9:
        QuranVerseOfTheDayWidget quranVerseOfTheDayWidget = (QuranVerseOfTheDayWidget) instance;
        // The verse-of-the-day repository combines verses, verse preferences, a DeviceIdResolver
        // over the device repository and a DorneLixSource over the settings repository, the last
        // two newly created per injection.
        quranVerseOfTheDayWidget.verseOfTheDayRepository = new VerseOfTheDayRepository((VersesRepository) this.component.translationRepositorySingleton.get(), (VersePreferences) this.component.themePreferencesProvider.get(), new DeviceIdResolver((DeviceRepository) this.component.settingsRepositoryProvider.get()), new DorneLixSource((SettingsRepository) this.component.prayerWidgetProvider.get()));
        return;
      case 10:
        SyncStatisticWorker syncStatisticWorker = (SyncStatisticWorker) instance;
        // StatisticRemoteDataSource takes no arguments and is constructed anew on each injection,
        // alongside the statistic sync and auth repositories from providers.
        syncStatisticWorker.syncRemoteStatisticUseCase = new UpdateRemoteStatisticUseCase((StatisticSyncRepository) this.component.bookmarksProvider.get(), new StatisticRemoteDataSource(), (AuthRepository) this.component.dataStoreProvider.get());
        return;
      case 11:
        VerseDownloadWorker verseDownloadWorker = (VerseDownloadWorker) instance;
        // Every dependency of the download worker comes straight from a provider; nothing is
        // constructed here.
        verseDownloadWorker.filePathProvider = (DownloadPaths) this.component.workerProvider.get();
        verseDownloadWorker.chapterRepository = (ChapterRepository) this.component.verseDaoProvider.get();
        verseDownloadWorker.downloadAudioRepository = (DownloadRepository) this.component.textKeysProvider.get();
        verseDownloadWorker.dispatchers = (CoroutineDispatchers) this.component.baseClientProvider.get();
        verseDownloadWorker.audioRemoteUrlProvider = (AudioRemoteUrlProvider) this.component.configProvider.get();
        return;
      case 12:
        ((WeeklyStatisticSummaryReceiver) instance).statisticRepository = (StatisticSyncRepository) this.component.bookmarksProvider.get();
        return;
      default:
        ((WeeklyStatisticTotalReceiver) instance).statisticRepository = (StatisticSyncRepository) this.component.bookmarksProvider.get();
        return;
    }
  }
}
