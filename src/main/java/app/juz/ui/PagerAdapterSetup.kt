/*
 * Creates the juz pager adapter the first time it runs and keeps the view model's selected page in
 * step with the pager. Every call then scrolls to the selected position. The adapter gets only the
 * PartJuz entries, plus the part id, verse id and read-listen type from the fragment's arguments.
 */
package app.juz.ui

import androidx.viewpager2.widget.ViewPager2
import app.quran.model.PartJuz
import app.quran.model.ReadListenType
import app.ui.binding.CoordinatorBinding
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun setupPagerAdapter(juzParts: SelectableJuzParts, fragment: JuzPagerFragment) {
    val binding = fragment.binding as CoordinatorBinding
    // A non-null adapter means setup already ran, so neither the adapter nor the page callback is
    // created twice.
    if (binding.pager.adapter == null) {
        val adapter = JuzPagerAdapter(
            fragment.childFragmentManager,
            fragment.viewLifecycleOwner.lifecycle,
            juzParts.parts.filterIsInstance<PartJuz>(),
            fragment.juzArgs.partId,
            fragment.juzArgs.selectedVerseId,
            // the directions' default, 101, is not one of ReadListenType's values: the pager reads
            ReadListenType.entries.firstOrNull { it.value == fragment.juzArgs.readListenType } ?: ReadListenType.READ
        )
        val viewPager2 = binding.pager
        viewPager2.setAdapter(adapter)
        // JuzPageChangeCallback: the page turned to is the view model's page
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fragment.juzViewModel.selectedPageState.value = position
            }
        })
    }
    fragment.scrollToPage(juzParts.selectedPosition);
}
