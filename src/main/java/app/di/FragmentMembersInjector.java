package app.di;

import continuation.ContinuationTarget;

import download.DownloadAudioInsertAdapter;

import bookmarks.PageData;

import app.player.scroll.VersesViewModel;
import app.player.scroll.VersesFragment;

import app.lorlatra.AudioViewModel;
import audio.VersesServiceProvider;

import androidx.lifecycle.ViewModelProvider;

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment;

import java.util.LinkedHashMap;

import app.reminders.SurveyViewModel;

import app.analytics.AnalyticsLogger;

import app.surah.PlaybackViewModel;

import juz.FactoryProvider;

import dictionary.QuranDaoProvider;

import onboarding.ProviderSwitch;

import pairs.PairProvider;

import datastore.DataStoreProvider;

import injection.Injector;

import providers.ContextProvider;
import providers.MapFactory;
import providers.Provider;
import providers.SingletonProvider;

import app.util2.AppHelpersKt;
import app.util2.ViewBindings;

@SuppressWarnings("unchecked")
public final class FragmentMembersInjector implements Injector {
  public final int id;

  public Object component;

  public Object parent;

  public Object holderProvider;

  public Object storeProvider;

  public Object repositoryProvider;

  public Object viewModelProvider;

  public Object keyedProvider;

  public Object viewModelFactory;

  public FragmentMembersInjector() {
    id = 2;
  }

  @Override
  public void injectMembers(Object arg) {
    switch (id) {
      case 0: {
        LorlaTraFragment fragment = (LorlaTraFragment) arg;
        fragment.injector = ((AppComponent2) parent).buildAndroidInjector();
        fragment.analytics = (AnalyticsLogger) ((AppComponent) component).analyticsLogger.get();
        fragment.viewModelFactory = (ViewModelProvider.Factory) ((Provider) viewModelFactory).get();
        return;
      }
      default: {
        VersesFragment fragment = (VersesFragment) arg;
        fragment.injector = ((AppComponent2) parent).buildAndroidInjector();
        fragment.analytics = (AnalyticsLogger) ((AppComponent) component).analyticsLogger.get();
        fragment.owner = (ViewModelProvider.Factory) ((Provider) viewModelFactory).get();
        return;
      }
    }
  }

