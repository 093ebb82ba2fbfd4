/*
 * Writes the two texts into the view model's first and second query states, first and then second.
 */
package app.juz.ui

class TextStateUpdate(
    private val viewModel: JuzPagerViewModel,
    private val firstText: String,
    private val secondText: String
) {
        suspend operator fun invoke() {
            viewModel.firstQueryState.emit(firstText)
            viewModel.secondQueryState.emit(secondText)
        }
}
