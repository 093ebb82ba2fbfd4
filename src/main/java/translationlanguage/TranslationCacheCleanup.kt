/*
 * Applies a chosen language in a fixed order. It stores the language through setReciter, sends its
 * code as the remote locale, and then moves the verse last sync date back.
 */
package translationlanguage

import kotlinx.coroutines.CoroutineScope as Scope
import app.quran.model.Language
import app.settings.flow.SettingsParams
import java.time.ZonedDateTime

class TranslationCacheCleanup(
    val viewModel: TranslationLanguageViewModel,
    val selectedLanguage: Language
) : suspend (Scope) -> Unit {
    override suspend fun invoke(scope: Scope) {
        viewModel.quranSettingsRepository.setReciter(selectedLanguage)
        val settingsParams = SettingsParams(
            locale = selectedLanguage.code,
        )
        viewModel.updateRemoteSettingsUseCase.updateSettings(settingsParams)

        // ZonedDateTime subtracts one calendar day in the system zone, so across a daylight-saving
        // change this is 23 or 25 hours before now.
        val instant = ZonedDateTime.now().minusDays(1L).toInstant()
        viewModel.versePreferences.setLastSyncDate(instant)
    }
}