  public FragmentMembersInjector(AppComponent component, AppComponent2 parent, int id) {
    this.id = id;
    // The id selects which fragment's bindings are built.
    switch (id) {
      case 1: {
        this.component = component;
        this.parent = parent;
        Provider repository = component.repository;
        this.holderProvider = new FactoryProvider(repository, 19);
        ContextProvider context = component.context;
        Provider settingsRepository = component.settingsRepository;
        ProviderSwitch settingsSwitch = new ProviderSwitch(context, settingsRepository, 14);
        Provider dataStore = component.dataStore;
        this.storeProvider = new PairProvider((DataStoreProvider) dataStore, (DataStoreProvider) settingsSwitch, 9);
        Provider bookmarkRepository = component.bookmarkRepository;
        this.repositoryProvider = new FactoryProvider(bookmarkRepository, 29);
        FactoryProvider contextFactory = new FactoryProvider(context, 4);
        Provider dispatchers = component.dispatchers;
        Provider audioPlayer = component.audioPlayer;
        DownloadAudioInsertAdapter downloadAdapter = new DownloadAudioInsertAdapter(dispatchers, repository, audioPlayer, contextFactory, 8);
        Provider downloadProvider = SingletonProvider.of(new DownloadAudioInsertAdapter(context, audioPlayer, downloadAdapter, bookmarkRepository, 13));
        this.viewModelProvider = new PageData(component.repository, (FactoryProvider) this.holderProvider, (PairProvider) this.storeProvider, component.playbackController, component.factoryProvider, component.settingsRepository, (FactoryProvider) this.repositoryProvider, downloadProvider, component.dispatchers, component.bookmarkRepository, component.context);
        keyedProvider = new ProviderSwitch(component.dispatchers, component.repository, 1);
        LinkedHashMap viewModels = AppHelpersKt.newSizedLinkedMap(3);
        viewModels.put(SurveyViewModel.class, parent.viewModelFactoryDelegate);
        PageData versesProvider = (PageData) this.viewModelProvider;
        ViewBindings.requireNonNull(versesProvider, "provider");
        viewModels.put(VersesViewModel.class, versesProvider);
        ProviderSwitch playbackProvider = (ProviderSwitch) keyedProvider;
        ViewBindings.requireNonNull(playbackProvider, "provider");
        viewModels.put(PlaybackViewModel.class, playbackProvider);
        MapFactory mapFactory = new MapFactory(viewModels);
        viewModelFactory = SingletonProvider.of(new ContinuationTarget(mapFactory, 13));
        return;
      }
      default: {
        this.component = component;
        this.parent = parent;
        this.holderProvider = new FactoryProvider(component.quranSettings, 5);
        Provider repository = component.repository;
        this.storeProvider = new QuranDaoProvider(repository, 16);
        ContextProvider context = component.context;
        FactoryProvider contextFactory = new FactoryProvider(context, 4);
        Provider dispatchers = component.dispatchers;
        Provider audioPlayer = component.audioPlayer;
        DownloadAudioInsertAdapter downloadAdapter = new DownloadAudioInsertAdapter(dispatchers, repository, audioPlayer, contextFactory, 8);
        Provider bookmarkRepository = component.bookmarkRepository;
        Provider downloadProvider = SingletonProvider.of(new DownloadAudioInsertAdapter(context, audioPlayer, downloadAdapter, bookmarkRepository, 13));
        Provider dataStore = component.dataStore;
        ProviderSwitch bookmarkStoreSwitch = new ProviderSwitch(bookmarkRepository, dataStore, 9);
        this.repositoryProvider = new VersesServiceProvider(dispatchers, component.textProvider, repository, (FactoryProvider) this.holderProvider, (QuranDaoProvider) this.storeProvider, downloadProvider, component.analyticsLogger, audioPlayer, bookmarkStoreSwitch, context);
        FactoryProvider repositoryFactory = new FactoryProvider(repository, 19);
        Provider settingsRepository = component.settingsRepository;
        ProviderSwitch settingsSwitch = new ProviderSwitch(context, settingsRepository, 14);
        PairProvider settingsStore = new PairProvider((DataStoreProvider) dataStore, (DataStoreProvider) settingsSwitch, 9);
        FactoryProvider bookmarkFactory = new FactoryProvider(bookmarkRepository, 29);
        this.viewModelProvider = new PageData(repository, repositoryFactory, settingsStore, component.playbackController, component.factoryProvider, settingsRepository, bookmarkFactory, downloadProvider, dispatchers, bookmarkRepository, context);
        keyedProvider = new ProviderSwitch(dispatchers, repository, 1);
        LinkedHashMap viewModels = AppHelpersKt.newSizedLinkedMap(4);
        viewModels.put(SurveyViewModel.class, parent.viewModelFactoryDelegate);
        VersesServiceProvider audioProvider = (VersesServiceProvider) this.repositoryProvider;
        ViewBindings.requireNonNull(audioProvider, "provider");
        viewModels.put(AudioViewModel.class, audioProvider);
        PageData versesProvider = (PageData) this.viewModelProvider;
        ViewBindings.requireNonNull(versesProvider, "provider");
        viewModels.put(VersesViewModel.class, versesProvider);
        ProviderSwitch playbackProvider = (ProviderSwitch) keyedProvider;
        ViewBindings.requireNonNull(playbackProvider, "provider");
        viewModels.put(PlaybackViewModel.class, playbackProvider);
        MapFactory mapFactory = new MapFactory(viewModels);
        viewModelFactory = SingletonProvider.of(new ContinuationTarget(mapFactory, 13));
        return;
      }
    }
  }
}
