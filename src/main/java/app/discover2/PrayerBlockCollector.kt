/*
 * Sets up the reader pager once, from a names list and a day count. It wires the two image buttons
 * to NavigationClickListener, starts ContinuationTarget with the pager in the fragment's lifecycle
 * scope, and sizes the reader's root width.
 */
package app.discover2

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.quran.ui.LayoutChangeListener
import app.ui.binding.MainBinding
import app.util2.DimensionUtils
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.launch

class PrayerBlockCollector(
    private val fragment: DiscoverTabletFragment,
    private val binding: MainBinding
) {
    suspend operator fun invoke(prayerBlock: Pair<List<*>, Number>) {
        val reader: ViewPager2 = binding.reader.pager

        // If the pager already has an adapter, the whole call does nothing.
        if (reader.adapter != null) return

        val names = prayerBlock.first
        // The second value may be any Number, and toInt drops any fraction.
        val totalDays = prayerBlock.second.toInt()
        val pageNumber = (fragment.binding as MainBinding).reader

        pageNumber.thirdImage.setOnClickListener(NavigationClickListener(pageNumber, 0))
        pageNumber.secondImage.setOnClickListener(NavigationClickListener(pageNumber, 1))

        val pager = pageNumber.pager
        fragment.lifecycleScope.launch {
            ContinuationTarget(pager, totalDays, fragment, names, pageNumber)()
        }

        val rootLayout = (fragment.binding as MainBinding).reader.root
        // Sizes the root now only when it has a current layout. Otherwise LayoutChangeListener
        // gets the pager after the next layout pass.
        if (rootLayout.isLaidOut && !rootLayout.isLayoutRequested) {
            val layoutParams = (fragment.binding as MainBinding).reader.root.layoutParams
            // When this boolean resource is true, the width is the screen root's width less 415
            // dp. Otherwise it is half of that width.
            if (pager.resources.getBoolean(2131034117)) {
                layoutParams.width = (fragment.binding as MainBinding).root.width - DimensionUtils.dpToPx(415)
            } else {
                layoutParams.width = (fragment.binding as MainBinding).root.width / 2
            }
            (fragment.binding as MainBinding).reader.root.layoutParams = layoutParams
        } else {
            rootLayout.addOnLayoutChangeListener(
                LayoutChangeListener(3, fragment, pager)
            )
        }
    }
}
