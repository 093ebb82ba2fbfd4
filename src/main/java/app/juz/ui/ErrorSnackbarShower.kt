package app.juz.ui

import app.network2.ListAccessor
import app.ui.components.findNavController
import app.verse.NavigationEvent
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlin.NoWhenBranchMatchedException

suspend fun showErrorSnackbar(event: NavigationEvent?, fragment: JuzPagerFragment) {
    if (event is NavigationEvent) {
        ListAccessor.navigate(
            R.id.action_bookmarksFragment_to_juzPagerFragment,
            findNavController(fragment)
        )
    } else {
        throw NoWhenBranchMatchedException()
    }
}
