package juristic.settings

import app.settings2.CalculationMethodSaver
import payment.FlowUtils

class CalculationMethodUpdater(
    private val viewModel: JuristicSettingsViewModel,
    private val religionCode: Int
) {
    suspend fun update() {
        FlowUtils.updateFirst(
            viewModel.prayerTimesRepository.dorneLix.getSettings(),
            CalculationMethodSaver(religionCode, null)
        )
    }
}
