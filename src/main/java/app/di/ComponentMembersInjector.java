package app.di;

import app.albumart.AlbumArtFetcher;

import app.analytics.AnalyticsLogger;
import app.analytics.LocationTimezoneUpdater;
import app.analytics.PrayerAlarmScheduler;
import analytics.PrayerNotificationManager;

import auth.AuthRepository;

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

import coroutines.CoroutineDispatchers;

import app.device.DeviceIdResolver;

import download.DownloadRepository;

import app.download3.DownloadPaths;

import app.notification.token.UpdateNotificationTokenUseCase;

import playback.PlayerDataManager;
import app.playback.PlayerStatsManager;

import app.prayer.times.CalculatePrayerTimesUseCase;
import app.prayer.times.GetNextPrayerFlowUseCase;
import app.prayer.times.LocationChangeUseCase;
import app.prayer.times.LocationFetchUseCase;
import app.prayer.times.PrayerTimesLoader;
import app.prayer.times.ShouldPromptUseCase;

import preferences.VersePreferences;

import app.constants2.AudioRemoteUrlProvider;
import app.constants2.StatisticRemoteDataSource;

import app.repository.ChapterRepository;
import app.repository.DeviceRepository;
import app.repository.LocationRepository;
import app.repository.NotificationTokenRepository;
import app.repository.PrayerTimesRepository;
import repository.QuranSettingsRepository;
import repository.SettingsRepository;
import app.repository.StatisticSyncRepository;
import app.repository.VersesRepository;

import app.settings.flow.SettingsFlowFactory;
import app.settings.flow.UpdateSettingsUseCase;

import app.statistics.sync.UpdateRemoteStatisticUseCase;

import app.verse2.VerseOfTheDayRepository;

import app.verses.VerseListUseCase;

public final class ComponentMembersInjector implements ie.b_2 {
  public final int kind;
  public final AppComponent component;

  public ComponentMembersInjector(AppComponent component, int kind) {
    this.kind = kind;
    this.component = component;
  }

