package app.quran.ui

class AwaitReaderReady(
    private val viewModel: QuranViewModel
) {
    suspend operator fun invoke() {
        viewModel.batteryOptimizationManager.requestBatteryOptimizationExemption()
    }
}
