package payment

import android.util.Log
import app.bookmark.Bookmark
import app.database.entity.BookmarkEntity

// The bookmarks' mapping between the model and its rows, and the logging of a caller's error.
open class ErrorHandler {
    companion object {
        fun toEntity(bookmark: Bookmark) = BookmarkEntity(
            bookmark.id, bookmark.verseId, bookmark.chapter, bookmark.verse, bookmark.title, bookmark.note, bookmark.dateAdded
        )

        // As the rows that a list writer inserts.
        fun toEntities(bookmarks: List<Bookmark>): ArrayList<Any?> = bookmarks.mapTo(ArrayList()) { toEntity(it) }

        @Suppress("UNCHECKED_CAST")
        fun toBookmarks(rows: Any): List<Bookmark> = (rows as List<BookmarkEntity>).map {
            Bookmark(it.id, it.verseId, it.chapter, it.verse, it.title, it.note, it.dateAdded)
        }

        fun handleError(caller: Any, exception: Throwable) {
            Log.e(caller.javaClass.simpleName, exception.message, exception)
        }

        // The error of a named place (source) and step (action).
        fun log(exception: Throwable, source: String, action: String) {
            Log.e(source, "$action: ${exception.message}", exception)
        }
    }
}
