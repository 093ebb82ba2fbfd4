package app.juz.ui

import app.juz.state.LoadFailure
import app.analytics2.ContentType
import app.flow.transform.FlowUtils

class ReadingStateSaver(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val isFailure = FlowUtils.first(viewModel.chapterFlow) is LoadFailure
        val endVerse = FlowUtils.first(viewModel.chapterFlow)?.endVerse
        val chapter = FlowUtils.first(viewModel.chapterFlow)?.chapter
        if (endVerse != null && chapter != null) {
            val formattedProgress = "$chapter:$endVerse"
            viewModel.analyticsManager.record(
                ContentType.JUZ_VERSES,
                isFailure,
                formattedProgress
            )
        }
    }
}
