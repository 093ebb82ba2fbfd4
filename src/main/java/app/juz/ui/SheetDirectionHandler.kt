/*
 * Turns a direction into a bottom sheet state: UP shows a hidden sheet as collapsed, and DOWN
 * hides it. If there is no sheet behavior, neither direction does anything.
 */
package app.juz.ui

import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.flow.firstOrNull

suspend fun handleSheetDirection(direction: Direction, fragment: JuzPagerFragment) {
    when (direction) {
        Direction.UP -> {
            val bottomSheetBehavior = fragment.getBottomSheetBehavior()
            // 5 is the hidden state, 4 the collapsed one
            if (bottomSheetBehavior != null && bottomSheetBehavior.state == 5 &&
                fragment.juzViewModel.chapterFlow.firstOrNull() != null
            ) {
                // Autoplay is turned off before the sheet is shown, and only when the sheet was
                // hidden and the chapter flow yielded a chapter.
                fragment.juzViewModel.setAutoplay(false)
                val behavior = fragment.getBottomSheetBehavior()
                if (behavior != null) {
                    behavior.state = 4
                }
            }
        }

        Direction.DOWN -> {
            val sheetBehavior = fragment.getBottomSheetBehavior()
            if (sheetBehavior != null) {
                // DOWN hides the sheet whatever its current state, without checking for a chapter.
                sheetBehavior.state = 5
            }
        }

    }
}
