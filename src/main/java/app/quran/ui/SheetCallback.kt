/*
 * Keeps a player or dialog in step with a bottom sheet, and mode picks the host and how it reacts.
 * For modes 0 to 2, onSlide moves the host's player container up by a bottom margin worked out
 * from how far the sheet is open. In the same modes, onStateChanged turns a drag into a snap
 * between collapsed and expanded, stores settled states in the view model, and turns swiping off
 * while the sheet drags or settles. Mode 3 cancels a BottomSheetDialog once it is hidden, and any
 * other mode tells a DialogHolder's listener when the sheet collapses.
 */
package app.quran.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.juz.ui.JuzSheetExpandedLambda
import app.playback.SheetStateHolder
import app.lorlatra.SurahSheetExpandedLambda
import app.ui.binding.ContentBinding
import app.ui.binding.CoordinatorBinding
import app.ui.binding.FrameContentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import com.melvanex.quran.presentation.views.LockableBottomSheetBehavior
import dialog.DialogHolder
import kotlinx.coroutines.launch

/**
 * target must have the type its mode casts to. These casts run outside any runCatching, so a
 * mismatch throws ClassCastException.
 */
class SheetCallback(val target: Any, val mode: Int) : BottomSheetBehavior.BottomSheetCallback() {
    private fun applyOffsetMargin(view: View, offset: Float) {}

    private fun clearOffsetMargin(view: View, offset: Float) {}

    override fun onSlide(view: View, offset: Float) {
        // Stays 0 when the shown height is 0, so a mostly hidden sheet removes the margin.
        var bottomMargin = 0
        when (mode) {
            0 -> {
                val fragment = target as QuranFragment
                // Any exception from the binding, the casts or the layout params is swallowed, so
                // a failed update leaves the previous margin in place.
                runCatching {
                    // Height of the sheet part that is currently shown.
                    val shownHeight = if (offset < -0.5f) {
                        // Offset runs from -1 when hidden, through 0 when collapsed, to 1 when
                        // expanded. Below -0.5 nothing counts as shown, from -0.5 to 0 a fixed
                        // dimension resource is used, and above 0 the sheet's height is scaled by
                        // the offset.
                        0.0f
                    } else if (offset <= 0.0f) {
                        fragment.resources.getDimension(2131166263)
                    } else {
                        view.height * offset
                    }
                    val container: View = (fragment.binding as ContentBinding).bottomSheet.playerContainer as ConstraintLayout
                    val params = container.layoutParams as ViewGroup.MarginLayoutParams
                    if (shownHeight != 0.0f) {
                        // The margin is 90% of the shown height, truncated to an Int. For example,
                        // a 1000 px sheet at offset 0.5 shows 500 px and gives a margin of 450.
                        bottomMargin = (shownHeight - 0.1 * shownHeight).toInt()
                    }
                    // Only the bottom margin changes. Assigning layoutParams again is what makes
                    // the view lay itself out with the new margin.
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
                    container.layoutParams = params
                }
            }
            1 -> {
                val fragment = target as JuzPagerFragment
                runCatching {
                    val shownHeight = if (offset < -0.5f) {
                        0.0f
                    } else if (offset <= 0.0f) {
                        fragment.resources.getDimension(2131166263)
                    } else {
                        view.height * offset
                    }
                    // Unlike modes 0 and 2, the container may be null here, and then the margin is
                    // left as it was.
                    val container: View? = (fragment.binding as CoordinatorBinding).playerContainer
                    if (container != null) {
                        val params = container.layoutParams as ViewGroup.MarginLayoutParams
                        if (shownHeight != 0.0f) {
                            bottomMargin = (shownHeight - 0.1 * shownHeight).toInt()
                        }
                        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
                        container.layoutParams = params
                    }
                }
            }
            2 -> {
                val fragment = target as LorlaTraFragment
                runCatching {
                    val shownHeight = if (offset < -0.5f) {
                        0.0f
                    } else if (offset <= 0.0f) {
                        fragment.resources.getDimension(2131166263)
                    } else {
                        view.height * offset
                    }
                    val container: View = (fragment.binding as FrameContentBinding).playerContainer
                    val params = container.layoutParams as ViewGroup.MarginLayoutParams
                    if (shownHeight != 0.0f) {
                        bottomMargin = (shownHeight - 0.1 * shownHeight).toInt()
                    }
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
                    container.layoutParams = params
                }
            }
            else -> {
            }
        }
    }

