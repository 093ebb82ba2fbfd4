/*
 * Command that wraps one bookmark and is read by DeleteBookmarkUseCase.
 */
package app.bookmark.usecase

import app.bookmark.Bookmark
import app.events.Command

data class BookmarkParams(
    val bookmark: Bookmark
) : Command
