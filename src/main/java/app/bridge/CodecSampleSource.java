/*
 * Injects the tablet's Quran shortcut fragment. inject casts the object it is given and passes it,
 * with the two components stored at construction, to Screens.injectBase. No factory or other field
 * is set.
 */
package app.bridge;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;

import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletShortcutFragment;

import dagger.android.AndroidInjector;

/** The members injector of the tablet's Quran shortcuts, which have no view model. */
public final class CodecSampleSource implements AndroidInjector {
    public final AppComponent component;
    public final AppComponent2 parentComponent;

    public CodecSampleSource(AppComponent component, AppComponent2 parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any other object, so this injector must only
        // receive QuranTabletShortcutFragment instances.
        Screens.injectBase((QuranTabletShortcutFragment) instance, component, parentComponent);
    }
}
