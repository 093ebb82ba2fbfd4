/*
 * Produces one of fourteen settings objects, chosen by an integer kind, for a dependency-injection
 * graph. get() takes a Context from the first provider and a second dependency from the other,
 * then constructs the matching class with both. Kinds 0 to 12 expect the second provider to yield
 * CoroutineDispatchers, while every other kind casts its value to DeviceRepository and builds a
 * BatteryOptimizationChecker. The kind and both providers are final, so an instance always builds
 * the same type, and each get() call runs a constructor again rather than handing back an earlier
 * object.
 */
package app.settings2;

import android.content.Context;

import app.support.BatteryOptimizationChecker;
import concurrency.CoroutineDispatchers;
import app.repository.DeviceRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

// Creates the preference store selected by kind from the application context and its provider.
public final class StoreProviderFactory implements Factory {
    /**
     * Selects the class that get() constructs and is never range-checked, so 13, 99 or -1 all
     * reach the default branch.
     */
    public final int kind;
    /**
     * Must yield a Context for every kind, because each branch casts its value to Context and a
     * different type throws ClassCastException.
     */
    public final Provider moduleContext;
    /**
     * Despite its name, this must supply CoroutineDispatchers for kinds 0 to 12 and a
     * DeviceRepository for every other kind. A factory has to be paired with a provider that
     * matches its kind, or the cast in get() throws ClassCastException.
     */
    public final Provider dataStoreProvider;

    /**
     * The kind is the last argument, unlike the field order; passing (contextProvider,
     * dispatchersProvider, 6) builds PlayerPreferences on each get().
     */
    public StoreProviderFactory(Provider contextProvider, Provider dataStoreProvider, int i) {
        this.kind = i;
        this.moduleContext = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        // Each case asks both providers again on every call, so a provider that creates fresh
        // values on get() gives each object built here its own context and dispatchers.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new SyncTimeStore(context, coroutineDispatchers);
            case 1:
                Context context2 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers2 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new DeviceSettings(context2, coroutineDispatchers2);
            case 2:
                Context context3 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers3 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new DownloadVisibilityStore(context3, coroutineDispatchers3);
            case 3:
                Context context4 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers4 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new LocationStore(context4, coroutineDispatchers4);
            case 4:
                Context context5 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers5 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new AppPreferences(context5, coroutineDispatchers5);
            case 5:
                Context context6 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers6 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new TextKeys(context6, coroutineDispatchers6);
            case 6:
                Context context7 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers7 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new PlayerPreferences(context7, coroutineDispatchers7);
            case 7:
                Context context8 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers8 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new DorneLix(context8, coroutineDispatchers8);
            case 8:
                Context context9 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers9 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new SettingsRepository(context9, coroutineDispatchers9);
            case 9:
                Context context10 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers10 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new PlaybackStore(context10, coroutineDispatchers10);
            case 10:
                Context context11 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers11 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new ReviewStore(context11, coroutineDispatchers11);
            case 11:
                Context context12 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers12 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new GoalSyncPreferences(context12, coroutineDispatchers12);
            case 12:
                Context context13 = (Context) this.moduleContext.get();
                CoroutineDispatchers coroutineDispatchers13 = (CoroutineDispatchers) this.dataStoreProvider.get();
                return new VerseOfTheDayRepository(context13, coroutineDispatchers13);
            // Catches every kind other than 0 to 12. Here the second provider's value is cast to
            // DeviceRepository instead of CoroutineDispatchers, and that value goes to
            // BatteryOptimizationChecker.
            default:
                Context context14 = (Context) this.moduleContext.get();
                DeviceRepository deviceRepository = (DeviceRepository) this.dataStoreProvider.get();
                return new BatteryOptimizationChecker(context14, deviceRepository);
        }
    }
}
