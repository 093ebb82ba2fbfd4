// Stand-in for the bookmarks' remote copy (Cloud Firestore, app/repository/FirestoreBookmarkSync.kt), a Google
// service that can't be had here: no user has a remote copy, so there is nothing to fetch and it never changed.
package app.repository

import app.bookmark.Bookmark
import java.time.Instant

class LocalOnlyBookmarkRepository : RemoteBookmarkRepository {
    override suspend fun fetchBookmarks(userId: String): List<Bookmark> = emptyList()

    override suspend fun fetchUpdatedDate(userId: String): Instant = Instant.EPOCH
}
