package app.di;

import quranscreen.QuranFragmentProviders;

import continuation.ContinuationTarget;

import download.DownloadAudioInsertAdapter;

import app.quran.ui.QuranTabViewModel;
import qurantab.FlagKeys;

import app.bookmarks.BookmarksViewModel;
import bookmarks.PageData;

import services.ServiceProvider;

import events.ScreenEventEmpty;

import app.util2.AppHelpersKt;
import app.util2.ViewBindings;

import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment;
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment;
import com.melvanex.quran.presentation.screens.search.SearchFragment;
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment;
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletShortcutFragment;
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment;
import com.melvanex.quran.presentation.screens.tajweed_details.TajweedDetailsFragment;
import com.melvanex.quran.presentation.screens.translation_language.TranslationLanguageFragment;
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment;
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment;
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment;

import usecase.UseCaseProvider;

import onboarding.ProviderSwitch;

import app.player.scroll.VersesFragment;

import app.reminders.SurveyViewModel;

import app.settings2.StoreProviderFactory;

import app.surah.PlaybackViewModel;

import app.weekly.WeeklyStatisticFragment;

import app.bridge.CodecSampleSource;

import injection.InjectorFactory;
import injection.Injector;

import java.util.LinkedHashMap;

import juz.FactoryProvider;
import juz.ui.JuzViewModel;

import providers.ContextProvider;
import providers.MapFactory;
import providers.Provider;
import providers.SingletonProvider;

public final class FragmentInjectorFactory2 implements InjectorFactory {
  public final int id;

  public final AppComponent component;

  public final AppComponent2 parent;

  public FragmentInjectorFactory2(AppComponent component, AppComponent2 parent, int id) {
    this.id = id;
    this.component = component;
    this.parent = parent;
  }

