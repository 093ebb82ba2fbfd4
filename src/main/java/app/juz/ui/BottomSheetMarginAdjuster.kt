/*
 * Restores and pads the juz pager fragment's bottom sheet after a short delay. When a chapter is
 * loaded and the sheet is in state 5, it moves the sheet to state 3 if a page is selected or to
 * state 4 otherwise, and lets the fragment update for that state. Separately, when the sheet is in
 * state 4, the constraint layout gets a bottom margin from a dimension resource and keeps its
 * other margins.
 */
package app.juz.ui

import android.view.ViewGroup
import app.ui.binding.CoordinatorBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class BottomSheetMarginAdjuster(
    private val fragment: JuzPagerFragment
) {
    suspend fun adjust() {
        delay(100L)

        val chapter = fragment.juzViewModel.chapterFlow.first()
        if (chapter != null) {
            val selectedPage = fragment.juzViewModel.selectedPageFlow.first()
            // A null selection counts as no selected page, which gives state 4.
            val hasSelectedPage = selectedPage == true
            val behavior = fragment.bottomSheetBehavior
            if (behavior != null && behavior.state == 5) {
                // Failures while restoring the sheet are swallowed so the margin step below still
                // runs.
                try {
                    val sheetBehavior = fragment.bottomSheetBehavior
                    sheetBehavior?.setState(if (!hasSelectedPage) 4 else 3)
                    JuzPagerFragment.updateSheetState(fragment, hasSelectedPage)
                } catch (e: Exception) {
                }
            }
        }

        val sheetBehavior = fragment.bottomSheetBehavior
        // The behavior and its state are read again here, after the restore step above.
        if (sheetBehavior == null || sheetBehavior.state != 4) {
            return
        }

        val layout = (fragment.binding as CoordinatorBinding).constraintLayout ?: return
        val layoutParams = layout.layoutParams
                as ViewGroup.MarginLayoutParams
        val bottomMargin = fragment.resources
            .getDimension(R.dimen.home_desk_group_padding_square)
            .toInt()

        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            bottomMargin
        )
        // Assigning the params back makes the view pick up the new margin; changing the object
        // alone does not request a new layout.
        layout.layoutParams = layoutParams
    }
}
