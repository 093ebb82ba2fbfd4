package payment

import app.bookmark.Bookmark
import app.bookmarks.BookmarkUIModel

// The screens' mappers that the shrinker merged under this name; here the bookmarks' (the list's model as
// the stored bookmark that the use cases write and delete).
object DateUtils {

    @JvmStatic
    fun toBookmark(bookmark: BookmarkUIModel) = Bookmark(
        bookmark.bookmarkId, bookmark.verseId, bookmark.chapter, bookmark.verse, bookmark.title, bookmark.note,
        bookmark.dateAdded,
    )
}
