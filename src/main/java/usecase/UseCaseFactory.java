/*
 * Each get() builds one of two objects, chosen by the kind field, and passes the four stored
 * providers in slot order to that object's constructor. The slots have no fixed meaning: slot one
 * is the bookmark repository for kind 0 but the Context for kind 2. The graph must therefore order
 * the providers as the chosen constructor expects, or the casts fail with ClassCastException when
 * get() runs. Each call makes a new instance.
 */
package usecase;

import android.content.Context;

import app.bookmark.usecase.AddVerseBookmarkUseCase;
import app.repository.AuthRepository;
import app.repository.BookmarkRepository;
import app.repository.DiscoverRepository;
import app.repository.QuranSettingsRepository;
import app.repository.RemoteBookmarkRepository;
import app.support.VerseTextRepository;

import concurrency.CoroutineDispatchers;

import javax.inject.Provider;

// A provider of the object graph (app/di) over four others. Written from AppComponent's use: without a kind
// it makes the use case that bookmarks a verse; kind 2 makes the verse texts' repository.
public final class UseCaseFactory implements dagger.internal.Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final int kind;

    public UseCaseFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.kind = kind;
    }

    /**
     * This four-argument form fixes the kind at 0, so it always yields the verse-bookmark use
     * case. Its parameter names fit only that case.
     */
    public UseCaseFactory(Provider bookmarkRepository, Provider remoteBookmarkRepository, Provider authRepository, Provider context) {
        this(bookmarkRepository, remoteBookmarkRepository, authRepository, context, 0);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new AddVerseBookmarkUseCase((BookmarkRepository) this.firstProvider.get(), (RemoteBookmarkRepository) this.secondProvider.get(), (AuthRepository) this.thirdProvider.get(), (Context) this.fourthProvider.get());
            case 2:
                return new VerseTextRepository((Context) this.firstProvider.get(), (CoroutineDispatchers) this.secondProvider.get(), (QuranSettingsRepository) this.thirdProvider.get(), (DiscoverRepository) this.fourthProvider.get());
            default:
                // Any other kind, for example 1, fails here on the first get() and not at
                // construction, because the constructor does not check it.
                throw new IllegalStateException("UseCaseFactory: no kind " + this.kind);
        }
    }
}
