/*
 * Loads one entry from settingsStore under the key passed below.
 */
package app.feed

class LoadActivitySummaryJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.settingsStore.load("activity_summary ")
    }
}