  @Override public final void l(Object instance) {
    switch (kind) {
      case 0:
        LocationWorker locationWorker = (LocationWorker) instance;
        locationWorker.locationRepository = new LocationFetchUseCase((LocationRepository) this.component.locationRepositoryProvider.get());
        locationWorker.dispatchers = (CoroutineDispatchers) this.component.dispatchersProvider.get();
        return;
      case 1:
        MessagingService messagingService = (MessagingService) instance;
        messagingService.settingsStore = new UpdateNotificationTokenUseCase((NotificationTokenRepository) this.component.notificationTokenRepositoryProvider.get(), (DeviceRepository) this.component.deviceRepositoryProvider.get(), (SettingsRepository) this.component.settingsRepositoryProvider.get());
        messagingService.notificationHelper = new UpdateSettingsUseCase((QuranSettingsRepository) this.component.quranSettingsRepositoryProvider.get(), (DeviceRepository) this.component.deviceRepositoryProvider.get(), (SettingsRepository) this.component.settingsRepositoryProvider.get());
        return;
      case 2:
        ((NotificationReceiver) instance).prayerNotificationManager = (PrayerNotificationManager) this.component.prayerNotificationManagerProvider.get();
        return;
      case 3:
        PlaybackService playbackService = (PlaybackService) instance;
        playbackService.versesRepository = (VersesRepository) this.component.versesRepositoryProvider.get();
        playbackService.settingsRepository = (SettingsRepository) this.component.settingsRepositoryProvider.get();
        playbackService.playerDataManager = (PlayerDataManager) this.component.playerDataManagerProvider.get();
        playbackService.getMediaItemFromVerseUseCase = new VerseListUseCase((ChapterRepository) this.component.chapterRepositoryProvider.get(), (SettingsRepository) this.component.settingsRepositoryProvider.get(), (PlayerStatsManager) this.component.playerDataManagerProvider.get(), new AlbumArtFetcher(this.component.application));
        playbackService.sessionCallbacks = (AnalyticsLogger) this.component.analyticsLoggerProvider.get();
        playbackService.coroutineDispatchers = (CoroutineDispatchers) this.component.dispatchersProvider.get();
        return;
      case 4:
        PrayerSchedulingWorker prayerSchedulingWorker = (PrayerSchedulingWorker) instance;
        prayerSchedulingWorker.dispatchers = (CoroutineDispatchers) this.component.dispatchersProvider.get();
        prayerSchedulingWorker.prayerRepository = (LocationRepository) this.component.locationRepositoryProvider.get();
        prayerSchedulingWorker.settingsRepository = (PrayerAlarmScheduler) this.component.prayerAlarmSchedulerProvider.get();
        prayerSchedulingWorker.notificationScheduler = new LocationChangeUseCase(AppComponent.createLocationSource(this.component));
        return;
      case 5:
        QuranBigWidget quranBigWidget = (QuranBigWidget) instance;
        quranBigWidget.locationRepository = AppComponent.createLocationSource(this.component);
        quranBigWidget.prayerUseCase = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (QuranSettingsRepository) this.component.quranSettingsRepositoryProvider.get());
        quranBigWidget.getWidgetPrayersUseCase = new PrayerTimesLoader(new CalculatePrayerTimesUseCase(this.component.application, (LocationRepository) this.component.locationRepositoryProvider.get(), (PrayerAlarmScheduler) this.component.prayerAlarmSchedulerProvider.get(), (LocationTimezoneUpdater) this.component.locationTimezoneUpdaterProvider.get()), (PrayerTimesRepository) this.component.prayerTimesRepositoryProvider.get());
        quranBigWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerTimesRepositoryProvider.get();
        return;
      case 6:
        QuranMediumSmallerWidget quranMediumSmallerWidget = (QuranMediumSmallerWidget) instance;
        quranMediumSmallerWidget.prayerUseCase = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (QuranSettingsRepository) this.component.quranSettingsRepositoryProvider.get());
        quranMediumSmallerWidget.getWidgetPrayersUseCase = new PrayerTimesLoader(new CalculatePrayerTimesUseCase(this.component.application, (LocationRepository) this.component.locationRepositoryProvider.get(), (PrayerAlarmScheduler) this.component.prayerAlarmSchedulerProvider.get(), (LocationTimezoneUpdater) this.component.locationTimezoneUpdaterProvider.get()), (PrayerTimesRepository) this.component.prayerTimesRepositoryProvider.get());
        quranMediumSmallerWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerTimesRepositoryProvider.get();
        return;
      case 7:
        QuranMediumWidget quranMediumWidget = (QuranMediumWidget) instance;
        quranMediumWidget.locationRepository = AppComponent.createLocationSource(this.component);
        quranMediumWidget.resourceProvider = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (QuranSettingsRepository) this.component.quranSettingsRepositoryProvider.get());
        quranMediumWidget.getWidgetPrayersUseCase = new PrayerTimesLoader(new CalculatePrayerTimesUseCase(this.component.application, (LocationRepository) this.component.locationRepositoryProvider.get(), (PrayerAlarmScheduler) this.component.prayerAlarmSchedulerProvider.get(), (LocationTimezoneUpdater) this.component.locationTimezoneUpdaterProvider.get()), (PrayerTimesRepository) this.component.prayerTimesRepositoryProvider.get());
        quranMediumWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerTimesRepositoryProvider.get();
        return;
      case 8:
        QuranSmallWidget quranSmallWidget = (QuranSmallWidget) instance;
        quranSmallWidget.locationRepository = AppComponent.createLocationSource(this.component);
        quranSmallWidget.resourceProvider = new ShouldPromptUseCase((LocationRepository) this.component.locationRepositoryProvider.get(), (QuranSettingsRepository) this.component.quranSettingsRepositoryProvider.get());
        quranSmallWidget.getNextPrayerFlowUseCase = new GetNextPrayerFlowUseCase(new CalculatePrayerTimesUseCase(this.component.application, (LocationRepository) this.component.locationRepositoryProvider.get(), (PrayerAlarmScheduler) this.component.prayerAlarmSchedulerProvider.get(), (LocationTimezoneUpdater) this.component.locationTimezoneUpdaterProvider.get()), (CoroutineDispatchers) this.component.dispatchersProvider.get());
        quranSmallWidget.prayerTimesRepository = (PrayerTimesRepository) this.component.prayerTimesRepositoryProvider.get();
        return;
      case 9:
        QuranVerseOfTheDayWidget quranVerseOfTheDayWidget = (QuranVerseOfTheDayWidget) instance;
        quranVerseOfTheDayWidget.verseOfTheDayRepository = new VerseOfTheDayRepository((VersesRepository) this.component.versesRepositoryProvider.get(), (VersePreferences) this.component.versePreferencesProvider.get(), new DeviceIdResolver((DeviceRepository) this.component.deviceRepositoryProvider.get()), new SettingsFlowFactory((SettingsRepository) this.component.settingsRepositoryProvider.get()));
        return;
      case 10:
        SyncStatisticWorker syncStatisticWorker = (SyncStatisticWorker) instance;
        syncStatisticWorker.syncRemoteStatisticUseCase = new UpdateRemoteStatisticUseCase((StatisticSyncRepository) this.component.statisticRepositoryProvider.get(), new StatisticRemoteDataSource(), (AuthRepository) this.component.authRepositoryProvider.get());
        return;
      case 11:
        VerseDownloadWorker verseDownloadWorker = (VerseDownloadWorker) instance;
        verseDownloadWorker.filePathProvider = (DownloadPaths) this.component.downloadPathsProvider.get();
        verseDownloadWorker.chapterRepository = (ChapterRepository) this.component.chapterRepositoryProvider.get();
        verseDownloadWorker.downloadAudioRepository = (DownloadRepository) this.component.downloadRepositoryProvider.get();
        verseDownloadWorker.dispatchers = (CoroutineDispatchers) this.component.dispatchersProvider.get();
        verseDownloadWorker.audioSettings = (AudioRemoteUrlProvider) this.component.audioUrlProvider.get();
        return;
      case 12:
        ((WeeklyStatisticSummaryReceiver) instance).statisticRepository = (StatisticSyncRepository) this.component.statisticRepositoryProvider.get();
        return;
      default:
        ((WeeklyStatisticTotalReceiver) instance).statisticRepository = (StatisticSyncRepository) this.component.statisticRepositoryProvider.get();
        return;
    }
  }
}
