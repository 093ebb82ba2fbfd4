package onboarding;

import app.analytics.RemoteConfigManager;
import app.preferences.MainPreferences;
import app.repository.AppConfigBundle;

import javax.inject.Provider;

// A provider of the object graph (app/di) over the main preferences and the remote config; kind 13 bundles
// them for the surveys (AppConfigBundle). Written from AppComponent's use.
public final class OnboardingFactory implements dagger.internal.Factory {
    public final Provider mainPreferencesProvider;
    public final Provider remoteConfigProvider;
    public final int kind;

    public OnboardingFactory(Provider mainPreferencesProvider, Provider remoteConfigProvider, int kind) {
        this.mainPreferencesProvider = mainPreferencesProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 13:
                return new AppConfigBundle((MainPreferences) this.mainPreferencesProvider.get(), (RemoteConfigManager) this.remoteConfigProvider.get());
            default:
                throw new IllegalStateException("OnboardingFactory: no kind " + this.kind);
        }
    }
}
