/*
 * Dagger factory that builds a new LocationRepository or a new PrayerAlarmScheduler on every
 * get(), with the choice fixed by which constructor was used. The same three fields feed both
 * branches but supply different things: for kind 0 they give a LocationDataSource, a Context and a
 * FusedLocationProviderClient, and for kind 1 a LocationRepository, a Context and a
 * PrayerTimesRepository. Nothing is cached here.
 */
package app.repository;

import android.content.Context;

import app.analytics.PrayerAlarmScheduler;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import location.LocationDataSource;

import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Provides a LocationRepository (kind 0) or a PrayerAlarmScheduler (kind 1).
 */
public final class LocationClientProvider implements Factory {

    public final Provider mediaSourceProvider;

    public final InstanceFactory activity;

    public final Provider player;

    public final int kind;

    /**
     * Kind 0 is chosen purely by argument order, with the Provider before the InstanceFactory;
     * swapping the first two arguments calls the other constructor and changes what get() builds.
     */
    public LocationClientProvider(
        Provider mediaSourceProvider,
        InstanceFactory activity,
        Provider player
    ) {
        this.kind = 0;
        this.mediaSourceProvider = mediaSourceProvider;
        this.activity = activity;
        this.player = player;
    }

    /**
     * Kind 1 constructor, told apart from the kind 0 one only by the InstanceFactory coming first.
     */
    public LocationClientProvider(
        InstanceFactory activity,
        Provider mediaSourceProvider,
        Provider player
    ) {
        this.kind = 1;
        this.activity = activity;
        this.mediaSourceProvider = mediaSourceProvider;
        this.player = player;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                LocationDataSource locationDataSource = (LocationDataSource) mediaSourceProvider.get();
                Context context = (Context) activity.get();
                FusedLocationProviderClient client = (FusedLocationProviderClient) player.get();
                return new LocationRepository(locationDataSource, context, client);
            }
            // Only the two constructors set kind, so any value other than 0 here is 1.
            default: {
                Context context = (Context) activity.get();
                LocationRepository locationRepository = (LocationRepository) mediaSourceProvider.get();
                PrayerTimesRepository prayerTimesRepositor = (PrayerTimesRepository) player.get();
                return new PrayerAlarmScheduler(context, locationRepository, prayerTimesRepositor);
            }
        }
    }
}