  @Override
  public final Injector create(Object arg) {
    // The id selects which fragment this factory builds an injector for.
    switch (id) {
      case 0: {
        QuranFragment fragment = (QuranFragment) arg;
        QuranFragmentProviders providers = new QuranFragmentProviders();
        providers.component = component;
        providers.parent = parent;
        Provider collectionsRepository = component.collectionsRepository;
        Provider collectionsDao = component.collectionsDao;
        Provider userPreferences = component.userPreferences;
        Provider collectionsMapper = component.collectionsMapper;
        providers.serviceProvider = new ServiceProvider(collectionsRepository, collectionsDao, userPreferences, collectionsMapper, 2);
        providers.statisticsProvider = new ProviderSwitch(component.readingProgressRepository, component.statisticsRepository, 11);
        ContextProvider context = component.context;
        providers.storeProvider = new StoreProviderFactory(context, component.remoteConfig, 13);
        FactoryProvider contextFactory = new FactoryProvider(context, 4);
        DownloadAudioInsertAdapter downloadAdapter = new DownloadAudioInsertAdapter(component.dispatchers, component.repository, component.audioPlayer, contextFactory, 8);
        Provider downloadProvider = SingletonProvider.of(new DownloadAudioInsertAdapter(context, component.audioPlayer, downloadAdapter, component.bookmarkRepository, 13));
        ProviderSwitch bookmarkStoreSwitch = new ProviderSwitch(component.bookmarkRepository, component.dataStore, 9);
        providers.quranTabViewModelProvider = new FlagKeys((ServiceProvider) providers.serviceProvider, component.analyticsLogger, component.bookmarkRepository, component.dispatchers, (ProviderSwitch) providers.statisticsProvider, component.readingProgressRepository, (StoreProviderFactory) providers.storeProvider, downloadProvider, component.audioPlayer, component.settingsRepository, component.statisticsRepository, component.repository, bookmarkStoreSwitch);
        UseCaseProvider readUseCase = new UseCaseProvider(collectionsRepository, collectionsDao, userPreferences, 0);
        UseCaseProvider writeUseCase = new UseCaseProvider(collectionsRepository, collectionsDao, userPreferences, 2);
        UseCaseProvider removeUseCase = new UseCaseProvider(collectionsRepository, collectionsDao, userPreferences, 1);
        ServiceProvider collectionsService = new ServiceProvider(collectionsRepository, collectionsDao, userPreferences, collectionsMapper, 3);
        ServiceProvider syncService = new ServiceProvider(collectionsRepository, collectionsDao, userPreferences, collectionsMapper, 1);
        ProviderSwitch authSwitch = new ProviderSwitch(component.authRepository, userPreferences, 10);
        providers.bookmarksViewModelProvider = new PageData(collectionsRepository, userPreferences, readUseCase, writeUseCase, removeUseCase, collectionsService, syncService, component.analyticsLogger, authSwitch, component.repository, component.context);
        providers.playbackViewModelProvider = new ProviderSwitch(component.dispatchers, component.repository, 1);
        providers.juzViewModelProvider = new FactoryProvider(component.juzRepository, 0);
        LinkedHashMap viewModels = AppHelpersKt.newSizedLinkedMap(5);
        viewModels.put(SurveyViewModel.class, parent.viewModelFactoryDelegate);
        FlagKeys quranTabProvider = (FlagKeys) providers.quranTabViewModelProvider;
        ViewBindings.requireNonNull(quranTabProvider, "provider");
        viewModels.put(QuranTabViewModel.class, quranTabProvider);
        PageData bookmarksProvider = (PageData) providers.bookmarksViewModelProvider;
        ViewBindings.requireNonNull(bookmarksProvider, "provider");
        viewModels.put(BookmarksViewModel.class, bookmarksProvider);
        ProviderSwitch playbackProvider = (ProviderSwitch) providers.playbackViewModelProvider;
        ViewBindings.requireNonNull(playbackProvider, "provider");
        viewModels.put(PlaybackViewModel.class, playbackProvider);
        FactoryProvider juzProvider = (FactoryProvider) providers.juzViewModelProvider;
        ViewBindings.requireNonNull(juzProvider, "provider");
        viewModels.put(JuzViewModel.class, juzProvider);
        MapFactory mapFactory = new MapFactory(viewModels);
        providers.viewModelFactory = SingletonProvider.of(new ContinuationTarget(mapFactory, 13));
        return providers;
      }
      case 1: {
        QuranNamesFragment fragment = (QuranNamesFragment) arg;
        return new FragmentProviders(component, parent, 14);
      }
      case 2: {
        QuranSettingsFragment fragment = (QuranSettingsFragment) arg;
        return new FragmentProviders(component, parent, 15);
      }
      case 3: {
        QuranTabletFragment fragment = (QuranTabletFragment) arg;
        return new ScreenEventEmpty(component, parent, 3);
      }
      case 4: {
        QuranTabletShortcutFragment fragment = (QuranTabletShortcutFragment) arg;
        return new CodecSampleSource(component, parent);
      }
      case 5: {
        ReciterFragment fragment = (ReciterFragment) arg;
        return new FragmentProviders(component, parent, 16);
      }
      case 6: {
        SearchFragment fragment = (SearchFragment) arg;
        return new FragmentProviders(component, parent, 17);
      }
      case 7: {
        SetWeeklyGoalsFragment fragment = (SetWeeklyGoalsFragment) arg;
        return new FragmentProviders(component, parent, 18);
      }
      case 8: {
        SettingsFragment fragment = (SettingsFragment) arg;
        return new FragmentProviders(component, parent, 19);
      }
      case 9: {
        SignInFragment fragment = (SignInFragment) arg;
        return new FragmentProviders(component, parent, 20);
      }
      case 10: {
        SurahFragment fragment = (SurahFragment) arg;
        return new FragmentProviders(component, parent, 21);
      }
      case 11: {
        LorlaTraFragment fragment = (LorlaTraFragment) arg;
        return new FragmentMembersInjector(component, parent, 0);
      }
      case 12: {
        VersesFragment fragment = (VersesFragment) arg;
        return new FragmentMembersInjector(component, parent, 1);
      }
      case 13: {
        TajweedDetailsFragment fragment = (TajweedDetailsFragment) arg;
        return new FragmentProviders(component, parent, 22);
      }
      case 14: {
        TranslationLanguageFragment fragment = (TranslationLanguageFragment) arg;
        return new FragmentProviders(component, parent, 23);
      }
      case 15: {
        WeeklyStatisticFragment fragment = (WeeklyStatisticFragment) arg;
        return new FragmentProviders(component, parent, 24);
      }
      default: {
        YourStatisticFragment fragment = (YourStatisticFragment) arg;
        return new FragmentProviders(component, parent, 25);
      }
    }
  }
}
