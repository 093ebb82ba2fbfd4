/*
 * Stores force as the transliteration setting by running SetTransliterationEnabledAction inside a
 * single DataStore edit transaction.
 */
package app.flow.collect

import app.settings2.SetTransliterationEnabledAction
import androidx.datastore.preferences.core.edit

class QuranSettingsCacheAction(
    private val viewModel: SurahSettingsViewModel,
    private val force: Boolean
) {
    suspend fun invoke() {
        viewModel.quranSettingsRepository.settingsRepository.dataStore.edit {
            SetTransliterationEnabledAction(force)(it)
        }
    }
}
