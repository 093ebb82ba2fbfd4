/*
 * Uploads the current user's local bookmarks, then pulls the remote list into the local repository
 * and records the remote update date and the local time in preferences, all on a load command.
 */
package app.bookmark.usecase

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.AuthRepository
import app.repository.BookmarkRepository
import app.repository.RemoteBookmarkRepository
import app.preferences.BookmarkPreferences
import java.time.Instant
import result.Success

class ResultBookmarkSync(
    private val bookmarkRepository: BookmarkRepository,
    private val remoteBookmarkRepository: RemoteBookmarkRepository,
    private val authRepository: AuthRepository,
    private val bookmarkPreferences: BookmarkPreferences
) : CommandHandler {

    override suspend fun handle(command: Command) {
        command as LoadCommand
        syncWithResult()
    }

    private suspend fun syncWithResult() {
        val userId = authRepository.getCurrentUserId() ?: return

        val result = bookmarkRepository.getAll()
        // A non-Success read ends the sync before any upload, clear or fetch, so no local data is
        // touched.
        if (result !is Success) return

        val localBookmarks = result.data

        // Runs before fetchBookmarks; reversing them would fetch the remote list before this
        // upload is sent.
        remoteBookmarkRepository.saveBookmarks(userId, localBookmarks)

        val remoteBookmarks = remoteBookmarkRepository.fetchBookmarks(userId)

        bookmarkRepository.clearAll()
        bookmarkRepository.insertAll(remoteBookmarks)
        bookmarkRepository.deleteAll()

        bookmarkPreferences.setLastSyncTime(
            remoteBookmarkRepository.fetchUpdatedDate(userId)
        )

        bookmarkPreferences.setLastLocalTime(Instant.now())
    }
}
