/*
 * Takes the bookmark from a BookmarkKeyParams command and deletes it. When a user id is present it
 * deletes the bookmark remotely, then it deletes the bookmark locally. With a null user id, only
 * the local delete happens. Any other command type makes handle throw a ClassCastException.
 */
package app.bookmark.usecase

import app.repository.AuthRepository
import app.repository.RemoteBookmarkRepository
import app.events.Command
import app.events.CommandHandler
import app.repository.BookmarkRepository

class SaveBookmarkUseCase(private val bookmarkRepository: BookmarkRepository, private val remoteBookmarkRepository: RemoteBookmarkRepository, private val authRepository: AuthRepository) : CommandHandler {

    override suspend fun handle(command: Command): Any? {
        return invoke(command as BookmarkKeyParams)
    }

    suspend operator fun invoke(params: BookmarkKeyParams) {
        val userId = authRepository.getCurrentUserId()
        if (userId != null) {
            remoteBookmarkRepository.deleteBookmark(params.bookmark, userId)
        }
        bookmarkRepository.delete(params.bookmark)
    }
}
