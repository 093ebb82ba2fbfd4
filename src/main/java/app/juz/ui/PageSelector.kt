/*
 * Scrolls the fragment's pager to the given position; a null position does nothing.
 */
package app.juz.ui

import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun selectPage(position: Int?, fragment: JuzPagerFragment) {
    position?.let { selectedPosition ->
        fragment.scrollToPage(selectedPosition)
    }
}
