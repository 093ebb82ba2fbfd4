package app.prayer.times

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.quran.model.Language
import app.repository.SettingsRepository
import app.settings2.DataStoreHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * Use case to check if the selected language is not German.
 */
class IsNotGermanUseCase(private val settingsRepository: SettingsRepository) :
    CommandHandler {
    /**
     * Handles the [LoadCommand].
     *
     * @param command The [LoadCommand] object, which is part of the standard command handling flow.
     * @return `true` if the language is not German, otherwise `false`.
     */
    override suspend fun handle(command: Command): Boolean {
        // Throws ClassCastException if any command other than LoadCommand is passed in.
        command as LoadCommand
        return isNotGermanLocale()
    }

    /**
     * Determines if the language stored in the settings is not German.
     *
     * @return `true` if the current language is not German.
     */
    suspend fun isNotGermanLocale():Boolean{
        // Throws if the settings store is not a DataStoreHolder; first() reads only the current
        // snapshot.
        val language = (settingsRepository.settingsPreferences as DataStoreHolder).dataStore.data.mapNotNull {
            // An unset key falls back to ENGLISH, so it counts as not German; an unknown stored
            // name makes valueOf throw.
            prefs -> Language.valueOf(prefs[DataStoreHolder.LANGUAGE_KEY] ?: Language.ENGLISH.name)
        }.first()
        return language != Language.GERMAN
    }
}
