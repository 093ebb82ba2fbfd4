/*
 * Makes the listen tab the only selected tab by setting all three tab flags.
 */
package app.feed

class SelectListenTabAction(private val viewModel: MainViewModel) {

    operator fun invoke() {
        viewModel.isReaderTabSelected.value = false
        viewModel.isSearchTabSelected.value = false
        viewModel.isListenTabSelected.value = true
    }
}
