/*
 * Checks when LocationRefreshChecker.handle returns true for a chosen location, with the checker
 * built from the graph's location and settings repositories and notifications on. The last sync
 * time is set through syncLocationAt, the manual-location flag is written straight into
 * LocationStore's DataStore, and handle is called again after each change.
 */
package app.refresh

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.database.openAppDatabase
import app.events.LoadCommand
import app.repository.LocationRepository
import app.repository.SettingsRepository
import app.settings2.LocationStore
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationRefreshCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    private val database: QuranDatabase = openAppDatabase(context)
    private val store = component.locationPreferencesProvider.get() as LocationStore

    @After
    fun close() {
        database.close()
    }

    @Test
    fun aChosenLocationIsConfirmedAgainAfterTwoWeeks() = runBlocking {
        val locations = component.locationRepositoryProvider.get() as LocationRepository
        val settings = component.prayerWidgetProvider.get() as SettingsRepository
        settings.setNotificationsEnabled(true)
        val checker = LocationRefreshChecker(locations, settings)
        locations.saveSelectedItem("Berlin, Germany")
        // Writing the flag directly marks the saved place as chosen by hand, without going through
        // the repository.
        store.dataStore.edit { it[LocationStore.manualLocationEnabled] = true }

        // Three days since the last sync is inside the two weeks, so no confirmation is asked for;
        // fifteen days, below, is past it.
        locations.syncLocationAt(Instant.now().minus(Duration.ofDays(3)))
        assertFalse(checker.handle(LoadCommand.INSTANCE))
        locations.syncLocationAt(Instant.now().minus(Duration.ofDays(15)))
        assertTrue(checker.handle(LoadCommand.INSTANCE))
        // Not for the device's own location
        store.dataStore.edit { it[LocationStore.manualLocationEnabled] = false }
        // The sync is the same 15 days old, but with the flag off handle returns false.
        assertFalse(checker.handle(LoadCommand.INSTANCE))
    }
}
