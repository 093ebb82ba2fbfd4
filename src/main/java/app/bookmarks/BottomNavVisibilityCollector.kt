/*
 * Hides the main activity's bottom navigation while the bookmark list is in selection mode, and
 * shows it otherwise.
 */
package app.bookmarks

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment

class BottomNavVisibilityCollector(private val fragment: BookmarksFragment) {
    suspend operator fun invoke(newState: BookmarkState) {
        val listener = fragment.listener
        // A null listener leaves the bar untouched; a listener of any type other than MainActivity
        // makes the cast throw.
        if (listener != null) {
            (listener as MainActivity).binding.bottomNavigation.visibility =
                if (newState.isSelectionEnable) View.GONE else View.VISIBLE
        }
    }
}
