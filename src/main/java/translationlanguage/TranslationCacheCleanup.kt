package translationlanguage

import coroutines.Scope
import datastore.DataStoreUtils
import app.quran.model.Language
import app.settings.flow.SettingsParams
import app.settings2.SetInstantStringLambda
import app.settings2.VerseOfTheDayRepository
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

        val instant = ZonedDateTime.now().minusDays(1L).toInstant()
        DataStoreUtils.editPreferences(
            (viewModel.versePreferences as VerseOfTheDayRepository).getDataStore(),
            SetInstantStringLambda(instant, null)
        )
    }
}
