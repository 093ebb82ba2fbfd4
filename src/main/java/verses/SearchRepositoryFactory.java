/*
 * Holds seven providers, and on each get() takes one value from each and passes them in field
 * order to the DiscoverRepository constructor. Every call returns a new instance. There is no kind
 * switch, so every call yields the same type.
 */
package verses;

import app.db.BookmarkDaoHolder;
import app.db.ChapterDaoHolder;
import app.db.DatabaseHolder;
import app.db.HighlightDaoHolder;
import app.db.NoteDaoHolder;
import app.db.VerseDaoHolder;
import app.repository.DiscoverRepository;

import javax.inject.Provider;

// A provider of the object graph (app/di): the repository of the discover content and the verse search
// (app.repository.DiscoverRepository) over the database's DAOs and the discover API. Written from
// AppComponent's use.
public final class SearchRepositoryFactory implements dagger.internal.Factory {
    public final Provider highlightDaoProvider;
    public final Provider databaseHolderProvider;
    public final Provider verseDaoProvider;
    public final Provider noteDaoProvider;
    public final Provider chapterDaoProvider;
    public final Provider bookmarkDaoProvider;
    /**
     * This must yield app.discover.DiscoverRepository, which is a different class from the
     * app.repository.DiscoverRepository that get() returns. The fully qualified cast keeps the two
     * apart.
     */
    public final Provider discoverApiProvider;

    public SearchRepositoryFactory(Provider highlightDaoProvider, Provider databaseHolderProvider, Provider verseDaoProvider, Provider noteDaoProvider, Provider chapterDaoProvider, Provider bookmarkDaoProvider, Provider discoverApiProvider) {
        this.highlightDaoProvider = highlightDaoProvider;
        this.databaseHolderProvider = databaseHolderProvider;
        this.verseDaoProvider = verseDaoProvider;
        this.noteDaoProvider = noteDaoProvider;
        this.chapterDaoProvider = chapterDaoProvider;
        this.bookmarkDaoProvider = bookmarkDaoProvider;
        this.discoverApiProvider = discoverApiProvider;
    }

    @Override
    public final Object get() {
        // The argument order differs from the import order and must match the constructor's
        // parameter order. If two DAO providers are swapped, the mismatch shows only when get()
        // runs, as a ClassCastException.
        return new DiscoverRepository((HighlightDaoHolder) this.highlightDaoProvider.get(), (DatabaseHolder) this.databaseHolderProvider.get(), (VerseDaoHolder) this.verseDaoProvider.get(), (NoteDaoHolder) this.noteDaoProvider.get(), (ChapterDaoHolder) this.chapterDaoProvider.get(), (BookmarkDaoHolder) this.bookmarkDaoProvider.get(), (app.discover.DiscoverRepository) this.discoverApiProvider.get());
    }
}
