package prefs;

import android.content.Context;

import app.settings2.DataStoreHolder;

import concurrency.CoroutineDispatchers;

import javax.inject.Provider;

// A provider of the object graph (app/di) over the context and the dispatchers; kind 1 is the app's settings
// store (SettingsPreferences), which App receives and app.repository.SettingsRepository reads. Written from
// AppComponent's use.
public final class PreferencesFactory implements dagger.internal.Factory {
    public final Provider contextProvider;
    public final Provider dispatchersProvider;
    public final int kind;

    public PreferencesFactory(Provider contextProvider, Provider dispatchersProvider, int kind) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new DataStoreHolder((Context) this.contextProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get());
            default:
                throw new IllegalStateException("PreferencesFactory: no kind " + this.kind);
        }
    }
}
