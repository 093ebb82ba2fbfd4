/*
 * Shows the progress bar and hides the article list while loading, and does the reverse otherwise,
 * so exactly one of the two is visible.
 */
package app.discover.category

import android.view.View
import app.ui.binding.FragmentCategoryArticlesBinding

class LoadingVisibilityUpdater(private val binding: FragmentCategoryArticlesBinding) {
    suspend fun update(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
