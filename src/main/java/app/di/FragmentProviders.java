/*
 * Injects screens by kind. At construction, the class picks a provider of a view-model factory: a
 * switch wraps a lambda that builds that kind's view model from the component's providers and
 * passes it to Screens.viewModelFactory. At injection, it takes a factory from that provider,
 * casts the instance to the kind's fragment, and passes it with both components to
 * Screens.injectBase. It then stores the factory in that fragment's field. kind must match the
 * type of the instance, or the cast throws.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.analytics.AppContextHolder;
import app.backup.sync.BackupSyncManager;
import app.constants2.AudioRemoteUrlProvider;
import app.download3.ContextHolder;
import app.download3.DownloadPaths;
import app.flow.collect.SurahSettingsViewModel;
import app.support.PlaybackController;
import app.lambdas2.TajweedDetailsViewModel;
import app.network3.NetworkMonitor;
import app.preferences.VersePreferences;
import app.repository.AuthRepository;
import app.repository.ChapterRepository;
import app.repository.DiscoverRepository;
import app.repository.QuranSettingsRepository;
import app.repository.RemoteBookmarkRepository;
import app.repository.SearchHistoryRepository;
import app.repository.SettingsRepository;
import app.repository.StatisticSyncRepository;
import app.search.SearchExactUseCase;
import app.search.SearchUseCase;
import app.search2.SearchViewModel;
import app.settings.SettingsViewModel;
import app.settings.flow.SyncSettingsUseCase;
import app.signin.SyncViewModel;
import app.statistics.YourStatisticViewModel;
import app.statistics.sync.WeeklyStatisticsLoader;
import app.statistics.sync.WeeklyTotalsLoader;
import app.support.VerseTextRepository;
import app.surah.PlaybackViewModel;
import app.weekly.AnalyticsManager;
import app.weekly.WeeklyStatisticFragment;
import app.weeklygoals.SetWeeklyGoalsViewModel;

import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment;
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment;
import com.melvanex.quran.presentation.screens.search.SearchFragment;
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment;
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment;
import com.melvanex.quran.presentation.screens.tajweed_details.TajweedDetailsFragment;
import com.melvanex.quran.presentation.screens.translation_language.TranslationLanguageFragment;
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment;
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment;

import concurrency.CoroutineDispatchers;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

import names.NamesViewModel;
import sync.SyncStatisticUseCase;
import translationlanguage.TranslationLanguageViewModel;

/**
 * The members injector of twelve screens (FragmentInjectorFactory2's ids that name it, by `kind` 14 to 25):
 * each screen's view-model factory, its injector and its analytics logger.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentProviders implements AndroidInjector {
    public final AppComponent component;
    public final AppComponent2 parentComponent;
    public final int kind;
    // This raw Provider is set once by the constructor's switch. inject casts each value it
    // supplies to ViewModelProvider.Factory.
    public final Provider viewModelFactory;

    // Every field is final, so one instance serves a single kind for its whole life.
    public FragmentProviders(AppComponent component, AppComponent2 parentComponent, int kind) {
        this.component = component;
        this.parentComponent = parentComponent;
        this.kind = kind;
        // Each view-model lambda below captures c. The component's providers are read only when a
        // lambda runs, not while this constructor builds the factory.
        AppComponent c = component;
        // Each case pairs a view-model class with the lambda that creates it. The fragment that
        // receives the resulting factory is the one inject casts to for the same kind.
        switch (kind) {
            case 14:
                // Each cast fixes the type taken from a provider. A provider that supplies
                // something else throws ClassCastException only when the view model is created,
                // not here.
                viewModelFactory = Screens.viewModelFactory(parentComponent, NamesViewModel.class, (Provider) () -> new NamesViewModel((DiscoverRepository) c.searchRepositoryProvider.get(),
                        (VerseTextRepository) c.verseUseCaseProvider.get(), (NetworkMonitor) c.networkMonitorProvider.get(), (Context) c.app));
                break;
            case 15:
                // Kind 15 serves QuranSettingsFragment, which gets a factory for a view model over
                // the Quran settings repository.
                viewModelFactory = Screens.viewModelFactory(parentComponent, SurahSettingsViewModel.class, (Provider) () -> new SurahSettingsViewModel(
                        (QuranSettingsRepository) c.notificationPreferencesProvider.get()));
                break;
            case 16:
                // Kind 16 serves ReciterFragment. The eight arguments follow the constructor's
                // order, so adding or reordering one means changing these casts together.
                viewModelFactory = Screens.viewModelFactory(parentComponent, app.quran.audio.AudioViewModel.class, (Provider) () -> new app.quran.audio.AudioViewModel(
                        (QuranSettingsRepository) c.notificationPreferencesProvider.get(), (AudioRemoteUrlProvider) c.configProvider.get(),
                        (ContextHolder) c.contextSourceSingleton.get(), (DownloadPaths) c.workerProvider.get(), (PlaybackController) c.playbackControllerProvider.get(),
                        (NetworkMonitor) c.networkMonitorProvider.get(), (AnalyticsLogger) c.analyticsLoggerProvider.get(), (CoroutineDispatchers) c.baseClientProvider.get()));
                break;
            case 17:
                viewModelFactory = Screens.viewModelFactory(parentComponent, SearchViewModel.class, (Provider) () -> {
                    // A single settings instance is fetched and shared by both search use cases
                    // and the view model. Calling get() separately for each would leave sharing up
                    // to the provider's scope.
                    QuranSettingsRepository settings = (QuranSettingsRepository) c.notificationPreferencesProvider.get();
                    // Screens.discoverDao(c) is called once for each use case.
                    return new SearchViewModel((SearchHistoryRepository) c.audioProvider.get(), new SearchExactUseCase(Screens.discoverDao(c), settings),
                            new SearchUseCase(Screens.discoverDao(c), settings), settings, (AnalyticsLogger) c.analyticsLoggerProvider.get(), (Context) c.app);
                });
                break;
            case 18:
                viewModelFactory = Screens.viewModelFactory(parentComponent, SetWeeklyGoalsViewModel.class, (Provider) () -> new SetWeeklyGoalsViewModel(
                        (StatisticSyncRepository) c.bookmarksProvider.get()));
                break;
            case 19:
                viewModelFactory = Screens.viewModelFactory(parentComponent, SettingsViewModel.class, (Provider) () -> {
                    // settings and auth are fetched once and reused by every use case built in
                    // this lambda.
                    SettingsRepository settings = (SettingsRepository) c.prayerWidgetProvider.get();
                    AuthRepository auth = (AuthRepository) c.dataStoreProvider.get();
                    return new SettingsViewModel(settings, auth,
                            new app.analytics.LocationTracker(settings, new SyncSettingsUseCase(settings, Screens.updateSettingsUseCase(c))),
                            new SyncStatisticUseCase(auth, Screens.updateRemoteStatisticUseCase(c), (Context) c.app), Screens.updateRemoteStatisticUseCase(c),
                            Screens.resultBookmarkSync(c),
                            new BackupSyncManager(auth, (StatisticSyncRepository) c.bookmarksProvider.get(), (RemoteBookmarkRepository) c.appSettingsProvider.get()),
                            (Context) c.app, (QuranSettingsRepository) c.notificationPreferencesProvider.get());
                });
                break;
            case 20:
                // Kind 20 serves SignInFragment, whose field for this factory is named factory.
                viewModelFactory = Screens.viewModelFactory(parentComponent, SyncViewModel.class, (Provider) () -> new SyncViewModel(Screens.resultBookmarkSync(c),
                        (Context) c.app, Screens.updateRemoteStatisticUseCase(c)));
                break;
            case 21:
                // Kind 21 serves SurahFragment with a view model built from the dispatchers and
                // the chapter repository.
                viewModelFactory = Screens.viewModelFactory(parentComponent, PlaybackViewModel.class, (Provider) () -> new PlaybackViewModel(
                        (CoroutineDispatchers) c.baseClientProvider.get(), (ChapterRepository) c.verseDaoProvider.get()));
                break;
            case 22:
                viewModelFactory = Screens.viewModelFactory(parentComponent, TajweedDetailsViewModel.class, (Provider) () -> new TajweedDetailsViewModel(
                        (QuranSettingsRepository) c.notificationPreferencesProvider.get()));
                break;
            case 23:
                viewModelFactory = Screens.viewModelFactory(parentComponent, TranslationLanguageViewModel.class, (Provider) () -> new TranslationLanguageViewModel(
                        (QuranSettingsRepository) c.notificationPreferencesProvider.get(), Screens.updateSettingsUseCase(c), (VersePreferences) c.themePreferencesProvider.get(),
                        (CoroutineDispatchers) c.baseClientProvider.get()));
                break;
            case 24:
                // A single StatisticSyncRepository is shared by both loaders and by the manager.
                // The factory goes to WeeklyStatisticFragment.
                viewModelFactory = Screens.viewModelFactory(parentComponent, AnalyticsManager.class, (Provider) () -> {
                    StatisticSyncRepository statistics = (StatisticSyncRepository) c.bookmarksProvider.get();
                    return new AnalyticsManager(new WeeklyStatisticsLoader(statistics), new WeeklyTotalsLoader(statistics), statistics,
                            (AppContextHolder) c.appContextHolderProvider.get());
                });
                break;
            case 25:
                // Kind 25 serves YourStatisticFragment, whose view model needs only the analytics
                // logger.
                viewModelFactory = Screens.viewModelFactory(parentComponent, YourStatisticViewModel.class, (Provider) () -> new YourStatisticViewModel(
                        (AnalyticsLogger) c.analyticsLoggerProvider.get()));
                break;
            default:
                // Any kind outside 14 to 25 gets a factory built with no view-model lambda.
                // inject's default case then treats the instance as a YourStatisticFragment.
                viewModelFactory = Screens.viewModelFactory(parentComponent);
                break;
        }
    }

    @Override
    public final void inject(Object instance) {
        // The factory is fetched before the switch, so every injection of every kind asks the
        // provider again.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) viewModelFactory.get();
        // The fragments name their field differently, factory in some and viewModelFactory in
        // others. Each case writes the field its fragment declares.
        switch (kind) {
            case 14: {
                QuranNamesFragment fragment = (QuranNamesFragment) instance;
                // In every case, the base members are injected first and the factory is assigned
                // afterwards.
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 15: {
                QuranSettingsFragment fragment = (QuranSettingsFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.factory = factory;
                return;
            }
            case 16: {
                ReciterFragment fragment = (ReciterFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.factory = factory;
                return;
            }
            case 17: {
                SearchFragment fragment = (SearchFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.factory = factory;
                return;
            }
            case 18: {
                SetWeeklyGoalsFragment fragment = (SetWeeklyGoalsFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 19: {
                SettingsFragment fragment = (SettingsFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 20: {
                SignInFragment fragment = (SignInFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.factory = factory;
                return;
            }
            case 21: {
                SurahFragment fragment = (SurahFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 22: {
                TajweedDetailsFragment fragment = (TajweedDetailsFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 23: {
                TranslationLanguageFragment fragment = (TranslationLanguageFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 24: {
                WeeklyStatisticFragment fragment = (WeeklyStatisticFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            // Kind 25 and every unlisted kind end here. The cast throws if the instance is not a
            // YourStatisticFragment.
            default: {
                YourStatisticFragment fragment = (YourStatisticFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
            }
        }
    }
}
