package notificationsound;

import android.content.Context;

import app.analytics.AccessibilityTracker;
import app.analytics.AnalyticsLogger;

import concurrency.CoroutineDispatchers;

import javax.inject.Provider;

// A provider of the object graph (app/di) over the context, the analytics logger and the dispatchers; kind 1
// is the accessibility tracker (SurveyViewModel's). Written from AppComponent's use.
public final class NotificationSoundFactory implements dagger.internal.Factory {
    public final Provider contextProvider;
    public final Provider analyticsLoggerProvider;
    public final Provider dispatchersProvider;
    public final int kind;

    public NotificationSoundFactory(Provider contextProvider, Provider analyticsLoggerProvider, Provider dispatchersProvider, int kind) {
        this.contextProvider = contextProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new AccessibilityTracker((Context) this.contextProvider.get(), (AnalyticsLogger) this.analyticsLoggerProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get());
            default:
                throw new IllegalStateException("NotificationSoundFactory: no kind " + this.kind);
        }
    }
}
