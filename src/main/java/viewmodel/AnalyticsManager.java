package viewmodel;

import app.repository.MainPreferencesRepository;
import app.repository.StatisticSyncRepository;
import app.statistics.sync.SyncReminderCheckUseCase;

import javax.inject.Provider;

// A provider of the object graph (app/di) over two others; kind 7 is the check of the statistics' sync
// reminder (SurveyViewModel's). Written from AppComponent2's use.
public final class AnalyticsManager implements dagger.internal.Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public AnalyticsManager(Provider firstProvider, Provider secondProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 7:
                return new SyncReminderCheckUseCase((MainPreferencesRepository) this.firstProvider.get(), (StatisticSyncRepository) this.secondProvider.get());
            default:
                throw new IllegalStateException("AnalyticsManager: no kind " + this.kind);
        }
    }
}
