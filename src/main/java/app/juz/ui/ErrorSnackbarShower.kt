/*
 * Navigates along the bookmarks-to-juz-pager action from the fragment's nav controller when an
 * event is given; the event's contents are never read.
 */
package app.juz.ui

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.verse.NavigationEvent
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlin.NoWhenBranchMatchedException

suspend fun showErrorSnackbar(event: NavigationEvent?, fragment: JuzPagerFragment) {
    if (event is NavigationEvent) {
        findNavController(fragment).navigate(
            R.id.action_bookmarksFragment_to_juzPagerFragment
        )
    } else {
        // Reached only when event is null, since any non-null value passes the is-check.
        throw NoWhenBranchMatchedException()
    }
}
