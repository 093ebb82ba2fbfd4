package app.discover.category

import android.view.View
import app.ui.binding.FragmentCategoryArticlesBinding

class LoadingVisibilityUpdater(private val binding: FragmentCategoryArticlesBinding) {
    suspend fun update(isLoading: Boolean) {
        binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.rvCategoryArticles.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
