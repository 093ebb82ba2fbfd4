/*
 * Keeps a device ID and an ask-about-power-management flag in a Preferences DataStore that is
 * built the first time it is used. Getters read one snapshot of the store's data flow and fill in
 * a default when a key is missing. Setters run an edit transaction on the same store.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import concurrency.CoroutineDispatchers
import app.preferences.DeviceSettingsSource

class DeviceSettings(context: Context, dispatchers: CoroutineDispatchers) : DeviceSettingsSource {
    
    /**
     * The store is built on the first get or set, so constructing this class does no store work.
     * The factory's result is cast to the Preferences store without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private val store: Lazy<DataStore<Preferences>> = lazy { PreferenceStoreFactory(context, dispatchers, 1).invoke() as DataStore<Preferences> }

    companion object {
        val deviceIdKey = stringPreferencesKey("device_id")
        val shouldAskToDisablePowerManagerKey = booleanPreferencesKey("should_ask_to_disable_power_manager")
    }

    override suspend fun getDeviceId(): String {
        val deviceId = store.value.data.first()[deviceIdKey]
        return deviceId ?: ""
    }

    override suspend fun setDeviceId(id: String) {
        store.value.edit(SetStringLambda(id))
    }

    override suspend fun shouldAskToDisablePowerManager(): Boolean {
        // The default is true, so the prompt stays wanted until a false value has been saved.
        return store.value.data.first()[shouldAskToDisablePowerManagerKey] ?: true
    }

    override suspend fun setAskDisablePower(show: Boolean) {
        store.value.edit { it[shouldAskToDisablePowerManagerKey] = show }
    }
}
