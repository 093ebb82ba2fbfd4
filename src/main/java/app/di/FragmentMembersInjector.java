/*
 * Injects a LorlaTraFragment or a VersesFragment, chosen by id. The three-argument constructor
 * builds a class-keyed map of view-model providers and a caching factory provider. The inject
 * method then sets each fragment's android injector, analytics logger and view-model factory from
 * those fields. The fields are typed Object and cast back on use, so inject depends on the
 * constructor having stored the component, the parent and viewModelFactory.
 */
package app.di;

import callbacks.ContinuationTarget;

import app.dravivo.VersesViewModel;
import app.player.scroll.VersesFragment;

import app.lorlatra.AudioViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment;

import java.util.LinkedHashMap;

import app.reminders.SurveyViewModel;

import app.analytics.AnalyticsLogger;

import app.repository.ChapterRepository;

import app.surah.PlaybackViewModel;

import concurrency.CoroutineDispatchers;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

@SuppressWarnings("unchecked")
public final class FragmentMembersInjector implements AndroidInjector {
  /**
   * In inject, 0 means LorlaTraFragment and any other value means VersesFragment; in the
   * constructor, 1 builds three bindings and any other value builds four.
   */
  public final int id;

  public Object component;

  public Object parent;

  public Object holderProvider;

  public Object storeProvider;

  /**
   * Holds the AudioViewModel provider; it stays null when id is 1.
   */
  public Object repositoryProvider;

  public Object viewModelProvider;

  /**
   * Holds the PlaybackViewModel provider, which builds a new instance on each get.
   */
  public Object keyedProvider;

  /**
   * A SingleCheck provider, so every injected fragment receives the same ViewModelProvider.Factory
   * instance.
   */
  public Object viewModelFactory;

  public FragmentMembersInjector() {
    // Sets only the id; the component, the parent and the provider fields stay null.
    id = 2;
  }

  @Override
  public void inject(Object arg) {
    switch (id) {
      case 0: {
        LorlaTraFragment fragment = (LorlaTraFragment) arg;
        // The same three assignments appear in both branches; only the fragment cast differs.
        fragment.androidInjector = ((AppComponent2) parent).buildAndroidInjector();
        fragment.analyticsLogger = (AnalyticsLogger) ((AppComponent) component).analyticsLoggerProvider.get();
        // The provider caches its first result, so this returns the factory built from the map at
        // construction.
        fragment.viewModelFactory = (ViewModelProvider.Factory) ((Provider) viewModelFactory).get();
        return;
      }
      default: {
        VersesFragment fragment = (VersesFragment) arg;
        fragment.androidInjector = ((AppComponent2) parent).buildAndroidInjector();
        fragment.analyticsLogger = (AnalyticsLogger) ((AppComponent) component).analyticsLoggerProvider.get();
        fragment.viewModelFactory = (ViewModelProvider.Factory) ((Provider) viewModelFactory).get();
        return;
      }
    }
  }

  public FragmentMembersInjector(AppComponent component, AppComponent2 parent, int id) {
    // The id is stored before the switch so that inject later picks the fragment type matching the
    // map built here.
    this.id = id;
    // The id selects which fragment's bindings are built.
    switch (id) {
      case 1: {
        this.component = component;
        this.parent = parent;
        this.viewModelProvider = (Provider) () -> Screens.versesViewModel(component);
        keyedProvider = (Provider) () -> new PlaybackViewModel((CoroutineDispatchers) component.baseClientProvider.get(), (ChapterRepository) component.verseDaoProvider.get());
        // The expected size of 3 matches the puts of the SurveyViewModel, VersesViewModel and
        // PlaybackViewModel bindings.
        LinkedHashMap viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        viewModels.put(SurveyViewModel.class, parent.viewModelFactoryDelegate);
        // The provider is read back from the field so the null check guards what was actually
        // stored.
        Provider versesProvider = (Provider) this.viewModelProvider;
        Preconditions.checkNotNull(versesProvider, "provider");
        viewModels.put(VersesViewModel.class, versesProvider);
        Provider playbackProvider = (Provider) keyedProvider;
        Preconditions.checkNotNull(playbackProvider, "provider");
        viewModels.put(PlaybackViewModel.class, playbackProvider);
        Provider mapFactory = InstanceFactory.create(viewModels);
        viewModelFactory = SingleCheck.provider(new ContinuationTarget(mapFactory, 13));
        return;
      }
      // Id 0 and any other value not equal to 1 add AudioViewModel, giving four entries.
      default: {
        this.component = component;
        this.parent = parent;
        this.repositoryProvider = (Provider) () -> Screens.audioViewModel(component);
        this.viewModelProvider = (Provider) () -> Screens.versesViewModel(component);
        keyedProvider = (Provider) () -> new PlaybackViewModel((CoroutineDispatchers) component.baseClientProvider.get(), (ChapterRepository) component.verseDaoProvider.get());
        LinkedHashMap viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        viewModels.put(SurveyViewModel.class, parent.viewModelFactoryDelegate);
        // AudioViewModel is registered through repositoryProvider, which holds the audio
        // view-model lambda despite its name.
        Provider audioProvider = (Provider) this.repositoryProvider;
        Preconditions.checkNotNull(audioProvider, "provider");
        viewModels.put(AudioViewModel.class, audioProvider);
        Provider versesProvider = (Provider) this.viewModelProvider;
        Preconditions.checkNotNull(versesProvider, "provider");
        viewModels.put(VersesViewModel.class, versesProvider);
        Provider playbackProvider = (Provider) keyedProvider;
        Preconditions.checkNotNull(playbackProvider, "provider");
        viewModels.put(PlaybackViewModel.class, playbackProvider);
        Provider mapFactory = InstanceFactory.create(viewModels);
        viewModelFactory = SingleCheck.provider(new ContinuationTarget(mapFactory, 13));
        return;
      }
    }
  }
}
