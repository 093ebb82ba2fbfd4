package app.lorlatra

import androidx.viewpager2.widget.ViewPager2
import app.quran.model.Chapter
import app.quran.model.ReadListenType
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The surah pager's pages (AudioViewModel.chapters): a page a chapter, the verse of the arguments on its
// chapter's page; the page that the user turns to is the view model's page.
class PagerAdapterBinder(private val fragment: LorlaTraFragment) : suspend (List<Chapter>) -> Unit {
    override suspend fun invoke(chapters: List<Chapter>) {
        val pager = fragment.binding.pager
        if (pager.adapter != null) return
        val args = fragment.surahViewModel
        pager.adapter = ChapterPagerAdapter(
            fragment.childFragmentManager,
            fragment.viewLifecycleOwner.lifecycle,
            chapters,
            args.chapterId,
            args.verseId,
            // the directions' default, 101, is not one of ReadListenType's values: the pager reads
            ReadListenType.entries.firstOrNull { it.value == args.readListenType } ?: ReadListenType.READ,
            args.isVerseOfTheDay,
        )
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fragment.pagerViewModel.emitVerseIndex(position)
            }
        })
        fragment.pagerViewModel.currentVerseIndex.replayCache.firstOrNull()?.let { fragment.scrollToPage(it) }
    }
}
