/*
 * Resets the view model's reachedEnd flag to false.
 */
package app.feed

class ClearFlagJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.reachedEnd.value = false
    }
}
