/*
 * Builds the per-fragment injector for one fragment type, chosen by the int id fixed at
 * construction. The create method casts its argument to that type, so an argument of another type
 * throws ClassCastException before anything is built. Every branch hands the same two components
 * to the injector it returns. Most branches return a FragmentProviders, ids 11 and 12 return a
 * FragmentMembersInjector, and id 0 wires a QuranFragmentProviders inline. That inline wiring
 * registers deferred view-model providers in a class-keyed map and wraps the factory built from
 * the map in a caching provider.
 */
package app.di;

import quranscreen.QuranFragmentProviders;

import callbacks.ContinuationTarget;

import app.quran.ui.QuranTabViewModel;

import app.bookmarks.BookmarksViewModel;

import events.ScreenEventEmpty;

import app.repository.ChapterRepository;
import app.repository.JuzRepository;

import androidx.room.RoomDatabase;

import concurrency.CoroutineDispatchers;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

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

import app.player.scroll.VersesFragment;

import app.reminders.SurveyViewModel;

import app.surah.PlaybackViewModel;

import app.weekly.WeeklyStatisticFragment;

import app.bridge.CodecSampleSource;

import java.util.LinkedHashMap;

import juz.ui.JuzViewModel;


/**
 * One factory instance serves one fragment type, so a registry would hold one instance per id.
 */
public final class FragmentInjectorFactory2 implements AndroidInjector.Factory {
  /**
   * Ids 0 to 15 each have a branch; any other value, negative included, reaches the default branch
   * and is treated as YourStatisticFragment.
   */
  public final int id;

  /**
   * Source of the shared providers (dispatchers, DAOs, database, analytics) read lazily by the
   * view-model lambdas below.
   */
  public final AppComponent component;

  /**
   * Supplies the shared SurveyViewModel provider and is forwarded unchanged to every injector
   * returned.
   */
  public final AppComponent2 parent;

  /**
   * The id is stored without a range check, so it takes effect only when create runs.
   */
  public FragmentInjectorFactory2(AppComponent component, AppComponent2 parent, int id) {
    this.id = id;
    this.component = component;
    this.parent = parent;
  }

  @Override
  public final AndroidInjector create(Object arg) {
    // The id selects which fragment this factory builds an injector for.
    switch (id) {
      case 0: {
        // The cast variable is not used further; the cast itself enforces that the argument
        // matches the id.
        QuranFragment fragment = (QuranFragment) arg;
        // The fields are filled one by one here instead of through a constructor, so the provider
        // fields must be set before the map below reads them.
        QuranFragmentProviders providers = new QuranFragmentProviders();
        providers.component = component;
        providers.parent = parent;
        // Each lambda builds a new view model on every get call and reads component providers only
        // at that time, not when create runs.
        providers.quranTabViewModelProvider = (Provider) () -> Screens.quranTabViewModel(component);
        providers.bookmarksViewModelProvider = (Provider) () -> Screens.bookmarksViewModel(component);
        // PlaybackViewModel is built from the dispatchers held by baseClientProvider and the
        // ChapterRepository held by verseDaoProvider.
        providers.playbackViewModelProvider = (Provider) () -> new PlaybackViewModel((CoroutineDispatchers) component.baseClientProvider.get(), (ChapterRepository) component.verseDaoProvider.get());
        // A new JuzRepository is wrapped around the Room database for each JuzViewModel created.
        providers.juzViewModelProvider = (Provider) () -> new JuzViewModel(new JuzRepository((RoomDatabase) component.databaseProvider.get()));
        // The expected size of 5 matches the five puts below; the linked map keeps insertion
        // order.
        LinkedHashMap viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        // SurveyViewModel is not built here; it reuses the parent's delegate, so every fragment
        // shares that binding.
        viewModels.put(SurveyViewModel.class, parent.viewModelFactoryDelegate);
        Provider quranTabProvider = (Provider) providers.quranTabViewModelProvider;
        // The null check throws with the message "provider" if the field was left unset; here it
        // was assigned just above.
        Preconditions.checkNotNull(quranTabProvider, "provider");
        viewModels.put(QuranTabViewModel.class, quranTabProvider);
        Provider bookmarksProvider = (Provider) providers.bookmarksViewModelProvider;
        Preconditions.checkNotNull(bookmarksProvider, "provider");
        viewModels.put(BookmarksViewModel.class, bookmarksProvider);
        Provider playbackProvider = (Provider) providers.playbackViewModelProvider;
        Preconditions.checkNotNull(playbackProvider, "provider");
        viewModels.put(PlaybackViewModel.class, playbackProvider);
        Provider juzProvider = (Provider) providers.juzViewModelProvider;
        Preconditions.checkNotNull(juzProvider, "provider");
        viewModels.put(JuzViewModel.class, juzProvider);
        // The instance factory returns the same map on every get, so the map is built only once
        // per create call.
        Provider mapFactory = InstanceFactory.create(viewModels);
        // SingleCheck caches the first value produced, so later gets reuse one view-model factory
        // for this injector.
        providers.viewModelFactory = SingleCheck.provider(new ContinuationTarget(mapFactory, 13));
        return providers;
      }
      case 1: {
        QuranNamesFragment fragment = (QuranNamesFragment) arg;
        // The remaining branches differ only in the number passed on, which runs 14 to 25 in case
        // order (skipping the special cases).
        return new FragmentProviders(component, parent, 14);
      }
      case 2: {
        QuranSettingsFragment fragment = (QuranSettingsFragment) arg;
        return new FragmentProviders(component, parent, 15);
      }
      case 3: {
        QuranTabletFragment fragment = (QuranTabletFragment) arg;
        // This branch returns ScreenEventEmpty with 3 rather than a FragmentProviders.
        return new ScreenEventEmpty(component, parent, 3);
      }
      case 4: {
        QuranTabletShortcutFragment fragment = (QuranTabletShortcutFragment) arg;
        // CodecSampleSource takes only the two components and no number.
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
        // Id 0 makes FragmentMembersInjector inject a LorlaTraFragment and build its four-entry
        // map, which includes AudioViewModel.
        return new FragmentMembersInjector(component, parent, 0);
      }
      case 12: {
        VersesFragment fragment = (VersesFragment) arg;
        // Id 1 makes FragmentMembersInjector inject a VersesFragment and build the three-entry map
        // without AudioViewModel.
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
        // The default branch also catches ids above 15, so a wrong id surfaces as a
        // ClassCastException here.
        YourStatisticFragment fragment = (YourStatisticFragment) arg;
        return new FragmentProviders(component, parent, 25);
      }
    }
  }
}
