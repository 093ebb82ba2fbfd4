/*
 * Seeds the app language and the Quran reciter from the device locale on first run, using the
 * settings DataStore to check whether a language is already stored.
 */
package app.reminders

import app.settings2.DataStoreHolder
import app.prayer.settings.LanguageParams
import app.quran.model.Language
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class RefreshLocaleLambda(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The device language is applied only when no value has been stored yet.
        val data = owner.settingsRepository.settingsPreferences.dataStore.data
        // firstOrNull suspends until the DataStore emits its first snapshot; a missing key or an
        // empty flow gives null, which lets the defaults apply.
        val storedValue = data.firstOrNull()?.get(DataStoreHolder.LANGUAGE_KEY)
        if (storedValue != null) return
        // Locale.getLanguage gives a lowercase code, so a French device passes "fr" to
        // Language.fromCode here and again below.
        val appLanguage: Language = Language.fromCode(Locale.getDefault().getLanguage())
        owner.setAppLanguageUseCase.applyLanguage(LanguageParams(appLanguage))
        val quranLanguage: Language = Language.fromCode(Locale.getDefault().getLanguage())
        owner.quranSettingsRepository.setReciter(quranLanguage)
    }
}
