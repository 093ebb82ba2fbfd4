package app.flow.collect

import app.settings2.SetTransliterationEnabledAction
import payment.FlowUtils

class QuranSettingsCacheAction(
    private val viewModel: SurahSettingsViewModel,
    private val force: Boolean
) {
    suspend fun invoke() {
        FlowUtils.edit(
            viewModel.quranSettingsRepository.settingsRepository.dataStore,
            SetTransliterationEnabledAction(force)
        )
    }
}
