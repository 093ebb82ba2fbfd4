/*
 * Adjusts layout after a view's bounds change, picking one of five behaviours by the integer kind
 * passed to the constructor. Kinds 0 to 2 pass a measured height to a bottom sheet behavior and
 * may reserve that height as bottom margin under a fragment's content. Kind 3 sizes a reader
 * view's width against the main layout. Any other kind forwards the target view to the owner while
 * it is visible.
 */
package app.quran.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.util2.DimensionUtils
import com.melvanex.quran.R
import app.ui.binding.MainBinding
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment
import com.melvanex.quran.presentation.views.LockableBottomSheetBehavior
import v6.g_2

/**
 * target and owner are cast per kind, so each kind needs the matching types: a
 * LockableBottomSheetBehavior and fragment for 0 to 2, a DiscoverTabletFragment and ViewPager2 for
 * 3, a View and g_2 otherwise.
 */
class LayoutChangeListener(
    val kind: Int,
    val target: Any,
    val owner: Any,
) : View.OnLayoutChangeListener {

    /**
     * Kind 4 falls to the else branch, with the view as target and the handler as owner.
     */
    constructor(handler: g_2, view: View) : this(4, view, handler)

    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                // Kinds 0 to 3 remove themselves first, so each handles only the first layout pass
                // after it is added; the else branch stays attached and runs on every layout.
                view!!.removeOnLayoutChangeListener(this)
                val height = view.height
                val bottomSheetBehavior = target as LockableBottomSheetBehavior
                // The height is read only after layout has run, so it is the view's real measured
                // height.
                bottomSheetBehavior.J(height)
                // Only when L equals 4 does the content get a bottom margin; otherwise the margins
                // stay as they were.
                if (bottomSheetBehavior.L == 4) {
                    val binding = (owner as QuranFragment).binding
                    val constraintLayout = binding.content.root as ConstraintLayout
                    val layoutParams = constraintLayout.layoutParams as MarginLayoutParams
                    // Only the bottom margin changes, set to the height, e.g. 300 px, so the
                    // content ends where that view begins; the other three margins are kept.
                    layoutParams.setMargins(
                        layoutParams.leftMargin, layoutParams.topMargin,
                        layoutParams.rightMargin, height,
                    )
                    // Assigning the params back is what makes the view lay out again with the new
                    // margin; changing the object alone is not enough.
                    constraintLayout.layoutParams = layoutParams
                }
            }
            1 -> {
                view!!.removeOnLayoutChangeListener(this)
                val height2 = view.height
                val bottomSheetBehavior2 = target as LockableBottomSheetBehavior
                bottomSheetBehavior2.J(height2)
                if (bottomSheetBehavior2.L == 4) {
                    val binding2 = (owner as JuzPagerFragment).binding
                    val constraintLayout2 = binding2.constraintLayout
                    // If the binding has no constraintLayout, the height is still passed on but no
                    // margin is set.
                    if (constraintLayout2 != null) {
                        val layoutParams2 = constraintLayout2.layoutParams as MarginLayoutParams
                        layoutParams2.setMargins(
                            layoutParams2.leftMargin, layoutParams2.topMargin,
                            layoutParams2.rightMargin, height2,
                        )
                        constraintLayout2.layoutParams = layoutParams2
                    }
                }
            }
            2 -> {
                view!!.removeOnLayoutChangeListener(this)
                val height3 = view.height
                val bottomSheetBehavior3 = target as LockableBottomSheetBehavior
                bottomSheetBehavior3.J(height3)
                if (bottomSheetBehavior3.L == 4) {
                    val binding3 = (owner as LorlaTraFragment).binding
                    val contentContainer: View = binding3.clFragmentLorlaTraContent
                    val layoutParams3 = contentContainer.layoutParams as MarginLayoutParams
                    layoutParams3.setMargins(
                        layoutParams3.leftMargin, layoutParams3.topMargin,
                        layoutParams3.rightMargin, height3,
                    )
                    contentContainer.layoutParams = layoutParams3
                }
            }
            // Kind 3 uses no bottom sheet; it only sets the reader root's width from the current
            // width of rootLayout.
            3 -> {
                view!!.removeOnLayoutChangeListener(this)
                val baseFragment = target as DiscoverTabletFragment
                val mainBinding = baseFragment.binding as MainBinding
                val root = mainBinding.reader.root
                val mainBinding2 = baseFragment.binding as MainBinding
                val contentMain = mainBinding2.rootLayout
                val viewPager = owner as ViewPager2
                val layoutParams4: ViewGroup.LayoutParams
                // The resource flag picks between the two width rules.
                if (viewPager.resources.getBoolean(R.bool.isTablet)) {
                    layoutParams4 = root.layoutParams
                    // On tablets the reader takes the main width less a fixed amount from
                    // DimensionUtils.dp(415).
                    layoutParams4.width = contentMain.width - DimensionUtils.dp(415)
                } else {
                    layoutParams4 = root.layoutParams
                    // Otherwise the reader takes half the main width, e.g. 1080 px gives 540 px.
                    layoutParams4.width = contentMain.width / 2
                }
                root.layoutParams = layoutParams4
            }
            else -> {
                // A hidden or gone child is skipped, so the owner only ever gets visible views.
                val child = target as View
                if (child.visibility == View.VISIBLE) {
                    (owner as g_2).c(child)
                }
            }
        }
    }
}
