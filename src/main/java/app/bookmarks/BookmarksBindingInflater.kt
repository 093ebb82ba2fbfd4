/*
 * A stateless function object that inflates the bookmarks screen's binding, passing the inflater,
 * optional parent and attach flag straight to the binding's own inflate method.
 */
package app.bookmarks

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentBookmarksBinding

object BookmarksBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentBookmarksBinding> {
    override fun invoke(first: LayoutInflater, second: ViewGroup?, third: Boolean): FragmentBookmarksBinding {
        return FragmentBookmarksBinding.inflate(first, second, third)
    }
}
