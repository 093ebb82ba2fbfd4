package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The pager turns to the view model's page (AudioViewModel.currentVerseIndex: a chapter's index).
class PageSelectionHandler(private val fragment: LorlaTraFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(page: Int) {
        if (fragment.binding.pager.currentItem != page) fragment.scrollToPage(page)
    }
}
