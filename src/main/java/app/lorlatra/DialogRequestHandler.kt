package app.lorlatra

import app.juz.ui.BookmarkInfo
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// A verse handed on for a bookmark (AudioViewModel.bookmarkInfo): the verse lists' view model adds (or takes
// off) its bookmark, and the request is done.
class DialogRequestHandler(private val fragment: LorlaTraFragment) : suspend (BookmarkInfo?) -> Unit {
    override suspend fun invoke(info: BookmarkInfo?) {
        if (info == null) return
        fragment.versesViewModel.onBookmark(info.verse)
        fragment.pagerViewModel.onVerseSelected(null)
    }
}
