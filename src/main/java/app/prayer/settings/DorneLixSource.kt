package app.prayer.settings

import app.events.Event
import app.events.LoadEvent
import app.quran.model.Language
import app.repository.SettingsRepository
import app.settings2.DataStoreHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DorneLixSource(
    private val settingsRepository: SettingsRepository
) {
    // The app's language, as PreferenceWriteLambda stores it (English until one is chosen).
    fun getSettingsFlow(params: Event): Flow<Language> {
        // Throws ClassCastException unless params is a LoadEvent.
        params as LoadEvent
        val flow = (settingsRepository.settingsPreferences as DataStoreHolder).dataStore().data
        // A stored name matching no Language constant makes valueOf throw and fails the flow.
        return flow.map { Language.valueOf(it[DataStoreHolder.LANGUAGE_KEY] ?: Language.ENGLISH.name) }
    }
}
