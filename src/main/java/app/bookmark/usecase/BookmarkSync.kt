/*
 * On a load command, fetches the current user's remote bookmarks into the local repository, then
 * records the remote update date and the local time of this sync in preferences.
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

class BookmarkSync(
    private val bookmarkRepository: BookmarkRepository,
    private val remoteBookmarkRepository: RemoteBookmarkRepository,
    private val authRepository: AuthRepository,
    private val bookmarkPreferences: BookmarkPreferences
) :
    CommandHandler {
    override suspend fun handle(command: Command) {
        // The cast throws ClassCastException for any other command, so this handler is only usable
        // with LoadCommand.
        command as LoadCommand
        syncBookmarks()
    }


    private suspend fun syncBookmarks() {
        // No signed-in user means nothing is fetched or written.
        val userId = authRepository.getCurrentUserId() ?: return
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
