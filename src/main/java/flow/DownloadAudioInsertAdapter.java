package flow;

import analytics.screens.ScreenAnalyticsReporter;

import app.analytics.AnalyticsLogger;
import app.database2.DiscoverDao;
import app.device.DeviceIdResolver;
import app.repository.AuthRepository;
import app.repository.VersesRepository;

import concurrency.CoroutineDispatchers;

import javax.inject.Provider;

// A provider of the object graph (app/di) over four others; the kind selects what it makes. Written from
// AppComponent's use: kind 10 is the analytics logger; kind 7 the verses' repository over the DAO of the
// discover content (the built VersesRepository takes the DAO alone).
public final class DownloadAudioInsertAdapter implements dagger.internal.Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final int kind;

    public DownloadAudioInsertAdapter(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 7:
                return new VersesRepository((DiscoverDao) this.secondProvider.get());
            case 10:
                return new AnalyticsLogger((AuthRepository) this.firstProvider.get(), (DeviceIdResolver) this.secondProvider.get(), (ScreenAnalyticsReporter) this.thirdProvider.get(), (CoroutineDispatchers) this.fourthProvider.get());
            default:
                throw new IllegalStateException("DownloadAudioInsertAdapter: no kind " + this.kind);
        }
    }
}
