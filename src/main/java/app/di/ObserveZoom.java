/*
 * Builds the members injector shared by fourteen screens, told apart by a kind number fixed at
 * construction. The constructor picks, by kind, one view-model class and a provider that creates
 * that view model from the application component's providers. It wraps the pair in a view-model
 * factory through Screens.viewModelFactory with the parent component. inject then casts the
 * instance to the screen class for the same kind, fills its common members through
 * Screens.injectBase, and stores the factory in the screen's factory field. The two switches must
 * stay aligned: kind 3, for example, builds a HomeViewModel factory and injects a HomeFragment.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.download.DownloadRepository;
import app.download2.ChapterDownloadViewModel;
import app.download3.ContextHolder;
import app.device.DeviceIdResolver;
import app.analytics.AnalyticsLogger;
import app.alarm.PrayerNotificationsViewModel;
import app.actions.IslamicCalendarViewModel;
import app.discover2.DiscoverViewModel;
import app.dornelix.DorneLixViewModel;
import app.analytics.LocationTracker;
import app.analytics.WidgetRefreshManager;
import app.home.HomeViewModel;
import app.preferences.VersePreferences;
import app.prayer.times.CalculatePrayerTimesUseCase;
import app.prayer.times.GetNextPrayerFlowUseCase;
import app.refresh.LocationRefreshChecker;
import app.refresh.SettingsRefreshChecker;
import app.repository.ReviewRepository;
import app.repository.VersesRepository;
import app.review.ReviewEligibilityChecker;
import app.settings.flow.SyncSettingsUseCase;
import app.statistics.sync.StatisticSyncUseCase;
import app.statistics.sync.WeeklyTotalsLoader;
import app.verse2.VerseOfTheDayRepository;
import concurrency.CoroutineDispatchers;
import app.prayer.times.LocationCheckUseCase;
import app.prayer.times.LocationScheduleUseCase;
import app.prayer.times.ShouldPromptUseCase;
import app.repository.LocationRepository;
import app.repository.SettingsRepository;
import location.LocationViewModel;
import app.notificationsound.NotificationSoundViewModel;
import app.network3.NetworkMonitor;
import app.onboarding.OnboardingViewModel;
import app.payment.PaymentViewModel;
import app.repository.AuthRepository;
import app.repository.ChapterRepository;
import app.repository.JuzRepository;
import app.repository.MainPreferencesRepository;
import app.repository.PaymentRepository;
import app.repository.PrayerTimesRepository;
import app.repository.StatisticSyncRepository;
import app.statistics.sync.MonthlyStatisticsLoader;

import androidx.room.RoomDatabase;

import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment;
import com.melvanex.quran.presentation.screens.onboarding.OnBoardingFragment;
import com.melvanex.quran.presentation.screens.payment.PaymentFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings.JuristicSettingsFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.location.LocationFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.notificationsound.NotificationSoundFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment;
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment;
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.juz.JuzFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

import juristic.settings.JuristicSettingsViewModel;
import juz.ui.JuzViewModel;
import monthly.ui.MonthlyActivityFragment;
import monthly.ui.MonthlyActivityViewModel;

/**
 * The members injector of fourteen screens (FragmentInjectorFactory's kinds 10 to 27 that name it, by `kind`
 * 0 to 13): each screen's view-model factory, its injector and its analytics logger.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ObserveZoom implements AndroidInjector {
    // The application component whose providers the view-model lambdas read each time a view model
    // is created, and which inject passes on to Screens.injectBase.
    public final AppComponent component;
    // The parent component, used to build the view-model factory, by kind 12 for its
    // interactorFactory, and by inject for Screens.injectBase.
    public final AppComponent2 parentComponent;
    // Selects both the view model built in the constructor and the screen class cast to in inject;
    // values 0 to 13 each have their own case.
    public final int kind;
    // Assigned in every branch of the constructor's switch, so it is never left unset; inject
    // calls get() on it at every injection rather than keeping the result.
    public final Provider viewModelFactory;

    // All the wiring happens here: after the constructor returns, kind and viewModelFactory never
    // change, and inject only reads them.
    public ObserveZoom(AppComponent component, AppComponent2 parentComponent, int kind) {
        this.component = component;
        this.parentComponent = parentComponent;
        this.kind = kind;
        AppComponent c = component;
        // Each case registers one view-model class with a lambda provider; the lambdas capture c
        // and fetch their dependencies only when a view model is requested, not when the injector
        // is made.
        switch (kind) {
            case 0:
                // Kind 0 takes a ready-made provider from Screens instead of a lambda, the same
                // helper PrefHelper registers for its DiscoverViewModel.
                viewModelFactory = Screens.viewModelFactory(parentComponent, DiscoverViewModel.class, Screens.discoverViewModelProvider(c));
                break;
            case 1:
                // Each ChapterDownloadViewModel gets the current values of four component
                // providers, cast to the types its constructor takes.
                viewModelFactory = Screens.viewModelFactory(parentComponent, ChapterDownloadViewModel.class, (Provider) () -> new ChapterDownloadViewModel(
                        (ChapterRepository) c.verseDaoProvider.get(), (DownloadRepository) c.textKeysProvider.get(), (ContextHolder) c.contextSourceSingleton.get(),
                        (NetworkMonitor) c.networkMonitorProvider.get()));
                break;
            case 2:
                viewModelFactory = Screens.viewModelFactory(parentComponent, app.fontsettings.SettingsViewModel.class, (Provider) () -> new app.fontsettings.SettingsViewModel(
                        (app.repository.QuranSettingsRepository) c.notificationPreferencesProvider.get()));
                break;
            case 3:
                // The block reads the statistics, settings, location and review repositories once
                // per creation. The HomeViewModel and the helpers built around it therefore all
                // receive the same instances the providers returned for this call: the weekly
                // totals loader, the refresh and location checkers, the location tracker, the
                // review checker and the statistic sync.
                viewModelFactory = Screens.viewModelFactory(parentComponent, HomeViewModel.class, (Provider) () -> {
                    StatisticSyncRepository statistics = (StatisticSyncRepository) c.bookmarksProvider.get();
                    SettingsRepository settings = (SettingsRepository) c.prayerWidgetProvider.get();
                    LocationRepository location = (LocationRepository) c.locationRepositoryProvider.get();
                    ReviewRepository reviews = (ReviewRepository) c.audioSettingsProvider.get();
                    // Built once and used twice: wrapped by GetNextPrayerFlowUseCase and also
                    // passed to HomeViewModel directly, so both work from one calculator.
                    CalculatePrayerTimesUseCase prayerTimes = Screens.calculatePrayerTimesUseCase(c);
                    return new HomeViewModel(statistics, settings, location, (MainPreferencesRepository) c.analyticsManagerProvider.get(),
                            (PrayerTimesRepository) c.prayerRepositoryProvider.get(), new WeeklyTotalsLoader(statistics),
                            new LocationRefreshChecker(location, settings), new SettingsRefreshChecker(location, settings), new LocationCheckUseCase(location, settings),
                            new VerseOfTheDayRepository((VersesRepository) c.translationRepositorySingleton.get(), (VersePreferences) c.themePreferencesProvider.get(),
                                    (DeviceIdResolver) c.settingsSourceProvider.get(), Screens.dorneLixSource(c)),
                            new GetNextPrayerFlowUseCase(prayerTimes, (CoroutineDispatchers) c.baseClientProvider.get()), prayerTimes,
                            new LocationTracker(settings, new SyncSettingsUseCase(settings, Screens.updateSettingsUseCase(c))),
                            (AnalyticsLogger) c.analyticsLoggerProvider.get(), new ReviewEligibilityChecker(reviews), reviews, new WidgetRefreshManager(c.app),
                            new StatisticSyncUseCase((AuthRepository) c.dataStoreProvider.get(), statistics, Screens.updateRemoteStatisticUseCase(c), c.app),
                            Screens.dorneLixSource(c), (NetworkMonitor) c.networkMonitorProvider.get());
                });
                break;
            case 4:
                // The lambda defers to Screens.islamicCalendarViewModel, which PrefHelper also
                // calls for its IslamicCalendarViewModel.
                viewModelFactory = Screens.viewModelFactory(parentComponent, IslamicCalendarViewModel.class, (Provider) () -> Screens.islamicCalendarViewModel(c));
                break;
            case 5:
                viewModelFactory = Screens.viewModelFactory(parentComponent, JuristicSettingsViewModel.class, (Provider) () -> new JuristicSettingsViewModel(
                        (PrayerTimesRepository) c.prayerRepositoryProvider.get()));
                break;
            case 6:
                // A new JuzRepository wraps the database on each creation; only the database
                // itself comes from a provider.
                viewModelFactory = Screens.viewModelFactory(parentComponent, JuzViewModel.class, (Provider) () -> new JuzViewModel(new JuzRepository((RoomDatabase) c.databaseProvider.get())));
                break;
            case 7:
                viewModelFactory = Screens.viewModelFactory(parentComponent, LocationViewModel.class, (Provider) () -> new LocationViewModel(
                        (LocationRepository) c.locationRepositoryProvider.get(), (SettingsRepository) c.prayerWidgetProvider.get()));
                break;
            case 8:
                viewModelFactory = Screens.viewModelFactory(parentComponent, MonthlyActivityViewModel.class, (Provider) () -> new MonthlyActivityViewModel(
                        new MonthlyStatisticsLoader((StatisticSyncRepository) c.bookmarksProvider.get())));
                break;
            case 9:
                viewModelFactory = Screens.viewModelFactory(parentComponent, NotificationSoundViewModel.class, (Provider) () -> new NotificationSoundViewModel(
                        c.app, (PrayerTimesRepository) c.prayerRepositoryProvider.get(), (AnalyticsLogger) c.analyticsLoggerProvider.get()));
                break;
            case 10:
                viewModelFactory = Screens.viewModelFactory(parentComponent, OnboardingViewModel.class, (Provider) () -> new OnboardingViewModel(
                        (MainPreferencesRepository) c.analyticsManagerProvider.get(), (AuthRepository) c.dataStoreProvider.get()));
                break;
            case 11:
                viewModelFactory = Screens.viewModelFactory(parentComponent, PaymentViewModel.class, (Provider) () -> new PaymentViewModel(
                        (PaymentRepository) c.hadithProvider.get(), (DeviceIdResolver) c.settingsSourceProvider.get(), Screens.dorneLixSource(c)));
                break;
            case 12:
                // Location and settings are read once here and handed to the view model and to
                // both use cases built from them.
                viewModelFactory = Screens.viewModelFactory(parentComponent, PrayerNotificationsViewModel.class, (Provider) () -> {
                    LocationRepository location = (LocationRepository) c.locationRepositoryProvider.get();
                    SettingsRepository settings = (SettingsRepository) c.prayerWidgetProvider.get();
                    // The LocationScheduleUseCase is the one dependency in this class taken from
                    // parentComponent rather than from c.
                    return new PrayerNotificationsViewModel(c.app, (PrayerTimesRepository) c.prayerRepositoryProvider.get(), location, settings,
                            (LocationScheduleUseCase) parentComponent.interactorFactory.get(), Screens.calculatePrayerTimesUseCase(c),
                            new LocationCheckUseCase(location, settings), new ShouldPromptUseCase(location, settings));
                });
                break;
            case 13:
                viewModelFactory = Screens.viewModelFactory(parentComponent, DorneLixViewModel.class, (Provider) () -> new DorneLixViewModel(
                        (PrayerTimesRepository) c.prayerRepositoryProvider.get()));
                break;
            // Any kind other than 0 to 13 gets a factory built from the parent component alone,
            // with no view model of its own; inject then treats such a kind as its default screen.
            default:
                viewModelFactory = Screens.viewModelFactory(parentComponent);
                break;
        }
    }

    @Override
    public final void inject(Object instance) {
        // The factory is fetched before the switch, so each injection asks the provider once and
        // every branch stores that one value.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) viewModelFactory.get();
        // Each case casts instance to the screen class matching the constructor's case of the same
        // kind, so a mismatched instance throws ClassCastException; Screens.injectBase runs before
        // the factory is stored.
        switch (kind) {
            case 0: {
                DiscoverTabletFragment fragment = (DiscoverTabletFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 1: {
                DownloadAudioFragment fragment = (DownloadAudioFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 2: {
                FontSettingsFragment fragment = (FontSettingsFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                // This screen, like the onboarding and payment screens, names its field factory
                // rather than viewModelFactory.
                fragment.factory = factory;
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 4: {
                IslamicCalendarFragment fragment = (IslamicCalendarFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 5: {
                JuristicSettingsFragment fragment = (JuristicSettingsFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 6: {
                JuzFragment fragment = (JuzFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 7: {
                LocationFragment fragment = (LocationFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 8: {
                // Kind 8 only stores the factory; unlike the other cases it does not call
                // Screens.injectBase.
                MonthlyActivityFragment fragment = (MonthlyActivityFragment) instance;
                fragment.viewModelFactory = factory;
                return;
            }
            case 9: {
                NotificationSoundFragment fragment = (NotificationSoundFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 10: {
                OnBoardingFragment fragment = (OnBoardingFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.factory = factory;
                return;
            }
            case 11: {
                PaymentFragment fragment = (PaymentFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.factory = factory;
                return;
            }
            case 12: {
                PrayerNotificationsFragment fragment = (PrayerNotificationsFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            // Reached by kind 13 and by any kind outside 0 to 13, so for those the instance must
            // be a DorneLixFragment; the branch needs no return because nothing follows the
            // switch.
            default: {
                DorneLixFragment fragment = (DorneLixFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
            }
        }
    }
}
