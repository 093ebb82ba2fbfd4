/*
 * Shows or hides the header's root view, using GONE rather than INVISIBLE so a hidden header takes
 * no space.
 */
package app.discover.category

import android.view.View
import app.ui.binding.FragmentCategoryArticlesBinding

class RootVisibilityUpdater(private val binding: FragmentCategoryArticlesBinding) {
    suspend fun update(isVisible: Boolean) {
        binding.header.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
