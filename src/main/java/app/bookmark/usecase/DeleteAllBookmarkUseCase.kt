package app.bookmark.usecase

import app.events.Command
import app.events.CommandHandler
import app.repository.AuthRepository
import app.repository.BookmarkRepository
import app.repository.RemoteBookmarkRepository
import result.Success

// Deletes every bookmark: the signed-in user's remote copies, then the local table. Written from its
// caller, BookmarksViewModel, beside the use cases that delete one bookmark (SaveBookmarkUseCase).
class DeleteAllBookmarkUseCase(
    private val bookmarkRepository: BookmarkRepository,
    private val remoteBookmarkRepository: RemoteBookmarkRepository,
    private val authRepository: AuthRepository,
) : CommandHandler {

    override suspend fun handle(command: Command): Any? = invoke()

    suspend operator fun invoke() {
        val userId = authRepository.getCurrentUserId()
        if (userId != null) {
            val result = bookmarkRepository.getAll()
            if (result is Success) {
                result.data.forEach { remoteBookmarkRepository.deleteBookmark(it, userId) }
            }
        }
        bookmarkRepository.clearAll()
    }
}
