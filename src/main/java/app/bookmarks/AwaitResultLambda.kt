/*
 * Adds one bookmark when invoked: the UI model is converted by DateUtils.toBookmark, wrapped in
 * BookmarkParams and handed to the view model's add use case.
 */
package app.bookmarks

import app.bookmark.usecase.BookmarkParams
import payment.DateUtils

class AwaitResultLambda(
    private val viewModel: BookmarksViewModel,
    private val bookmark: BookmarkUIModel
) {
    suspend operator fun invoke() {


        viewModel.addBookmarkUseCase(
            params = BookmarkParams(
                bookmark = DateUtils.toBookmark(
                    bookmark
                )
            )
        )

    }
}
