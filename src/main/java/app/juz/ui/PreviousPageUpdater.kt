/*
 * Stores the page before the given one in the view model, so page 5 is stored as 4.
 */
package app.juz.ui

import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun updatePreviousPage(page: Int, fragment: JuzPagerFragment) {
    fragment.getJuzViewModel().previousPage.value = page - 1
}
