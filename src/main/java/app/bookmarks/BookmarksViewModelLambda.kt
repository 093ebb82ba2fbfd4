/*
 * Supplies pieces for looking up a view model scoped to the activity: depending on the code, it
 * returns the hosting activity's ViewModelStore or its default CreationExtras.
 */
package app.bookmarks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment

// Even values supply the activity's view model store, odd values its creation extras.
class BookmarksViewModelLambda(private val fragment: BookmarksFragment, private val param: Int) : () -> Any {

    /**
     * Read through requireActivity on each call, so it throws if the fragment is not attached at
     * that moment.
     */
    private val androidX: ViewModelStore
        get() = fragment.requireActivity().viewModelStore

    private val defaultViewModelCreationExtras: CreationExtras
        get() = fragment.requireActivity().defaultViewModelCreationExtras

    override fun invoke(): Any {
        return when (param) {
            0 -> androidX

            1 -> defaultViewModelCreationExtras

            2 -> androidX

            else -> defaultViewModelCreationExtras
        }
    }
}
