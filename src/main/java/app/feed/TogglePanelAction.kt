/*
 * Flips the panel's expanded flag, then rebuilds the item list.
 */
package app.feed

class TogglePanelAction(private val viewModel: MainViewModel) {

    operator fun invoke() {
        viewModel.isPanelExpanded.value = !viewModel.isPanelExpanded.value
        viewModel.refreshData()
    }
}
