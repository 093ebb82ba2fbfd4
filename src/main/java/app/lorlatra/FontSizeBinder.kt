package app.lorlatra

import app.quran.model.Chapter
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// On a tablet the pager beside the surah list turns to the surah chosen in the list (PlaybackViewModel.fontSize:
// the surah's number).
class FontSizeBinder(private val fragment: LorlaTraFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(chapterNumber: Int) {
        fragment.pagerViewModel.emitVerseIndex((chapterNumber - 1).coerceIn(Chapter.indexRange))
    }
}
