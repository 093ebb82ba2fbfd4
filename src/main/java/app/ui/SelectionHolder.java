/*
 * Injects the juz pager fragment. The constructor builds one provider of a view-model factory that
 * maps JuzPagerViewModel and VersesViewModel to suppliers. inject casts the instance, runs the
 * shared base injection, and then gives the fragment a factory taken from that provider.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;
import app.dravivo.VersesViewModel;
import app.juz.ui.JuzPagerViewModel;

import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

/** The members injector of the juz pager: its view model and the verse list's, in the screen's view-model factory. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SelectionHolder implements AndroidInjector {
    public final AppComponent component;
    public final AppComponent2 parentComponent;
    public final Provider viewModelFactory;

    public SelectionHolder(AppComponent component, AppComponent2 parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;
        // The lambdas only build a view model when they are called, so no view model is created in
        // this constructor.
        viewModelFactory = Screens.viewModelFactory(parentComponent, JuzPagerViewModel.class, (Provider) () -> Screens.juzPagerViewModel(component),
                VersesViewModel.class, (Provider) () -> Screens.versesViewModel(component));
    }

    @Override
    public final void inject(Object instance) {
        // Any instance that is not a JuzPagerFragment fails here with a ClassCastException.
        JuzPagerFragment fragment = (JuzPagerFragment) instance;
        Screens.injectBase(fragment, component, parentComponent);
        fragment.viewModelFactory = (ViewModelProvider.Factory) viewModelFactory.get();
    }
}
