package quranscreen;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;

import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

/**
 * The members injector of the phone's Quran tab, which FragmentInjectorFactory2 fills: the tab's view model, the
 * bookmarks', the player's and the juz list's (the pages that the tab holds read them from the activity).
 */
public final class QuranFragmentProviders implements AndroidInjector {
    public AppComponent component;
    public AppComponent2 parent;
    public Provider quranTabViewModelProvider;
    public Provider bookmarksViewModelProvider;
    public Provider playbackViewModelProvider;
    public Provider juzViewModelProvider;
    public Provider viewModelFactory;

    @Override
    public final void inject(Object instance) {
        QuranFragment fragment = (QuranFragment) instance;
        Screens.injectBase(fragment, component, parent);
        fragment.viewModelFactory = (ViewModelProvider.Factory) viewModelFactory.get();
    }
}
