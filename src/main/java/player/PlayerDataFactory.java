/*
 * Builds a new LocationTimezoneUpdater on each get call. It takes one value from each of six
 * providers, in constructor order, and casts each value to its parameter's type.
 */
package player;

import android.content.Context;

import app.analytics.LocationTimezoneUpdater;
import app.analytics.PrayerAlarmScheduler;
import app.repository.LocationRepository;
import app.repository.SettingsRepository;
import app.repository.TimeZoneFetcher;

import concurrency.CoroutineDispatchers;

import javax.inject.Provider;

// A provider of the object graph (app/di): the updater of the location's time zone and the prayer alarms
// (LocationTimezoneUpdater), from the providers of its six arguments. Written from AppComponent's use.
public final class PlayerDataFactory implements dagger.internal.Factory {
    /**
     * Raw Provider fields: nothing checks what they supply until get casts it.
     */
    public final Provider contextProvider;
    public final Provider locationRepositoryProvider;
    public final Provider timeZoneFetcherProvider;
    public final Provider prayerAlarmSchedulerProvider;
    public final Provider settingsRepositoryProvider;
    public final Provider dispatchersProvider;

    /**
     * The providers are only stored here and none is called, so their values are first requested
     * in get.
     */
    public PlayerDataFactory(Provider contextProvider, Provider locationRepositoryProvider, Provider timeZoneFetcherProvider, Provider prayerAlarmSchedulerProvider, Provider settingsRepositoryProvider, Provider dispatchersProvider) {
        this.contextProvider = contextProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.timeZoneFetcherProvider = timeZoneFetcherProvider;
        this.prayerAlarmSchedulerProvider = prayerAlarmSchedulerProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public final Object get() {
        // Every call asks all six providers again; whether they return shared instances is up to
        // each provider. A value of another type makes its cast throw ClassCastException.
        return new LocationTimezoneUpdater((Context) this.contextProvider.get(), (LocationRepository) this.locationRepositoryProvider.get(), (TimeZoneFetcher) this.timeZoneFetcherProvider.get(), (PrayerAlarmScheduler) this.prayerAlarmSchedulerProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get());
    }
}
