/*
 * Returns the fragment's arguments bundle when kind is 0 and throws if that bundle is null; any
 * other kind returns the fragment itself.
 */
package app.discover.category

import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment

class FragmentArgumentsProvider(val kind: Int, private val ctx: CategoryArticlesFragment) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ctx.arguments ?: throw IllegalStateException("Fragment $ctx has null arguments")
        else -> ctx
    }
}
