/*
 * Applies a language setting. The language code becomes the app-wide locale through
 * AppCompatDelegate, and the choice is then saved to the settings DataStore. German also turns
 * prayer alarms on. handle is the CommandHandler entry point and forwards to applyLanguage.
 */
package app.prayer.settings

import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.events.Command
import app.events.CommandHandler
import app.quran.model.Language
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.settings2.DataStoreHolder
import app.settings2.PreferenceWriteLambda
import java.util.Locale
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class ApplyLanguageUseCase(
    private val settingsRepository: SettingsRepository,
    private val prayerTimesRepository: PrayerTimesRepository
) : CommandHandler {
    /**
     * Any command that is not a LanguageParams fails here with a ClassCastException.
     */
    override suspend fun handle(command: Command) = applyLanguage(command as LanguageParams)

    @Suppress("UNCHECKED_CAST")
    suspend fun applyLanguage(params: LanguageParams) {
        // The code is parsed as a BCP 47 tag, so a code such as "de" gives a one-locale list for
        // German.
        val localeList = LocaleListCompat.wrap(LocaleList(Locale.forLanguageTag(params.language.code)))

        // The locale is applied before the choice is saved, so if the DataStore write throws, the
        // new locale stays active but is not stored.
        AppCompatDelegate.setApplicationLocales(localeList)

        (settingsRepository.settingsPreferences as DataStoreHolder)
            .dataStore().edit(
            PreferenceWriteLambda(params.language, null) as suspend (MutablePreferences) -> Unit
        )

        // Only German switches the alarms on; other languages leave the current alarm setting as
        // it is.
        if (params.language == Language.GERMAN) {
            prayerTimesRepository.setPrayerAlarmsEnabled(true)
        }
    }
}
