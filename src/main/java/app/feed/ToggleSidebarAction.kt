/*
 * Flips whether the sidebar is open and triggers no refresh.
 */
package app.feed

class ToggleSidebarAction(private val viewModel: MainViewModel) {

    operator fun invoke() {
        viewModel.isSidebarOpen.value = !viewModel.isSidebarOpen.value
    }
}
