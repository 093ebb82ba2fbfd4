/*
 * Acts as a suspend callback that starts an article load in the view model's scope whenever an
 * event arrives.
 */
package app.discover.category

import androidx.lifecycle.viewModelScope
import app.quran.model.ArticleEvent
import kotlinx.coroutines.launch

class ArticlesLoadTrigger(private val viewModel: CategoryArticlesViewModel) : suspend (ArticleEvent) -> Unit  {
    override suspend fun invoke(event: ArticleEvent) {
        val id = viewModel.categoryId
        // Skips the load until a category id has been set, and after a load has succeeded.
        if (id != null && !viewModel.hasLoaded) {
            with(viewModel) {
                val scope = viewModelScope
                scope.launch {
                    ArticlesLoader(viewModel, id).load()
                }
            }
        }
    }
}
