/*
 * Builds one view-model factory per injector, mapping VersesViewModel and JuzViewModel to
 * providers. inject casts the instance to VersesFragment, runs the shared base injection, then
 * stores a factory from that provider in stateHolder.
 */
package alarms;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;
import app.dravivo.VersesFragment;
import app.dravivo.VersesViewModel;
import app.repository.JuzRepository;

import androidx.room.RoomDatabase;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

import juz.ui.JuzViewModel;

/**
 * The members injector of the juz reader's verse list (the graph's `DraviVoFragment`, app/dravivo/VersesFragment):
 * its view model and the activity's juz list, in the screen's view-model factory.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AlarmHelper implements AndroidInjector {
    public final AppComponent component;
    public final AppComponent2 parentComponent;
    public final Provider viewModelFactory;

    public AlarmHelper(AppComponent component, AppComponent2 parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;
        // The providers are lambdas, so a view model is built only when the factory asks for it.
        // Each JuzViewModel gets a new JuzRepository over the component's database.
        viewModelFactory = Screens.viewModelFactory(parentComponent, VersesViewModel.class, (Provider) () -> Screens.versesViewModel(component),
                JuzViewModel.class, (Provider) () -> new JuzViewModel(new JuzRepository((RoomDatabase) component.databaseProvider.get())));
    }

    @Override
    public final void inject(Object instance) {
        // An instance that is not a VersesFragment fails here with ClassCastException.
        VersesFragment fragment = (VersesFragment) instance;
        Screens.injectBase(fragment, component, parentComponent);
        fragment.stateHolder = (ViewModelProvider.Factory) viewModelFactory.get();
    }
}
