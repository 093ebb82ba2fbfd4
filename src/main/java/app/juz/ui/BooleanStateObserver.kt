/*
 * Passes a non-null flag to the fragment's sheet state, but only when the view model's chapter
 * flow yields a non-null first value.
 */
package app.juz.ui

import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.flow.firstOrNull

suspend fun observeFlag(flag: Boolean?, fragment: JuzPagerFragment) {
    if (flag == null) return

    if (fragment.juzViewModel.chapterFlow.firstOrNull() != null) {
        fragment.updateSheetState(flag)
    }
}
