/*
 * Replaces the fragment adapter's items with each list it receives, so every call supersedes the
 * previous list.
 */
package app.discover.category

import app.discover.adapter.ArticleItem
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment

class ArticlesSubmitter(private val fragment: CategoryArticlesFragment) {
    suspend fun submit(items: List<ArticleItem>) {
        fragment.adapter.items = items
    }
}
