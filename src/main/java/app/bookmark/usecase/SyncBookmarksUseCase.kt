/*
 * Stores a command's bookmarks in the local repository, and first pushes them to the remote
 * repository when a current user id exists.
 */
package app.bookmark.usecase

import app.domain.AuthRepository
import app.domain.RemoteBookmarkRepository
import app.events.Command
import app.events.CommandHandler
import app.repository.BookmarkRepository

class SyncBookmarksUseCase(private val bookmarkRepository: BookmarkRepository, private val remoteBookmarkRepository: RemoteBookmarkRepository, private val authRepository: AuthRepository) : CommandHandler {

    override suspend fun handle(command: Command): Any? {
        // Any other command type throws ClassCastException here.
        return invoke(command as CameraAnimationCallback)
    }

    suspend operator fun invoke(params: CameraAnimationCallback) {
        val userId = authRepository.getCurrentUserId()
        // With no user id, only the local insert runs.
        if (userId != null) {
            remoteBookmarkRepository.saveBookmarks(userId, params.bookmarks)
        }
        bookmarkRepository.insertAll(params.bookmarks)
    }
}
