/*
 * Wraps a downstream collector and rewrites each value before passing it on, with the rewrite
 * chosen by the stage number fixed when the transformer is constructed.
 */
package app.juz.ui

import app.quran.model.PartJuz
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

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
                // This cast is unchecked, so stage 0 must only receive nullable bookmark values; a
                // null bookmark is passed on as null.
                value as BookmarkInfo?
                upstream.emit(
                    value?.copyWith(
                        viewModel.firstQueryState.value,
                        viewModel.secondQueryState.value
                    )
                )
            }

            else -> {
                value as List<PartJuz>
                // Takes the first value of the selected page, and a null page falls back to page
                // 0.
                val selected =
                    viewModel.selectedPageState.first() ?: 0
                // Stages other than 0 must receive a list of juz parts, which is sent on together
                // with the selected page index.
                upstream.emit(SelectableJuzParts(value, selected)
                )
            }
        }
    }
}
