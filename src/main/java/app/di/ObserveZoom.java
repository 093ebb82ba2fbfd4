package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.download.DownloadRepository;
import app.download2.ChapterDownloadViewModel;
import app.download3.ContextHolder;
import app.device.DeviceIdResolver;
import app.dornelix.DorneLixViewModel;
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
    public final AppComponent component;
    public final AppComponent2 parentComponent;
    public final int kind;
    public final Provider viewModelFactory;

    public ObserveZoom(AppComponent component, AppComponent2 parentComponent, int kind) {
        this.component = component;
        this.parentComponent = parentComponent;
        this.kind = kind;
        AppComponent c = component;
        switch (kind) {
            case 1:
                viewModelFactory = Screens.viewModelFactory(parentComponent, ChapterDownloadViewModel.class, (Provider) () -> new ChapterDownloadViewModel(
                        (ChapterRepository) c.verseDaoProvider.get(), (DownloadRepository) c.textKeysProvider.get(), (ContextHolder) c.contextSourceSingleton.get(),
                        (NetworkMonitor) c.networkMonitorProvider.get()));
                break;
            case 5:
                viewModelFactory = Screens.viewModelFactory(parentComponent, JuristicSettingsViewModel.class, (Provider) () -> new JuristicSettingsViewModel(
                        (PrayerTimesRepository) c.prayerRepositoryProvider.get()));
                break;
            case 6:
                viewModelFactory = Screens.viewModelFactory(parentComponent, JuzViewModel.class, (Provider) () -> new JuzViewModel(new JuzRepository((RoomDatabase) c.databaseProvider.get())));
                break;
            case 8:
                viewModelFactory = Screens.viewModelFactory(parentComponent, MonthlyActivityViewModel.class, (Provider) () -> new MonthlyActivityViewModel(
                        new MonthlyStatisticsLoader((StatisticSyncRepository) c.bookmarksProvider.get())));
                break;
            case 10:
                viewModelFactory = Screens.viewModelFactory(parentComponent, OnboardingViewModel.class, (Provider) () -> new OnboardingViewModel(
                        (MainPreferencesRepository) c.analyticsManagerProvider.get(), (AuthRepository) c.dataStoreProvider.get()));
                break;
            case 11:
                viewModelFactory = Screens.viewModelFactory(parentComponent, PaymentViewModel.class, (Provider) () -> new PaymentViewModel(
                        (PaymentRepository) c.hadithProvider.get(), (DeviceIdResolver) c.settingsSourceProvider.get(), Screens.dorneLixSource(c)));
                break;
            case 13:
                viewModelFactory = Screens.viewModelFactory(parentComponent, DorneLixViewModel.class, (Provider) () -> new DorneLixViewModel(
                        (PrayerTimesRepository) c.prayerRepositoryProvider.get()));
                break;
            default:
                viewModelFactory = Screens.viewModelFactory(parentComponent); // FILL
                break;
        }
    }

    @Override
    public final void inject(Object instance) {
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) viewModelFactory.get();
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
                fragment.viewModelFactory = factory;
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
            default: {
                DorneLixFragment fragment = (DorneLixFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
            }
        }
    }
}
