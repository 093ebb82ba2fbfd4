/*
 * Inflates the category articles layout and wraps the resulting view in its generated binding.
 */
package app.discover.category

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentCategoryArticlesBinding

object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCategoryArticlesBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentCategoryArticlesBinding {
        // fragment_category_articles layout
        val view = inflater.inflate(2131624025, parent, false)
        // The view is always inflated unattached and is added by hand only when asked, so a null
        // parent with attach set to true throws.
        if (attach) parent!!.addView(view)
        return FragmentCategoryArticlesBinding.bind(view)
    }
}
