/*
 * Refreshes local bookmarks from the remote repository on a load command, gated by two preference
 * values: the last local time must be more than MIN_SYNC_INTERVAL old, and the stored last sync
 * time must be earlier than the remote update date. Both values are rewritten after a refresh.
 */
package app.bookmark.usecase

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.AuthRepository
import app.repository.BookmarkRepository
import app.repository.RemoteBookmarkRepository
import app.preferences.BookmarkPreferences
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

class ThrottledBookmarkSync(
    private val bookmarkRepository: BookmarkRepository,
    private val remoteBookmarkRepository: RemoteBookmarkRepository,
    private val authRepository: AuthRepository,
    private val bookmarkPreferences: BookmarkPreferences,
) : CommandHandler {
    companion object {
        /**
         * Because the check uses <=, a sync is skipped at 120 seconds since the last local time
         * and allowed at 121.
         */
        val MIN_SYNC_INTERVAL = Duration.of(2, ChronoUnit.MINUTES)
    }

    override suspend fun handle(command: Command) {
        command as LoadCommand
        syncIfStale()
    }

    private suspend fun syncIfStale() {
        val userId = authRepository.getCurrentUserId() ?: return
        // Captured once so the interval check and the stored last local time use the same instant.
        val now = Instant.now()
        val timeSinceLastLocalChange = Duration.between(
            bookmarkPreferences.getLastLocalTime(),
            now
        )

        // Skip when the local copy was refreshed recently
        if (timeSinceLastLocalChange <= MIN_SYNC_INTERVAL) {
            return
        }

        val localSyncTime = bookmarkPreferences.getLastSyncTime()
        val remoteSyncTime = remoteBookmarkRepository.fetchUpdatedDate(userId)

        // Remote has nothing newer than what was last synced
        if (localSyncTime >= remoteSyncTime) {
            return
        }

        val remoteBookmarks = remoteBookmarkRepository.fetchBookmarks(userId)

        bookmarkRepository.clearAll()
        bookmarkRepository.insertAll(remoteBookmarks)
        bookmarkRepository.deleteAll()

        // Stores the value compared above, not a refetched one, so the next run skips unless the
        // remote date moves past it.
        bookmarkPreferences.setLastSyncTime(remoteSyncTime)

        bookmarkPreferences.setLastLocalTime(now)
    }
}
