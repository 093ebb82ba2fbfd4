/*
 * Returns the host activity's ViewModelStore for mode 0, or its default CreationExtras for any
 * other mode. The result is typed as Any, so callers must cast it.
 */
package app.home

import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment

class FragmentStoreProvider(
    private val mode: Int,
    private val fragment: HomeFragment
) {
    operator fun invoke(): Any =
        when (mode) {
            // requireActivity throws IllegalStateException if the fragment is detached.
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}
