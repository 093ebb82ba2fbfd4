/*
 * Takes the bookmark from a BookmarkParams command and stores it. When a user id is present it
 * saves the bookmark remotely, then it inserts the bookmark into the local repository. Because the
 * remote call comes first, a failure there stops the local insert.
 */
package app.bookmark.usecase

import app.repository.AuthRepository
import app.repository.RemoteBookmarkRepository
import app.events.Command
import app.events.CommandHandler
import app.repository.BookmarkRepository

class DeleteBookmarkUseCase(private val bookmarkRepository: BookmarkRepository, private val remoteBookmarkRepository: RemoteBookmarkRepository, private val authRepository: AuthRepository) : CommandHandler {

    override suspend fun handle(command: Command): Any? {
        return invoke(command as BookmarkParams)
    }

    suspend operator fun invoke(params: BookmarkParams) {
        val userId = authRepository.getCurrentUserId()
        if (userId != null) {
            remoteBookmarkRepository.saveBookmark(params.bookmark, userId)
        }
        bookmarkRepository.insert(params.bookmark)
    }
}
