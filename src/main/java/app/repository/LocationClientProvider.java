package app.repository;

import android.content.Context;

import app.analytics.PrayerAlarmScheduler;
import app.di.ClientProvider;
import app.di.ContextProvider;
import app.di.Factory;
import app.inject.DataStoreProvider;
import location.LocationDataSource;

import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Provides a LocationRepository (kind 0) or a PrayerAlarmScheduler (kind 1).
 */
public final class LocationClientProvider implements Factory {

    public final DataStoreProvider mediaSourceProvider;

    public final ContextProvider activity;

    public final ClientProvider player;

    public final int kind;

    public LocationClientProvider(
        DataStoreProvider mediaSourceProvider,
        ContextProvider activity,
        ClientProvider player
    ) {
        this.kind = 0;
        this.mediaSourceProvider = mediaSourceProvider;
        this.activity = activity;
        this.player = player;
    }

    public LocationClientProvider(
        ContextProvider activity,
        DataStoreProvider mediaSourceProvider,
        ClientProvider player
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
                Context context = (Context) activity.context;
                FusedLocationProviderClient client = (FusedLocationProviderClient) player.get();
                return new LocationRepository(locationDataSource, context, client);
            }
            default: {
                Context context = (Context) activity.context;
                LocationRepository locationRepository = (LocationRepository) mediaSourceProvider.get();
                PrayerTimesRepository prayerTimesRepositor = (PrayerTimesRepository) player.get();
                return new PrayerAlarmScheduler(context, locationRepository, prayerTimesRepositor);
            }
        }
    }
}
