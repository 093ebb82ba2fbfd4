package app.juz.ui

import app.flow.transform.FlowUtils
import app.quran.model.ChapterRange

class ChapterRangeUpdater(private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        val page = FlowUtils.first(viewModel.chapterFlow)?.page ?: 0
        // First range that contains the current page
        val currentRange = ChapterRange.entries.firstOrNull { page >= it.start && page <= it.end }
        if (currentRange != null) {
            val matchedPage = currentRange.pageNumber - 1
            viewModel.selectedPageState.value = matchedPage
        }
    }
}
