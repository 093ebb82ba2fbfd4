/*
 * Emits the current chapter number as a navigation event, or nothing when no chapter is known.
 */
package app.juz.ui

import kotlinx.coroutines.flow.first

class LatestVerseEmitter(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val chapterInfo = viewModel.chapterFlow.first()
        chapterInfo?.chapterNumber?.let { viewModel.navigationEvents.emit(it) }
    }
}
