package app.juz.ui

import app.quran.model.ReadListenType
import app.ui.binding.CoordinatorBinding
import app.util2.ViewBindings
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun setupPagerAdapter(juzParts: SelectableJuzParts, fragment: JuzPagerFragment) {
    val binding = fragment.getBinding() as CoordinatorBinding
    if (binding.pager.adapter == null) {
        val adapter = JuzPagerAdapter(
            fragment.getChildFragmentManager(),
            fragment.getLifecycle(),
            juzParts.getParts(),
            (fragment.getJuzArgs().getValue() as JuzPagerFragmentArgs).getPartId(),
            (fragment.getJuzArgs().getValue() as JuzPagerFragmentArgs).getSelectedVerseId(),
            ReadListenType.fromValue((fragment.getJuzArgs().getValue() as JuzPagerFragmentArgs).getReadListenType())
        )
        val viewPager2 = binding.pager
        ViewBindings.prepareViewPager(viewPager2)
        viewPager2.setAdapter(adapter)
        viewPager2.a(JuzPageChangeCallback(fragment, 0))
    }
    JuzPagerFragment.scrollToPage(fragment, juzParts.getSelectedPosition());
}
