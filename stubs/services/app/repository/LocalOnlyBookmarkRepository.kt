// Stand-in for the bookmarks' remote copy (Cloud Firestore, app/repository/FirestoreBookmarkSync.kt), a Google
// service that can't be had here: no user has a remote copy, so there is nothing to fetch and it never changed;
// what the bookmarks' use cases would write or delete there (only for a signed-in user) is kept nowhere.
package app.repository

import app.bookmark.Bookmark
import java.time.Instant

class LocalOnlyBookmarkRepository : RemoteBookmarkRepository {
    override suspend fun fetchBookmarks(userId: String): List<Bookmark> = emptyList()

    override suspend fun fetchUpdatedDate(userId: String): Instant = Instant.EPOCH

    override suspend fun saveBookmark(bookmark: Bookmark, userId: String) {}

    override suspend fun saveBookmarks(userId: String, bookmarks: List<Bookmark>) {}

    override suspend fun deleteBookmark(bookmark: Bookmark, userId: String) {}
}
