/*
 * Clears both query strings first, so the selection re-emitted on the scroll events carries empty
 * strings; a null selection is emitted as null.
 */
package app.juz.ui

class HighlightReset(
    private val viewModel: JuzPagerViewModel,
    private val selection: BookmarkInfo?
) {
    suspend operator fun invoke() {
        viewModel.firstQueryState.value = ""
        viewModel.secondQueryState.value = ""
        viewModel.scrollEvents.emit(
            selection?.copyWith(
                viewModel.firstQueryState.value,
                viewModel.secondQueryState.value
            )
        )
    }
}
