/*
 * Applies a DisplayMode by setting AppCompat's default night mode from its id. It then persists
 * the choice with a DataStore edit, which ThemeViewModel's themeState observes.
 */
package theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.quran.model.DisplayMode
import app.settings2.NamePreferenceLambda

internal class ThemeApplyLambda(
    private val theme: DisplayMode,
    private val viewModel: ThemeViewModel,
) {
    // NamePreferenceLambda writes the theme's name under the display mode's key.
    @Suppress("UNCHECKED_CAST")
    suspend fun apply() {
        // This call can recreate started activities, so the UI changes before the write completes.
        AppCompatDelegate.setDefaultNightMode(theme.id)
        viewModel.settingsRepository.settingsPreferences.dataStore().edit(
            NamePreferenceLambda(theme, null) as suspend (MutablePreferences) -> Unit
        )
    }
}
