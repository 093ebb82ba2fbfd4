package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

// The data stores by file: DataStore refuses two active on one file, and the graph's stores, the widgets' and
// the app's own classes may each open the same file.
private val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

// The preferences data store kept in the named file, taking over the shared preferences of that name.
fun preferenceStore(context: Context, dispatchers: CoroutineDispatchers, name: String): DataStore<Preferences> =
    stores.computeIfAbsent(context.preferencesDataStoreFile(name).absolutePath) {
        PreferenceDataStoreFactory.create(
            migrations = listOf(SharedPreferencesMigration(context, name)),
            scope = CoroutineScope(dispatchers.io + SupervisorJob()),
            produceFile = { context.preferencesDataStoreFile(name) }
        )
    }
