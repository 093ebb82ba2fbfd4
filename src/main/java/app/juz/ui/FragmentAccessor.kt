/*
 * Each call returns a value chosen by kind: 0 gives the hosting activity's ViewModelStore, 1 its
 * default view-model creation extras, 2 the fragment's arguments, failing with
 * IllegalStateException when they are null, and any other kind the fragment itself.
 */
package app.juz.ui

import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

class FragmentAccessor(
    private val fragment: JuzPagerFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.arguments
                ?: error("Fragment ${fragment} has null arguments")
            else -> fragment
        }
    }
}
