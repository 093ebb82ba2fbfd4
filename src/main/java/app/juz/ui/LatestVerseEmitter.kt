package app.juz.ui

import app.flow.transform.FlowUtils

class LatestVerseEmitter(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val chapterInfo = FlowUtils.first(viewModel.chapterFlow)
        chapterInfo?.chapter?.let { viewModel.navigationEvents.emit(it) }
    }
}
