/*
 * Maps a swipe direction to a bottom-sheet state. UP brings a hidden sheet back as collapsed and
 * calls setPlayWhenReady(false) first, but only if the pager view model's flow yields a non-null
 * first value. DOWN hides the sheet whatever its state.
 */
package app.lorlatra

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import kotlinx.coroutines.flow.firstOrNull

class BottomSheetDirectionHandler(
    private val fragment: LorlaTraFragment,
) : suspend (Direction) -> Unit {
    override suspend fun invoke(direction: Direction) {
        when (direction) {
            Direction.UP -> { val behavior = fragment.bottomSheetBehavior
                            // firstOrNull suspends until the flow emits or completes. If the flow
                            // completes without emitting, the result is null and the sheet stays
                            // hidden.
                            if (behavior != null && behavior.state == BottomSheetBehavior.STATE_HIDDEN &&
                                fragment.pagerViewModel.flow.firstOrNull() != null) {
                                fragment.pagerViewModel.setPlayWhenReady(false)
                                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            }
            }
            Direction.DOWN -> fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
