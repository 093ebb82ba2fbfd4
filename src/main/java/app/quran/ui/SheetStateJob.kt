/*
 * After a short wait, reveals a hidden player bottom sheet once playback state exists, expanded or
 * collapsed per the player flag, then reserves bottom margin for the collapsed handle.
 */
package app.quran.ui

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun QuranFragment.sheetStateJob() {
    delay(100)
    // Only a hidden sheet is changed; a null or missing player flag counts as false, so the sheet
    // collapses.
    if (viewModel.playbackState.firstOrNull() != null) {
        val playerState = viewModel.playerState.firstOrNull() == true
        bottomSheetBehavior?.also {
            if (it.state == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    bottomSheetBehavior?.state =
                        if (!playerState) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
                    setExpanded(playerState)
                } catch (e: Exception) {
                }
            }
        }
    }
    // A collapsed sheet keeps the content's side and top margins and sets its bottom margin to the
    // handle height dimension.
    if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
        val params =
            (binding.content.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    resources.getDimension(R.dimen.playerhandlerheight).toInt()
                )
            }
        binding.content.contentLayout.layoutParams = params
    }
}
