/*
 * Passes a swipe direction to the view model, which emits it as a UiEvent.
 */
package app.quran.ui

import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

suspend fun SheetDirectionCollector(direction: Direction, fragment: QuranFragment) {
    fragment.quranViewModel.swipeSheet(direction)
}
