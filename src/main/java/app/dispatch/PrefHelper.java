/*
 * Builds the members injector for a month page of the Islamic calendar. Its constructor registers
 * three view-model classes with one factory. MonthViewModel is created from a Hijri month handler,
 * the holiday loader and the network monitor; IslamicCalendarViewModel and DiscoverViewModel come
 * from the same Screens helpers ObserveZoom uses. inject casts to CalendarMonthFragment, runs
 * Screens.injectBase, then stores the factory.
 */
package app.dispatch;

import androidx.lifecycle.ViewModelProvider;

import app.actions.IslamicCalendarViewModel;
import app.calendar.hijri.HijriMonthHandler;
import app.calendar2.CalendarMonthFragment;
import app.calendar2.MonthViewModel;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;
import app.discover2.DiscoverViewModel;
import app.network3.NetworkMonitor;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;

/**
 * The members injector of a month's page of the Islamic calendar: its view model, and the calendar's and the
 * discover tab's view models that it reads from its parent, in the screen's view-model factory.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PrefHelper implements AndroidInjector {
    public final AppComponent component;
    public final AppComponent2 parentComponent;
    // The providers stay unevaluated until a view model is requested; inject calls get() afresh on
    // every injection.
    public final Provider viewModelFactory;

    public PrefHelper(AppComponent component, AppComponent2 parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;
        AppComponent c = component;
        viewModelFactory = Screens.viewModelFactory(parentComponent,
                MonthViewModel.class, (Provider) () -> new MonthViewModel(new HijriMonthHandler(Screens.dorneLixSource(c)), Screens.islamicHolidayLoader(c),
                        (NetworkMonitor) c.networkMonitorProvider.get()),
                IslamicCalendarViewModel.class, (Provider) () -> Screens.islamicCalendarViewModel(c),
                DiscoverViewModel.class, Screens.discoverViewModelProvider(c));
    }

    @Override
    public final void inject(Object instance) {
        // The instance must be a CalendarMonthFragment, else the cast throws ClassCastException.
        CalendarMonthFragment fragment = (CalendarMonthFragment) instance;
        Screens.injectBase(fragment, component, parentComponent);
        fragment.factory = (ViewModelProvider.Factory) viewModelFactory.get();
    }
}
