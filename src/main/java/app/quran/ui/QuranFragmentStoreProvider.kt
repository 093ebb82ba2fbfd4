/*
 * Returns a value tied to the fragment, chosen by kind, for use as a lazy provider.
 */
package app.quran.ui

import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

class QuranFragmentStoreProvider(
    private val fragment: QuranFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // For example, kind 4 yields the activity's store, kind 5 its extras, kind 6 the
            // arguments or an exception, and kind 9 the fragment itself.
            0, 2, 4 -> fragment.requireActivity().viewModelStore
            1, 3, 5 -> fragment.requireActivity().defaultViewModelCreationExtras
            6 -> fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
