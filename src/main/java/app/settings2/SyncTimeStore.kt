package app.settings2

import android.content.Context
import app.counter.DataSource
import app.flow.transform.FlowUtils
import dispatch.CoroutineDispatchers
import java.time.Instant
import payment.PreferenceKeys
import storage.BookmarkPreferences

class SyncTimeStore(context: Context, dispatchers: CoroutineDispatchers) : BookmarkPreferences {
    
    private val dataSource: Lazy<DataSource> = lazy(PreferenceStoreFactory(context, dispatchers, 0))

    companion object {
        val lastLocalTimeKey = PreferenceKeys.stringKey("last_local_time")
        val lastSyncTimeKey = PreferenceKeys.stringKey("last_sync_time")
    }

    override suspend fun getLastLocalTime(): Instant {
        val snapshot = FlowUtils.p(dataSource.value.getData())
        val timeString = snapshot[lastLocalTimeKey] ?: Instant.now().toString()
        return Instant.parse(timeString)
    }

    override suspend fun getLastSyncTime(): Instant {
        val prefs = FlowUtils.p(dataSource.value.getData())
        val timeString = prefs[lastSyncTimeKey] ?: Instant.now().toString()
        return Instant.parse(timeString)
    }

    override suspend fun setLastLocalTime(time: Instant) {
        payment.FlowUtils.p(dataSource.value, SetLastSyncDateAction(time))
    }

    override suspend fun setLastSyncTime(time: Instant) {
        payment.FlowUtils.p(dataSource.value, SetInstantAction(time))
    }
}
