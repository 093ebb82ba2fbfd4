/*
 * Enables the sync flag, stores the current instant as the last sync time, then emits false on
 * syncStatusFlow.
 */
package app.feed

import java.time.Instant

class UpdateTimestampJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.mainPreferences.enableSyncFlag()
        viewModel.mainPreferences.saveLastSyncTime(Instant.now())
        viewModel.syncStatusFlow.emit(false)
    }
}
