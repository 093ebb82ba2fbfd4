/*
 * Makes the search tab the only selected tab by setting all three tab flags.
 */
package app.feed

class SelectSearchTabAction(private val viewModel: MainViewModel) {

    operator fun invoke() {
        viewModel.isReaderTabSelected.value = false
        viewModel.isSearchTabSelected.value = true
        viewModel.isListenTabSelected.value = false
    }
}
