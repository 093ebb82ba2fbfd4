/*
 * Builds a view-model factory provider once, in the constructor, and sets its factory on the
 * fragment at each inject. kind 2 means bookmarks, and any other kind takes the tablet Quran tab's
 * branch. Both factories map MainViewModel to the same lambda, which asks Screens for the view
 * model from component.
 */
package events;

import androidx.lifecycle.ViewModelProvider;

import app.bookmarks.BookmarksViewModel;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;
import app.feed.AudioControllerViewModel;
import app.feed.MainViewModel;
import app.support.PlaybackController;

import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment;
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

/**
 * The members injector of the bookmarks (kind 2) and of the tablet's Quran tab (kind 3): their view models,
 * with the activity's MainViewModel that both share, in the screen's view-model factory.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ScreenEventEmpty implements AndroidInjector {
    public final AppComponent component;
    public final AppComponent2 parentComponent;
    public final int kind;
    public final Provider viewModelFactory;

    public ScreenEventEmpty(AppComponent component, AppComponent2 parentComponent, int kind) {
        this.component = component;
        this.parentComponent = parentComponent;
        this.kind = kind;
        AppComponent c = component;
        // The lambdas defer their work: no view model is built until the factory asks for one.
        Provider mainViewModel = () -> Screens.mainViewModel(c);
        if (kind == 2) {
            viewModelFactory = Screens.viewModelFactory(parentComponent, BookmarksViewModel.class, (Provider) () -> Screens.bookmarksViewModel(c),
                    MainViewModel.class, mainViewModel);
        } else {
            // Its provider builds a new AudioControllerViewModel on each call, taking the playback
            // controller from the component at that moment.
            viewModelFactory = Screens.viewModelFactory(parentComponent, MainViewModel.class, mainViewModel,
                    AudioControllerViewModel.class, (Provider) () -> new AudioControllerViewModel((PlaybackController) c.playbackControllerProvider.get()));
        }
    }

    @Override
    public final void inject(Object instance) {
        // The factory is taken from the provider on every inject, before the instance is cast.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) viewModelFactory.get();
        if (kind == 2) {
            // The cast throws ClassCastException if the instance does not match the kind given to
            // the constructor.
            BookmarksFragment fragment = (BookmarksFragment) instance;
            Screens.injectBase(fragment, component, parentComponent);
            fragment.viewModelFactory = factory;
        } else {
            QuranTabletFragment fragment = (QuranTabletFragment) instance;
            Screens.injectBase(fragment, component, parentComponent);
            fragment.viewModelFactory = factory;
        }
    }
}
