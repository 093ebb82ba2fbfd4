/*
 * Opens the reader from the home screen at the daily verse's chapter and verse. It asks the
 * options from AppHelpers.getFullOptions to scroll to that verse.
 */
package app.home

import app.ui.components.findNavController
import app.util.AppHelpers
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment

class HomeStateCollector(
    private val fragment: HomeFragment,
    private val value: DailyVerseUIModel,
) {
    fun collect() {
        fragment
            .findNavController()
            .navigate(
                AppHelpers.getFullOptions(
                    value.chapter,
                    value.verse,
                    openFromHome = true,
                    scrollToVerse = true,
                )
            )
    }
}
