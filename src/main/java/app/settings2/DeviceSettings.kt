package app.settings2

import android.content.Context
import app.counter.DataSource
import app.flow.transform.FlowUtils
import dispatch.CoroutineDispatchers
import payment.PreferenceKeys
import storage.DeviceSettingsSource

class DeviceSettings(context: Context, dispatchers: CoroutineDispatchers) : DeviceSettingsSource {
    
    private val store: Lazy<DataSource> = lazy(PreferenceStoreFactory(context, dispatchers, 1))

    companion object {
        val deviceIdKey = PreferenceKeys.stringKey("device_id")
        val shouldAskToDisablePowerManagerKey = PreferenceKeys.booleanKey("should_ask_to_disable_power_manager")
    }

    override suspend fun getDeviceId(): String {
        val deviceId = FlowUtils.p(store.value.getData())[deviceIdKey]
        return deviceId ?: ""
    }

    override suspend fun shouldAskToDisablePowerManager(): Boolean {
        return FlowUtils.p(store.value.getData())[shouldAskToDisablePowerManagerKey] ?: true
    }
}
