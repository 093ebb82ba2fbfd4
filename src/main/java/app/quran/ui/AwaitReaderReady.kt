/*
 * Asks the tab's battery optimization manager to request an optimization exemption.
 */
package app.quran.ui

class AwaitReaderReady(
    private val viewModel: QuranTabViewModel
) {
    suspend operator fun invoke() {
        viewModel.batteryOptimizationManager.requestBatteryOptimizationExemption()
    }
}
