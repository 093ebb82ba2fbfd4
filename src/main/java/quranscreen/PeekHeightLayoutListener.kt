package quranscreen

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.views.LockableBottomSheetBehavior

// Once the mini player is laid out, its height is the player sheet's peek height, and while the sheet is
// collapsed the pages keep that much room below them. The Quran tab's case (kind 0) of
// app.quran.ui.LayoutChangeListener, whose other cases are the juz and surah pagers' and the tablet's.
class PeekHeightLayoutListener(
    val kind: Int,
    val behavior: LockableBottomSheetBehavior<*>,
    val fragment: QuranFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        val height = view.height
        behavior.setPeekHeight(height)
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            val container = fragment.binding.content.pagerContainer
            val lp = container.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, height)
            container.layoutParams = lp
        }
    }
}
