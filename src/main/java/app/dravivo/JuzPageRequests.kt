package app.dravivo

import juz.ui.JuzViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

// The juz that the juz list (juz.ui.JuzViewModel.pageRequests) marks, as the juz's verse list asks it:
// the page it shows on a tablet (-1 once it closes), the juz of the verse that plays.
fun MutableSharedFlow<Int>.request(page: Int) {
    tryEmit(page)
}

internal fun JuzViewModel.updatePlayingVerse(playing: VerseWithChapterName) {
    pageRequests.request(playing.verse.juz)
}
