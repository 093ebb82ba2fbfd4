/*
 * Mirrors a user's bookmarks into Firestore under user_backups/{userId}/bookmarks and keeps a
 * bookmarks_updated_date field on the user's own document. Every write and delete finds its
 * document through bookmarkDocument, which derives the id from user, chapter and verse, so saving
 * the same verse again merges into the existing document. Writes and deletes pass one Instant,
 * taken at their start, to setUpdatedDate. saveBookmark, deleteBookmark and deleteBookmarks also
 * store that Instant locally through the preferences object cast to SyncTimeStore. Reads either
 * rebuild Bookmark objects from the stored documents or return the remote update time.
 */
package app.repository

import android.util.Log
import app.bookmark.Bookmark
import com.google.firebase.Firebase
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import errors.TaskFailureException
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import mapper.toFirestoreMap
import preferences.BookmarkPreferences
import query.getAllDocuments
import remote.RemoteBookmarkRepository
import result.Failure
import result.Success
import app.settings2.SyncTimeStore
import app.prayer.UuidConstants
import uuid.stableUuidV5

/**
 * The preferences passed in must also implement SyncTimeStore, or the casts in saveBookmark,
 * deleteBookmark and deleteBookmarks throw ClassCastException.
 */
class FirestoreBookmarkSync(
    val bookmarkPreferences: BookmarkPreferences
): RemoteBookmarkRepository {

    // Lazy Firestore instance—only initialised when first accessed
    val firestore by lazy { Firebase.firestore }

    // Writes the bookmark and records the update time remotely and locally.
    override suspend fun saveBookmark(
        bookmark: Bookmark,
        userId: String
    ) {
        // One Instant feeds both the remote field and the local store, so the two times are equal
        // after a save.
        val now = Instant.now()
        // Merge keeps any fields on the document that the map does not contain.
        bookmarkDocument(userId, bookmark).set(toFirestoreMap(userId, bookmark), SetOptions.merge())
        setUpdatedDate(now, userId)
        (bookmarkPreferences as SyncTimeStore).setLastLocalTime(now)
    }

    override suspend fun saveBookmarks(userId: String, bookmarks: List<Bookmark>) {
        val now = Instant.now()
        // All sets go into one batch, so commit applies them together; an empty list commits an
        // empty batch but still updates the date.
        val batch = firestore.batch()
        for (bookmark in bookmarks) {
            val ref = bookmarkDocument(userId, bookmark)
            batch.set(ref, toFirestoreMap(userId, bookmark), SetOptions.merge())
        }
        batch.commit()
        setUpdatedDate(now, userId)
    }

    override suspend fun fetchBookmarks(userId: String): List<Bookmark> {
        val snapshot = firestore
            .collection("user_backups")
            .document(userId)
            .collection("bookmarks")
            .get()
            .await()

        // Firestore returns whole numbers as Long, which are narrowed to Int here; a missing or
        // non-numeric field makes the cast throw, while a missing title or note becomes an empty
        // string.
        val userBookmarks = snapshot.map { doc ->
            Bookmark(
                id = (doc["date_added"] as Long).toInt(),
                bookmarkId = (doc["verse_id"] as Long).toInt(),
                chapter = (doc["chapter"] as Long).toInt(),
                verse = (doc["verse"] as Long).toInt(),
                titleName = doc["title"] as String? ?: "",
                textPassage = doc["note"] as String? ?: "",
                dateAdded = doc["date_added"] as Long
            )
        }
        Log.d("fb.j0", "fetchBookmarksFromFirestore, userBookmarks = $userBookmarks")
        return userBookmarks
    }

    override suspend fun deleteBookmark(bookmark: Bookmark, userId: String) {
        val now = Instant.now()
        bookmarkDocument(userId, bookmark).delete()
        setUpdatedDate(now, userId)
        (bookmarkPreferences as SyncTimeStore).setLastLocalTime(now)
    }

    override suspend fun deleteBookmarks(bookmarks: ArrayList<Bookmark>, userId: String) {
        val now = Instant.now()
        // Each delete is issued separately, unlike saveBookmarks, which batches its writes.
        for (bookmark in bookmarks) {
            bookmarkDocument(userId, bookmark).delete()
        }
        setUpdatedDate(now, userId)
        (bookmarkPreferences as SyncTimeStore).setLastLocalTime(now)
    }

    /**
     * Returns Success wrapping the documents from getAllDocuments, or the preset Failure if the
     * query throws; cancellation is rethrown so the coroutine still stops.
     */
    suspend fun fetchBookmarkIds(userId: String): Any {
        var result: Any = Failure(TaskFailureException(14))
        try {
            result = Success(getAllDocuments(
                firestore.collection("user_backups")
                    .document(userId)
                    .collection("bookmarks")
            ).await())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
        return result
    }

    override suspend fun fetchUpdatedDate(userId: String): Instant {
        val updateDate: Long = try {
            val res = firestore
                .collection("user_backups")
                .document(userId)
                .get()
                .await()
            // A missing field makes !! throw, and the catch turns that into 0, so callers get
            // Instant.EPOCH whenever no remote time can be read.
            res.getLong("bookmarks_updated_date")!!
        } catch (e: Exception) {
            Log.d("fb.j0", "fireStoreGetUpdateDateError: ${e.message}")
            0L
        }
        return Instant.ofEpochMilli(updateDate)
    }

    /**
     * Merge leaves the user document's other fields alone and replaces only the timestamp, stored
     * as epoch milliseconds.
     */
    override fun setUpdatedDate(newDate: Instant, userId: String) {
        firestore.collection("user_backups")
            .document(userId)
            .set(
                mapOf("bookmarks_updated_date" to newDate.toEpochMilli()),
                SetOptions.merge()
            )
    }

    // The document id is a name-based UUID of user, chapter and verse,
    // so the same verse always maps to the same document.
    fun bookmarkDocument(userId: String, bookmark: Bookmark): DocumentReference =
        firestore
            .collection("user_backups")
            .document(userId)
            .collection("bookmarks")
            .document(
                stableUuidV5(
                    namespace = UuidConstants.UUID_NAMESPACE,
                    name = "$userId:${bookmark.chapter}:${bookmark.verse}"
                ).toString()
            )
}
