package settings;

import app.bookmark.usecase.AddVerseBookmarkUseCase;
import app.bookmark.usecase.SaveBookmarkUseCase;
import app.datasource.PaymentRemoteDataSource;
import app.repository.PaymentRepository;
import app.settings2.TextKeys;
import app.support.BookmarkSaver;

import javax.inject.Provider;

// A provider of the object graph (app/di) over two others; the kind selects what it makes. Written from
// AppComponent's use: kind 8 the donations' repository, kind 12 the bookmark saver of the verse lists.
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
            case 8:
                return new PaymentRepository((PaymentRemoteDataSource) this.firstProvider.get(), (TextKeys) this.secondProvider.get());
            case 12:
                return new BookmarkSaver((AddVerseBookmarkUseCase) this.firstProvider.get(), (SaveBookmarkUseCase) this.secondProvider.get());
            default:
                throw new IllegalStateException("AnalyticsManager: no kind " + this.kind);
        }
    }
}
