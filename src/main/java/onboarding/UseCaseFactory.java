package onboarding;

import analytics.screens.SyncedScreenReporter;

import app.analytics.AnalyticsLogger;
import app.prayer.settings.ApplyLanguageUseCase;
import app.repository.AnalyticsRepository;
import app.repository.PrayerTimesRepository;
import app.repository.SettingsRepository;

import javax.inject.Provider;

// A provider of the object graph (app/di) over two others; the kind selects what it makes: 3 the reporter of
// the screens seen, 5 the use case that applies the app's language. Written from AppComponent2's use.
public final class UseCaseFactory implements dagger.internal.Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public UseCaseFactory(Provider firstProvider, Provider secondProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                return new SyncedScreenReporter((AnalyticsRepository) this.firstProvider.get(), (AnalyticsLogger) this.secondProvider.get());
            case 5:
                return new ApplyLanguageUseCase((SettingsRepository) this.firstProvider.get(), (PrayerTimesRepository) this.secondProvider.get());
            default:
                throw new IllegalStateException("UseCaseFactory: no kind " + this.kind);
        }
    }
}
