/*
 * Persists whether downloads are visible in a preference store of its own. The downloadVisible
 * getter exposes a flow that reads the key, and setDownloadVisible edits the same key through
 * SetVisibilityAction.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.map
import app.preferences.DownloadPreferences

class DownloadVisibilityStore(
    context: Context,
    dispatchers: CoroutineDispatchers,
) : DownloadPreferences {

    /**
     * The store is created on first use, so constructing this class does not open it.
     */
    private val dataStoreLazy by lazy {
        preferenceStore(
            context = context,
            dispatchers = dispatchers,
            name = "download_visibility_store"
        )
    }

    /**
     * The flow emits again on each store change, and an absent key reads as false.
     */
    override val downloadVisible get() = dataStoreLazy.data.map { it[downloadVisibleKey] ?: false }

    override suspend fun setDownloadVisible(visible: Boolean) {
        dataStoreLazy.edit(SetVisibilityAction(visible)::invoke)
    }

    companion object {
        val downloadVisibleKey = booleanPreferencesKey("download_visible")
    }
}
