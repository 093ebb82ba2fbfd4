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
import payment.FlowUtils

class ApplyLanguageUseCase(
    private val settingsRepository: SettingsRepository,
    private val prayerTimesRepository: PrayerTimesRepository
) : CommandHandler {
    override suspend fun handle(command: Command) = applyLanguage(command as LanguageParams)

    suspend fun applyLanguage(params: LanguageParams) {
        val localeList = LocaleListCompat.wrap(LocaleList(Locale.forLanguageTag(params.language.code)))

        AppCompatDelegate.setApplicationLocales(localeList)

        FlowUtils.edit(
            (settingsRepository.settingsPreferences as DataStoreHolder)
                .dataStore(),
            PreferenceWriteLambda(params.language, null)
        )

        if (params.language == Language.GERMAN) {
            prayerTimesRepository.setPrayerAlarmsEnabled(true)
        }
    }
}