    /**
     * States are BottomSheetBehavior constants: 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5
     * hidden.
     */
    override fun onStateChanged(view: View, state: Int) {
        when (mode) {
            0 -> {
                val fragment = target as QuranFragment
                // Any state other than dragging or settling is stored and turns swiping back on.
                // Settling only turns swiping off.
                if (state != 1) {
                    if (state != 2) {
                        fragment.viewModel.setSheetState(state)
                        val behavior: LockableBottomSheetBehavior? = fragment.bottomSheetBehavior
                        behavior?.swipeEnabled = true
                    } else {
                        fragment.bottomSheetBehavior?.swipeEnabled = false
                    }
                } else {
                    // Dragging toggles the sheet between collapsed and expanded.
                    if ((fragment.viewModel.sheetState as SheetStateHolder).state == 4) {
                        // When the stored state is collapsed, the drag expands the sheet. The
                        // selected tab position is then passed to SelectTabLambda in the view
                        // model's scope.
                        fragment.viewModel.setSheetExpanded(true)
                        fragment.bottomSheetBehavior?.state = 3
                        val selectedTabPosition =
                            ((fragment.binding as ContentBinding).bottomSheet.tabLayout as TabLayout).selectedTabPosition
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch(block = SelectTabLambda(selectedTabPosition, viewModel, null))
                    } else {
                        // Any stored state other than 4, including 3 or 5, collapses the sheet
                        // here.
                        fragment.viewModel.setSheetExpanded(false)
                        fragment.bottomSheetBehavior?.state = 4
                    }
                    // Swiping stays off until a later state other than 1 or 2 is reported.
                    fragment.bottomSheetBehavior?.swipeEnabled = false
                }
            }
            1 -> {
                val fragment = target as JuzPagerFragment
                if (state != 1) {
                    if (state != 2) {
                        (fragment.viewModel.sheetState as SheetStateHolder).state = state
                        fragment.bottomSheetBehavior?.swipeEnabled = true
                    } else {
                        fragment.bottomSheetBehavior?.swipeEnabled = false
                    }
                } else {
                    // Only a stored 4 or 3 causes a snap. Any other stored state leaves the sheet
                    // where the drag takes it, but swiping is still turned off below.
                    if ((fragment.viewModel.sheetState as SheetStateHolder).state == 4) {
                        fragment.viewModel.setSheetExpanded(true)
                        fragment.bottomSheetBehavior?.state = 3
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch(block = JuzSheetExpandedLambda(viewModel, null))
                    } else if ((fragment.viewModel.sheetState as SheetStateHolder).state == 3) {
                        fragment.viewModel.setSheetExpanded(false)
                        fragment.bottomSheetBehavior?.state = 4
                    }
                    fragment.bottomSheetBehavior?.swipeEnabled = false
                }
            }
            2 -> {
                val fragment = target as LorlaTraFragment
                if (state != 1) {
                    if (state != 2) {
                        (fragment.viewModel.sheetState as SheetStateHolder).state = state
                        fragment.bottomSheetBehavior?.swipeEnabled = true
                    } else {
                        fragment.bottomSheetBehavior?.swipeEnabled = false
                    }
                } else {
                    // This is the same snap as in mode 1, but the stored state is read through
                    // currentSheetState and expanding launches SurahSheetExpandedLambda.
                    if (fragment.viewModel.currentSheetState() == 4) {
                        fragment.viewModel.setSheetExpanded(true)
                        fragment.bottomSheetBehavior?.state = 3
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch(block = SurahSheetExpandedLambda(viewModel, null))
                    } else if (fragment.viewModel.currentSheetState() == 3) {
                        fragment.viewModel.setSheetExpanded(false)
                        fragment.bottomSheetBehavior?.state = 4
                    }
                    fragment.bottomSheetBehavior?.swipeEnabled = false
                }
            }
            3 -> {
                // Only state 5, hidden, cancels the dialog, and every other state is ignored.
                if (state == 5) {
                    (target as BottomSheetDialog).cancel()
                }
            }
            else -> {
                // Only a collapse is reported, and nothing happens if no collapse listener is set.
                if (state == 4) {
                    (target as DialogHolder).collapseListener?.onCollapsed()
                }
            }
        }
    }
}
