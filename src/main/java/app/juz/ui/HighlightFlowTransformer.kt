package app.juz.ui

import app.flow.transform.FlowCollector
import app.flow.transform.FlowUtils
import app.quran.model.Verse

class HighlightFlowTransformer(
    private val upstream: FlowCollector<Any?>,
    private val viewModel: JuzPagerViewModel,
    private val isBookmark: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val stage = isBookmark
        val upstream = upstream
        // 0: re-applies the current query strings to the bookmark; otherwise pairs the list with the selected page
        when (stage) {
            0 -> {
                value as BookmarkInfo?
                upstream.emit(
                    value?.copyWith(
                        viewModel.firstQueryState.value,
                        viewModel.secondQueryState.value
                    )
                )
            }

            else -> {
                value as List<Verse>
                val selected =
                    FlowUtils.first(viewModel.selectedPageState) ?: 0
                upstream.emit(SelectableJuzParts(value, selected)
                )
            }
        }
    }
}
