/*
 * Deletes one bookmark on invoke: the UI model is converted by DateUtils.toBookmark, wrapped in
 * BookmarkKeyParams and passed to the view model's delete use case.
 */
package app.bookmarks

import app.bookmark.usecase.BookmarkKeyParams
import payment.DateUtils

class RemoveBookmarkLambda(
    private val viewModel: BookmarksViewModel,
    private val bookmark: BookmarkUIModel
) {
    suspend operator fun invoke() {

        viewModel.deleteBookmarkUseCase(
            BookmarkKeyParams(
                DateUtils.toBookmark(
                    bookmark
                )
            )
        )

    }
}
