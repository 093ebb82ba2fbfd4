/*
 * Sets the view model's lastFlag to the value given at construction.
 */
package app.discover2

class FlagUpdater(
    private val viewModel: DiscoverViewModel,
    private val flag: Boolean
) {
    operator fun invoke() {
        viewModel.lastFlag = flag
    }
}
