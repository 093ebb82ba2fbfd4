/*
 * Asks butteryOptimizationManager to request a battery optimization exemption.
 */
package app.feed

class StartSyncJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.butteryOptimizationManager.requestBatteryOptimizationExemption()
    }
}
