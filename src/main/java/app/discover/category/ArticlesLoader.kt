/*
 * Fetches a category's sub-categories from the repository once, maps them to article items, and
 * publishes the list together with the loading and empty flags on the view model.
 */
package app.discover.category

import app.discover.adapter.ArticleItem
import result.Failure
import result.Success
import task.DefaultTask

class ArticlesLoader(private val viewModel: CategoryArticlesViewModel, private val id: String) {
    suspend fun load() {
        viewModel.categoryId = id
        // A list in the replay cache or the loaded flag means an earlier load succeeded, so the
        // repository is not called again.
        if (viewModel.articlesChannel.replayCache.firstOrNull() == null && !viewModel.hasLoaded) {
            when (val result = viewModel.discoverRepository.getSubCategories(id)) {
                is Success -> {
                    viewModel.hasLoaded = true
                    viewModel.loadingState.emit(false)
                    val list = result.data.map { category ->
                        ArticleItem(category.id, category.image, category.title)
                    }
                    viewModel.articlesChannel.emit(list)
                    viewModel.loadingState.emit(false)
                    viewModel.emptyState.emit(false)
                }
                is Failure -> {
                    viewModel.loadingState.emit(false)
                    // The empty flag is set only when the error is a DefaultTask, and any other
                    // failure leaves it false.
                    viewModel.emptyState.emit(result.error is DefaultTask)
                }
            }
        }
    }
}
