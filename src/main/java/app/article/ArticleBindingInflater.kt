/*
 * Inflates the article layout without attaching it, adds it to the container by hand when asked,
 * and wraps the view in the generated binding.
 */
package app.article

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentArticleBinding

class ArticleBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentArticleBinding {
    override operator fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentArticleBinding {
        val inflatedView = inflater.inflate(R.layout.fragment_article, container, false)
        // When attachToRoot is true, container must be non-null or this throws.
        if (attachToRoot) container!!.addView(inflatedView)
        return FragmentArticleBinding.bind(inflatedView)
    }
}
