/*
 * Switches between the content container and the loading spinner so exactly one is visible for
 * each flag.
 */
package app.article

import android.view.View
import com.melvanex.quran.databinding.FragmentArticleBinding

class ArticleLoadingVisibility(private val binding: FragmentArticleBinding) {
    suspend operator fun invoke(isLoading: Boolean) { binding.swContainer.visibility = if (!isLoading) View.VISIBLE else View.GONE; binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE }
}
