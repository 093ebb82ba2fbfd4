/*
 * Builds a verse Bookmark from a VerseBookmarkParams command and stores it. When a user is signed
 * in it saves the bookmark remotely first, then always inserts it into the local repository. The
 * command bus reaches it through handle, which casts the command and forwards it to invoke.
 */
package app.bookmark.usecase

import android.content.Context
import com.melvanex.quran.R
import app.bookmark.Bookmark
import app.repository.AuthRepository
import app.repository.RemoteBookmarkRepository
import app.events.Command
import app.events.CommandHandler
import app.repository.BookmarkRepository
import java.time.Instant

class AddVerseBookmarkUseCase(private val bookmarkRepository: BookmarkRepository, private val remoteBookmarkRepository: RemoteBookmarkRepository, private val authRepository: AuthRepository, private val context: Context) : CommandHandler {

    override suspend fun handle(command: Command): Any? {
        return invoke(command as VerseBookmarkParams)
    }

    /**
     * Adds a bookmark for a verse.
     */
    suspend operator fun invoke(params: VerseBookmarkParams) {
        var title = params.title
        val verse = params.verse
        // Only an empty title gets the default, so a title of spaces is kept. The default is
        // formatted from the chapter name and the verse number.
        if (title.isEmpty()) {
            title = context.getString(R.string.bookmark_default_title, params.chapterName, verse.verse)
        }
        val bookmark = Bookmark(
            id = params.bookmarkId,
            verseId = verse.id,
            chapter = verse.chapter,
            verse = verse.verse,
            title = title,
            note = params.note,
            dateAdded = Instant.now().toEpochMilli(),
        )
        val userId = authRepository.getCurrentUserId()
        // A null user id skips the remote save. If the remote save throws, the local insert below
        // never runs.
        if (userId != null) {
            remoteBookmarkRepository.saveBookmark(bookmark, userId)
        }
        bookmarkRepository.insert(bookmark)
    }
}
