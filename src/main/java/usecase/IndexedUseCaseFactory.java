package usecase;

import app.bookmark.usecase.SaveBookmarkUseCase;
import app.repository.AuthRepository;
import app.repository.BookmarkRepository;
import app.repository.RemoteBookmarkRepository;

import javax.inject.Provider;

// A provider of the object graph (app/di) over the bookmarks' local and remote repositories and the sign-in;
// kind 2 makes the use case that saves a bookmark (BookmarkSaver's second argument). Written from
// AppComponent's use.
public final class IndexedUseCaseFactory implements dagger.internal.Factory {
    public final Provider bookmarkRepository;
    public final Provider remoteBookmarkRepository;
    public final Provider authRepository;
    public final int kind;

    public IndexedUseCaseFactory(Provider bookmarkRepository, Provider remoteBookmarkRepository, Provider authRepository, int kind) {
        this.bookmarkRepository = bookmarkRepository;
        this.remoteBookmarkRepository = remoteBookmarkRepository;
        this.authRepository = authRepository;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new SaveBookmarkUseCase((BookmarkRepository) this.bookmarkRepository.get(), (RemoteBookmarkRepository) this.remoteBookmarkRepository.get(), (AuthRepository) this.authRepository.get());
            default:
                throw new IllegalStateException("IndexedUseCaseFactory: no kind " + this.kind);
        }
    }
}
