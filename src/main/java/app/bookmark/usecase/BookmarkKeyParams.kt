/*
 * Command that wraps one bookmark and is read by SaveBookmarkUseCase.
 */
package app.bookmark.usecase

import app.bookmark.Bookmark
import app.events.Command

data class BookmarkKeyParams(
    val bookmark: Bookmark
) : Command {

    /**
     * The text is labelled BookmarkParams, not the class name.
     */
    override fun toString(): String = "BookmarkParams(bookmark=$bookmark)"
}
