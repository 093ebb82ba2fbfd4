package quranscreen

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

// The Quran tab's player sheet: the pages keep room below them for the part of the sheet that shows, the
// sheet's settled state goes to the view model, and a drag moves the sheet between collapsed and expanded
// (its touches locked until it settles). The Quran tab's case (kind 0) of app.quran.ui.SheetCallback, whose
// other cases are the juz and surah pagers' and two dialogs'.
class QuranBottomSheetCallback(val fragment: QuranFragment, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, offset: Float) {
        runCatching {
            // Height of the sheet part that is currently shown
            val shownHeight = if (offset < -0.5f) {
                0.0f
            } else if (offset <= 0.0f) {
                fragment.resources.getDimension(R.dimen.quran_tab_player_peek_height)
            } else {
                view.height * offset
            }
            val container = fragment.binding.content.pagerContainer
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            var bottomMargin = 0
            if (shownHeight != 0.0f) {
                bottomMargin = (shownHeight - 0.1 * shownHeight).toInt()
            }
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
            container.layoutParams = params
        }
    }

    override fun onStateChanged(view: View, state: Int) {
        val viewModel = fragment.quranViewModel
        if (state != BottomSheetBehavior.STATE_DRAGGING) {
            if (state != BottomSheetBehavior.STATE_SETTLING) {
                viewModel.setSheetState(state)
                // however it got there: a list's nested scroll settles the sheet that holds only the mini player
                // (as tall as its peek) EXPANDED
                if (state == BottomSheetBehavior.STATE_EXPANDED) viewModel.supportBannerVisible.value = true
                fragment.bottomSheetBehavior?.interactionEnabled = true
            } else {
                fragment.bottomSheetBehavior?.interactionEnabled = false
            }
        } else {
            // Dragging toggles the sheet between collapsed and expanded, the full player shown while expanded
            // (SheetCallback's setSheetExpanded: supportBannerVisible, which QuranFragment.showSupportBanner follows).
            // Locked first: a sheet that is already where it is sent settles at once, and that unlocks it
            fragment.bottomSheetBehavior?.interactionEnabled = false
            if (viewModel.sheetState.value == BottomSheetBehavior.STATE_COLLAPSED) {
                viewModel.supportBannerVisible.value = true
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                viewModel.supportBannerVisible.value = false
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
