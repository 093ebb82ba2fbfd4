package app.reminders

import app.language.SettingsFlow
import app.prayer.settings.LanguageParams
import app.quran.model.Language
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class RefreshLocaleLambda(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The device language is applied only when no value has been stored yet.
        val data = owner.settingsRepository.dataStoreHolder.dataStore.data
        val storedValue = SettingsFlow(data, 19).firstOrNull()
        if (storedValue != null) return
        val appLanguage: Language = Language.fromCode(Locale.getDefault().getLanguage())
        owner.setAppLanguageUseCase.applyLanguage(LanguageParams(appLanguage))
        val quranLanguage: Language = Language.fromCode(Locale.getDefault().getLanguage())
        owner.quranSettingsRepository.updateMetaDataLanguage(quranLanguage)
    }
}
