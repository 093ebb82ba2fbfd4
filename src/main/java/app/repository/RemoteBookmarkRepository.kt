package app.repository

import app.bookmark.Bookmark
import java.time.Instant

// The bookmarks kept remotely for a signed-in user, and when they last changed there.
interface RemoteBookmarkRepository {
    suspend fun fetchBookmarks(userId: String): List<Bookmark>
    suspend fun fetchUpdatedDate(userId: String): Instant
    suspend fun saveBookmark(bookmark: Bookmark, userId: String)
    suspend fun saveBookmarks(userId: String, bookmarks: List<Bookmark>)
    suspend fun deleteBookmark(bookmark: Bookmark, userId: String)
}
