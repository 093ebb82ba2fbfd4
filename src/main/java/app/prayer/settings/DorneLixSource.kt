package app.prayer.settings

import app.events.Event
import app.events.LoadEvent
import app.language.SettingsFlow
import app.quran.ui.FlowWrapper
import app.repository.SettingsRepository
import app.settings2.DataStoreHolder
import kotlinx.coroutines.flow.Flow

class DorneLixSource(
    private val settingsRepository: SettingsRepository
) {
    fun getSettingsFlow(params: Event): Flow<*> {
        params as LoadEvent
        val flow = (settingsRepository.settingsPreferences as DataStoreHolder).dataStore().data
        return FlowWrapper(SettingsFlow(flow, 19), 12)
    }
}
