package juz;

import app.datasource.PaymentRemoteDataSource;
import app.discover.DiscoverRepository;
import app.network.ApiProvider;
import app.payment.api.PaymentRepository;
import app.repository.StatisticSyncRepository;
import app.statistics.sync.UpdateLocalStatisticUseCase;

import notification.NotificationApiProvider;

import javax.inject.Provider;

// A provider of the object graph (app/di) over one other provider, mostly the API client (ApiProvider), of
// which it makes an API; the kind selects what it makes. Written from AppComponent's use; the kinds 6, 17, 18
// and 28 that AppComponent also names have no reader that tells what they make.
public final class ScopedProviderFactory implements dagger.internal.Factory {
    public final Provider provider;
    public final int kind;

    public ScopedProviderFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 9:
                return new DiscoverRepository((ApiProvider) this.provider.get());
            case 14:
                return new NotificationApiProvider((ApiProvider) this.provider.get());
            case 15:
                return new PaymentRemoteDataSource(new PaymentRepository((ApiProvider) this.provider.get()));
            case 23:
                return new UpdateLocalStatisticUseCase((StatisticSyncRepository) this.provider.get());
            default:
                throw new IllegalStateException("ScopedProviderFactory: no kind " + this.kind);
        }
    }
}
