package theme

import androidx.datastore.preferences.core.edit
import app.appearance.NightMode
import app.quran.model.DisplayMode
import payment.PreferenceKeys

internal class ThemeApplyLambda(
    private val theme: DisplayMode,
    private val viewModel: ThemeViewModel,
) {
    suspend fun apply() {
        NightMode.setDefault(theme.id)
        viewModel.settingsRepository.settingsPreferences.dataStore().edit {
            it[PreferenceKeys.Name] = theme.name
        }
    }
}
