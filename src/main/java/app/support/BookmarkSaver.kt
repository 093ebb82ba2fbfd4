/*
 * Defines a member extension that turns a Verse into a timestamped Bookmark and passes it to the
 * SaveBookmarkUseCase held as deleteBookmarkUseCase. Callers need a BookmarkSaver in scope, for
 * example with(saver) { verse.saveBookmark() }.
 */
package app.support

import app.bookmark.Bookmark
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.BookmarkKeyParams
import app.bookmark.usecase.SaveBookmarkUseCase
import app.quran.model.Verse
import java.time.Instant

class BookmarkSaver(val addBookmarkUseCase: AddVerseBookmarkUseCase,
    private val deleteBookmarkUseCase: SaveBookmarkUseCase) {


    suspend fun Verse.saveBookmark() {
        // A null title or note becomes an empty string; the timestamp is the current epoch
        // milliseconds.
        val title = if (title == null) {
            ""
        } else {
            title
        }

        val note = if (note == null) {
            ""
        } else {
            note
        }

        val bookmark = Bookmark(
            bookmarkId, id, chapter, verse, title,
            note, Instant.now().toEpochMilli()
        )
        deleteBookmarkUseCase(BookmarkKeyParams(bookmark))
    }

}
