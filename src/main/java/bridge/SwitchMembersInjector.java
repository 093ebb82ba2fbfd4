/*
 * Injects one of eight screens, with kind choosing both the view model and the fragment type. The
 * constructor turns the kind into a provider of a view-model factory through
 * Screens.viewModelFactory. That factory's lambda builds the view model from the component's
 * providers only when a view model is asked for. inject casts the instance to the fragment type
 * that matches its kind, runs the shared base injection, and stores the factory in that fragment.
 */
package bridge;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.article.ArticleViewModel;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;
import app.discover.prayers.DiscoverPrayersViewModel;
import app.discover.category.CategoryArticlesViewModel;
import app.language.LanguageViewModel;
import app.network3.NetworkMonitor;
import app.prayer.settings.ApplyLanguageUseCase;
import app.preferences.PrayerTimesPreferences;
import app.repository.DiscoverRepository;
import app.repository.PrayerTimesRepository;
import app.repository.SettingsRepository;
import app.support.VerseTextRepository;

import com.melvanex.quran.presentation.screens.app_language.AppLanguageFragment;
import com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod.CalculationMethodFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.discovermobile.DiscoverFragment;
import com.melvanex.quran.presentation.screens.theme.AppThemeFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

import dictionary.DictionaryViewModel;
import discover.DiscoverViewModel;
import prayernotifications.ui.CalculationMethodViewModel;
import theme.ThemeViewModel;

/**
 * The members injector of eight screens, the graph's kinds 22 to 29 (app/bridge/ObjectHolder.kt holds the same cases
 * of another version of the graph): each screen's view-model factory, its injector and its analytics logger.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SwitchMembersInjector implements AndroidInjector {
    // Source of the repository providers that the view-model lambdas read.
    public final AppComponent component;
    // Passed to both Screens.viewModelFactory and Screens.injectBase.
    public final AppComponent2 parentComponent;
    // Read by both switches, which must keep the same case numbers. A kind built for one screen
    // but used on another fragment fails with ClassCastException in inject.
    public final int kind;
    // Built once per injector, while get() on it is called again on every inject.
    public final Provider viewModelFactory;

    public SwitchMembersInjector(AppComponent component, AppComponent2 parentComponent, int kind) {
        this.component = component;
        this.parentComponent = parentComponent;
        this.kind = kind;
        // The lambdas below capture c and call its providers only when a view model is created, so
        // each view model gets what those providers return at that moment.
        AppComponent c = component;
        switch (kind) {
            case 22:
                // Each language view model gets a new ApplyLanguageUseCase over the settings and
                // prayer-times repositories, plus the settings update use case from Screens.
                viewModelFactory = Screens.viewModelFactory(parentComponent, LanguageViewModel.class, (Provider) () -> new LanguageViewModel(Screens.dorneLixSource(c),
                        new ApplyLanguageUseCase((SettingsRepository) c.prayerWidgetProvider.get(), (PrayerTimesRepository) c.prayerRepositoryProvider.get()),
                        Screens.updateSettingsUseCase(c)));
                break;
            case 23:
                // The theme screen needs only the settings repository, which is taken from
                // prayerWidgetProvider.
                viewModelFactory = Screens.viewModelFactory(parentComponent, ThemeViewModel.class, (Provider) () -> new ThemeViewModel((SettingsRepository) c.prayerWidgetProvider.get()));
                break;
            case 24:
                // The article and category-articles view models both take the analytics logger and
                // the network monitor, next to their own repository.
                viewModelFactory = Screens.viewModelFactory(parentComponent, ArticleViewModel.class, (Provider) () -> new ArticleViewModel((AnalyticsLogger) c.analyticsLoggerProvider.get(),
                        (VerseTextRepository) c.verseUseCaseProvider.get(), (NetworkMonitor) c.networkMonitorProvider.get()));
                break;
            case 25:
                viewModelFactory = Screens.viewModelFactory(parentComponent, CalculationMethodViewModel.class, (Provider) () -> new CalculationMethodViewModel(
                        (PrayerTimesRepository) c.prayerRepositoryProvider.get(), (PrayerTimesPreferences) c.prayerPreferencesProvider.get()));
                break;
            case 26:
                viewModelFactory = Screens.viewModelFactory(parentComponent, CategoryArticlesViewModel.class, (Provider) () -> new CategoryArticlesViewModel(
                        (AnalyticsLogger) c.analyticsLoggerProvider.get(), (DiscoverRepository) c.searchRepositoryProvider.get(), (NetworkMonitor) c.networkMonitorProvider.get()));
                break;
            case 27:
                viewModelFactory = Screens.viewModelFactory(parentComponent, DictionaryViewModel.class, (Provider) () -> new DictionaryViewModel((DiscoverRepository) c.searchRepositoryProvider.get()));
                break;
            case 28:
                viewModelFactory = Screens.viewModelFactory(parentComponent, DiscoverViewModel.class, (Provider) () -> new DiscoverViewModel(
                        (DiscoverRepository) c.searchRepositoryProvider.get(), (NetworkMonitor) c.networkMonitorProvider.get()));
                break;
            default:
                // The default covers kind 29 and every kind not listed, so an unknown kind builds
                // the discover prayers factory instead of failing here.
                viewModelFactory = Screens.viewModelFactory(parentComponent, DiscoverPrayersViewModel.class, (Provider) () -> new DiscoverPrayersViewModel(
                        (DiscoverRepository) c.searchRepositoryProvider.get(), (VerseTextRepository) c.verseUseCaseProvider.get(), (NetworkMonitor) c.networkMonitorProvider.get()));
                break;
        }
    }

    @Override
    public final void inject(Object instance) {
        // The factory is taken once per call, before the cast, and the same object goes to the
        // fragment of every case.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) viewModelFactory.get();
        switch (kind) {
            case 22: {
                AppLanguageFragment fragment = (AppLanguageFragment) instance;
                // In each case the base injection runs before the factory is set.
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 23: {
                AppThemeFragment fragment = (AppThemeFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 24: {
                ArticleFragment fragment = (ArticleFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                // ArticleFragment and CategoryArticlesFragment keep their factory in a field named
                // factory; the other six use viewModelFactory.
                fragment.factory = factory;
                return;
            }
            case 25: {
                CalculationMethodFragment fragment = (CalculationMethodFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 26: {
                CategoryArticlesFragment fragment = (CategoryArticlesFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.factory = factory;
                return;
            }
            case 27: {
                DictionaryFragment fragment = (DictionaryFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            case 28: {
                DiscoverFragment fragment = (DiscoverFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
                return;
            }
            // The default casts to DiscoverPrayersFragment, so any other fragment injected with an
            // unlisted kind throws ClassCastException here.
            default: {
                DiscoverPrayersFragment fragment = (DiscoverPrayersFragment) instance;
                Screens.injectBase(fragment, component, parentComponent);
                fragment.viewModelFactory = factory;
            }
        }
    }
}
