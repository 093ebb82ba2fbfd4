/*
 * Resets the stored audio download status in mainPreferences to 0.
 */
package app.feed

class RefreshCacheJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.mainPreferences.setAudioDownloadStatus(0)
    }
}
