/*
 * Maps a swipe direction onto the fragment's player bottom sheet: down hides it, and up brings a
 * hidden sheet back collapsed. Both cases do nothing while the fragment has no
 * bottomSheetBehavior.
 */
package app.quran.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

suspend fun BottomSheetDirectionHandler(direction: Direction, fragment: QuranFragment) {
    when (direction) {
        Direction.DOWN -> {
            fragment.bottomSheetBehavior?.state = STATE_HIDDEN
        }
        Direction.UP -> {
            // Only bring the sheet back when it is currently hidden
            val behavior = fragment.bottomSheetBehavior
            if (behavior != null && behavior.state == STATE_HIDDEN) {
                // Clears the survey flag first. SurveyBannerCollector turns false into a hidden
                // banner and a visible panel.
                fragment.quranViewModel.setSurveyVisible(false)
                fragment.bottomSheetBehavior?.state = STATE_COLLAPSED
            }
        }
    }
}
