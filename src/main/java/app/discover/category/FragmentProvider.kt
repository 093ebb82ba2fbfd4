/*
 * Supplies the fragment's factory when kind is 0; any other kind builds a new HeaderAdapter whose
 * callback is a CallbackAdapter bound to the fragment.
 */
package app.discover.category

import app.discover.adapter.HeaderAdapter
import app.places.CallbackAdapter
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment

class FragmentProvider(val kind: Int, private val ctx: CategoryArticlesFragment) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ctx.factory
        else -> HeaderAdapter().apply { callback = CallbackAdapter(ctx, 29) }
    }
}
