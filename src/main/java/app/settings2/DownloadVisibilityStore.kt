package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import concurrency.CoroutineDispatchers
import repository.DownloadVisibilitySource

class DownloadVisibilityStore(
    context: Context,
    dispatchers: CoroutineDispatchers,
) : DownloadVisibilitySource {

    private val dataStoreLazy by lazy {
        Store.newStore(
            context = context,
            dispatchers = dispatchers,
            storeName = "download_visibility_store"
        )
    }

    companion object {
        val downloadVisibleKey = booleanPreferencesKey("download_visible")
    }
}
